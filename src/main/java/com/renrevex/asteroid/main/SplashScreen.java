/*
 * Shows a splash image for the startup screen. After the first six frames it fades the image in
 * over about one second, then starts game loading through GameContext.loadUp. It switches to the
 * main menu once the loading callback sets completed.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renrevex.asteroid.GameContext;

public class SplashScreen implements Screen {

	private final Texture texture = new Texture("data/splash.jpg");
	private final Stage stage;
	private final Image logo;
	
	private int frame;
	private boolean started;
	
	protected boolean completed;
	
	public SplashScreen() {
		
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Fixed 480x800 virtual stage; the logo is centred on it and starts fully transparent.
		stage = new Stage(480, 800, false);
		logo = new Image(texture);
		logo.x = (stage.width() - logo.width) / 2;
		logo.y = stage.height() / 2 - logo.height / 2;
		logo.color.a = 0;
		stage.addActor(logo);
		
		completed = false;
	}

	@Override
	public void dispose() {
		texture.dispose();
		stage.dispose();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {

		Gdx.graphics.getGLCommon().glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Frames 0 to 5 only clear and draw the invisible logo before the fade begins.
		if (frame > 5) {
			if (!started) {
				if (logo.color.a < 1.0f) {
					// Adding delta per frame makes the fade take about one second.
					logo.color.a += delta;
					if (logo.color.a > 1.0f) {
						logo.color.a = 1;
					}
				}
				else {
					started = true;
					logo.color.a = 1;
					// completed is set only by this callback; render checks it on each later
					// frame.
					GameContext.loadUp(new Runnable() {
						@Override
						public void run() {
							completed = true;
						}
					});
				}
			}
			else {
				logo.color.a = 1;
				if (completed) {
					// Draws one last frame before handing over to the main menu.
					stage.draw();
					GameContext.startMainMenu();
					return;
				}
			}
		}
		stage.draw();
		frame++;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Resets the fade and load sequence; completed is not reset here.
		frame = 0;
		started = false;
	}

}
