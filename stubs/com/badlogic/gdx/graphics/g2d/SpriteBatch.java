// Stand-in for libGDX (not the engine): a sprite batch that draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class SpriteBatch {
	/**
	 * Unlike libGDX, nothing checks that begin and end pair up; libGDX throws on a second begin.
	 */
	public void begin() {
	}

	public void end() {
	}

	public void setColor(Color color) {
	}

	public void setColor(float packedColor) {
	}

	public void setBlendFunction(int srcFunc, int dstFunc) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	public void dispose() {
	}
}
