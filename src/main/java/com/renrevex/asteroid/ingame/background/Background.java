/*
 * Keeps 60 stars in parallel static arrays. The stars are created lazily on first use and shared
 * by every screen, so the field stays continuous across screen changes. update moves the stars,
 * draw paints them with the caller's batch, and render does both on a cleared screen with a batch
 * of its own.
 */
package com.renrevex.asteroid.ingame.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.renrevex.asteroid.ingame.assets.HudAssets;

/**
 * Star field behind the menus and the game. Stars drift down and wrap around the 480x800 screen.
 */
public class Background {
	private static final int STARS = 60;
	
	private static float[] x;
	private static float[] y;
	/** Size in pixels; bigger stars move faster */
	private static float[] size;
	private static SpriteBatch batch;
	
	public static void create() {
		x = new float[STARS];
		y = new float[STARS];
		size = new float[STARS];
		for (int i = 0; i < STARS; i++) {
			x[i] = MathUtils.random(0f, 480f);
			y[i] = MathUtils.random(0f, 800f);
			// The integer overload gives whole sizes of 1, 2 or 3 pixels.
			size[i] = MathUtils.random(1, 3);
		}
	}
	
	public static void update(float dt) {
		if (x == null) create();
		for (int i = 0; i < STARS; i++) {
			// The speed is size times 4 pixels a second, so a 3-pixel star falls 12 pixels a
			// second and a 1-pixel star falls 4.
			y[i] -= size[i] * 4 * dt;
			// A star below the bottom edge reappears at the top with the same x, so the count
			// never changes.
			if (y[i] < 0) y[i] += 800;
		}
	}
	
	public static void draw(SpriteBatch batch) {
		if (x == null) create();
		for (int i = 0; i < STARS; i++) {
			batch.draw(HudAssets.white, x[i], y[i], size[i], size[i]);
		}
	}
	
	/**
	 * Clears the screen, then moves and draws the stars with a batch of its own. Used by the screens
	 * that show a stage over the background.
	 */
	public static void render(float dt) {
		if (batch == null) batch = new SpriteBatch();
		// The colour buffer must be cleared every frame, because the stars are drawn without a
		// full-screen backdrop.
		Gdx.graphics.getGLCommon().glClear(GL20.GL_COLOR_BUFFER_BIT);
		update(dt);
		batch.begin();
		draw(batch);
		batch.end();
	}
}
