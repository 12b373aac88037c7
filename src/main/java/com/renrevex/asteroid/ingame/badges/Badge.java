/*
 * Holds one achievement's id and whether it has been earned.
 */
package com.renrevex.asteroid.ingame.badges;

public class Badge {
	public String id;
	public boolean active;

	public Badge(String id) {
		this.id = id;
	}
}
