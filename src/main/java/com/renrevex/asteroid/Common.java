/*
 * Holds layout constants shared by the menu screens.
 */
package com.renrevex.asteroid;

public class Common {
	/** y of the menus' bottom buttons */
	public static final float FOOTER_HEIGHT = 40;
}
