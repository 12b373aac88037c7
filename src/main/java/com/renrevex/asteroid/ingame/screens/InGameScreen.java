/*
 * Shows the given group on its own stage over the animated background, and asks the event handler
 * for a full-screen ad each time the screen is shown.
 */
package com.renrevex.asteroid.ingame.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.background.Background;

/**
 * Shows a group (an end-of-game page) over the background while the game world stands still.
 */
public class InGameScreen implements Screen {
	
	public final Stage stage;
	
	public InGameScreen(Group group) {
		// The stage works in 480x800 virtual pixels, the size the end pages give their groups.
		stage = new Stage(480, 800, false);
		stage.addActor(group);
	}
	
	@Override
	public void show() {
		GameContext.EVENT_HANDLER.onShowFullGameAds();
	}
	
	@Override
	public void render(float dt) {
		Background.render(dt);
		stage.act(dt);
		stage.draw();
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
