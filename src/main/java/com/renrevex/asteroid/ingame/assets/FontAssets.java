/*
 * Creates the normal and 1.5x fonts and their white label styles once, and shares them statically.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Fonts of the menus and the hud. There is no font file: both use the built-in font.
 */
public class FontAssets {
	public static BitmapFont font;
	public static BitmapFont fontLarge;
	public static Label.LabelStyle fontStyle;
	public static Label.LabelStyle fontLargeStyle;
	
	public static void create() {
		// Repeated calls keep the existing fonts, so the styles that labels already hold stay
		// valid.
		if (font != null) return;
		
		font = new BitmapFont();
		fontLarge = new BitmapFont();
		fontLarge.setScale(1.5f);
		fontStyle = new Label.LabelStyle(font, new Color(1, 1, 1, 1));
		fontLargeStyle = new Label.LabelStyle(fontLarge, new Color(1, 1, 1, 1));
	}
}
