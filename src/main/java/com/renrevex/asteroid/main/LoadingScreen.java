/*
 * Counts rendered frames: frame 1 only draws the label, frame 2 creates the sounds and runs the
 * callback, and later frames only draw. If the callback switches screens, hide disposes this
 * screen's stage.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.translation.Translate;

/**
 * Shows a loading text, loads the in-game assets on the second frame (so the text is on screen
 * while they load), then runs the callback once.
 */
public class LoadingScreen implements Screen {
	
	private final Stage stage;
	private final Runnable callback;
	private int frame;
	
	public LoadingScreen(Runnable callback) {
		this.callback = callback;
		stage = new Stage(480, 800, false);
		Menu.label(stage.getRoot(), Translate.fromTag("main_loading"), FontAssets.fontLargeStyle, 400);
	}
	
	@Override
	public void render(float dt) {
		Background.render(dt);
		stage.draw();
		frame++;
		// Testing for equality rather than >= runs the load and the callback only once, however
		// many frames follow.
		if (frame == 2) {
			// Sounds are created before the callback, so anything the callback starts can already
			// play them.
			Sounds.create();
			callback.run();
		}
	}
	
	@Override
	public void show() {
	}
	
	@Override
	public void hide() {
		// Shown once: hiding releases the stage.
		dispose();
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
		stage.dispose();
	}
}
