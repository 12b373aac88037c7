/*
 * Checks a cold start. After GameDriver.start, the assets from the loading step exist, a known tag
 * has a translation, the home menu's buttons are on the stage, and the menu music plays.
 */
package com.renrevex.asteroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.translation.Translate;

import org.junit.Test;

public class StartTest {
	@Test
	public void startsThroughSplashAndLoadUpToTheHomeMenu() throws Exception {
		GameDriver.start();
		// loadUp ran: sounds, HUD textures, fonts and translations
		assertNotNull(Sounds.MUSIC_MENU);
		assertNotNull(HudAssets.texture);
		assertNotNull(FontAssets.fontStyle);
		// fromTag returns the tag itself when no text is loaded for it, so a different result
		// proves the translation file was read.
		assertTrue(!"main_play".equals(Translate.fromTag("main_play")));
		for (String button : new String[] {"campaign", "survival", "options"}) {
			assertNotNull(button, GameDriver.find(button));
		}
		// The music state is read on the render thread, where the game loop updates it.
		assertTrue(GameDriver.get(() -> Sounds.music == Sounds.MUSIC_MENU && Sounds.music.isPlaying()));
	}
}
