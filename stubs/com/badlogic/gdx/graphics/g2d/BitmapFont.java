// Stand-in for libGDX (not the engine): the engine's built-in font, which draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
	public void setScale(float scale) {
	}

	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
	}

	public void dispose() {
	}
}
