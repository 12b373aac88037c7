// Stand-in for libGDX (not the engine): an actor showing a texture region at its size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	public TextureRegion region;

	public Image(Texture texture) {
		this(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
	}

	public Image(TextureRegion region) {
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color);
		batch.draw(region, x, y, width, height);
	}
}
