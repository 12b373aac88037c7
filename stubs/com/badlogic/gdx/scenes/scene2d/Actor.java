// Stand-in for libGDX (not the engine): a scene actor with the engine's public fields; it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Actor {
	public final String name;
	public Group parent;
	public float x, y, width, height;
	public final Color color = new Color(1, 1, 1, 1);

	public Actor() {
		this(null);
	}

	public Actor(String name) {
		this.name = name;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public void act(float delta) {
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void remove() {
		if (parent != null) parent.removeActor(this);
	}
}
