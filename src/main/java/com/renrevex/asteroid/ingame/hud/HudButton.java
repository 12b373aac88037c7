/*
 * Draws its region at its size and turns a touch released inside its bounds into click. click
 * plays the click sound and then calls the optional listener, so other code can trigger a click
 * directly.
 */
package com.renrevex.asteroid.ingame.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renrevex.asteroid.ingame.assets.Sounds;

/**
 * A touchable actor: a touch released on it clicks. It draws its region, if it has one, at its size.
 */
public class HudButton extends Actor {
	
	public interface ClickListener {
		void click(HudButton button);
	}
	
	public ClickListener clickListener;
	public TextureRegion region;
	
	public HudButton(String name) {
		// This constructor sets no region, so nothing is drawn unless a subclass overrides draw.
		super(name);
	}
	
	public HudButton(String name, TextureRegion region, float width, float height) {
		super(name);
		this.region = region;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (region != null) {
			// The batch is tinted with the actor's colour, and the tint is left on the batch after
			// drawing.
			batch.setColor(color);
			batch.draw(region, x, y, width, height);
		}
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		// Coordinates are local to the button; a touch dragged off it before release does nothing.
		if (x >= 0 && x <= width && y >= 0 && y <= height) {
			click();
		}
	}
	
	public void click() {
		// The sound plays even when no listener is set.
		Sounds.clickSound();
		if (clickListener != null) clickListener.click(this);
	}
}
