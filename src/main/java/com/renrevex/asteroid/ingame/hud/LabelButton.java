/*
 * Draws a button stretched from three texture pieces, with its text roughly centred using a fixed
 * estimate of the glyph size. The pieces can be set per button, and otherwise HudAssets.button is
 * used.
 */
package com.renrevex.asteroid.ingame.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;

/**
 * A button with a line of text, drawn from three pieces: left cap, stretched middle, right cap.
 */
public class LabelButton extends HudButton {
	
	/** The three pieces; HudAssets.button unless set (the hud uses buttonWave and tip) */
	public TextureRegion[] pieces;
	private String text;
	
	public LabelButton(String name, float width, float height, String text) {
		super(name);
		this.width = width;
		this.height = height;
		this.text = text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion[] p = pieces != null ? pieces : HudAssets.button;
		// With no pieces available, only the text is drawn.
		if (p != null) {
			// The caps keep their 32:64 shape at the button's height.
			float cap = height / 2;
			batch.setColor(color);
			batch.draw(p[0], x, y, cap, height);
			batch.draw(p[1], x + cap, y, width - cap * 2, height);
			batch.draw(p[2], x + width - cap, y, cap, height);
		}
		if (text != null && FontAssets.font != null) {
			// The built-in font is about 8 pixels wide and 14 high per character.
			FontAssets.font.draw(batch, text, x + (width - text.length() * 8) / 2, y + height / 2 + 7);
		}
	}
}
