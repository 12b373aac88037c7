/*
 * Creates the shared GameContext and opens on the splash screen. Every frame it renders the
 * current screen, advances the sound timers, and counts down any pending fade until the target
 * screen is shown.
 */
package com.renrevex.asteroid;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.main.SplashScreen;

public class AsteroidGame extends Game {
	private final AsteroidGameEventHandler eventHandler;

	public AsteroidGame(AsteroidGameEventHandler eventHandler) {
		this.eventHandler = eventHandler;
	}

	@Override
	public void create() {
		GameContext.init(this, eventHandler);
		setScreen(new SplashScreen());
	}

	@Override
	public void render() {
		// The delta is read before rendering, so the screen, the sounds and the fade timer all
		// advance by the same amount this frame.
		float dt = Gdx.graphics.getDeltaTime();
		super.render();
		Sounds.update(dt);
		
		// GameContext.fadeTo only records the target; the switch happens here when the time is up.
		if (GameContext.FADE_TO_SCREEN != null) {
			GameContext.FADE_TIME -= dt;
			if (GameContext.FADE_TIME <= 0) {
				GameContext.show(GameContext.FADE_TO_SCREEN);
			}
		}
	}
}
