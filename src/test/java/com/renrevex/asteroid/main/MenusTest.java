/*
 * Checks the main menus by clicking named actors through GameDriver and reading the strings they
 * show. Before each test the game returns to MAIN_SCREEN's home view, so every test starts from
 * the same menu whatever the last one left. texts() walks the stage's actor tree to collect what a
 * menu displays. No sign-up is run here, so the Survival menu begins at Sign In.
 */
package com.renrevex.asteroid.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.GameDriver;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.GameStage;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.hud.LabelButton;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.options.GameOptionsScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {
	private static GameDriver driver;
	
	@BeforeClass
	public static void start() throws Exception {
		driver = GameDriver.start();
	}
	
	@Before
	public void home() throws Exception {
		GameDriver.run(() -> {
			GameContext.GAME.setScreen(GameContext.MAIN_SCREEN);
			GameContext.MAIN_SCREEN.home();
		});
	}
	
	/**
	 * Depth first, parent before children: a Label or LabelButton adds its text, and any Group is
	 * searched through its children whatever its own type.
	 */
	private static List<String> texts(Actor actor) {
		List<String> texts = new ArrayList<String>();
		if (actor instanceof Label) texts.add(((Label)actor).getText().toString());
		if (actor instanceof LabelButton) texts.add(((LabelButton)actor).getText());
		if (actor instanceof Group) for (Actor child : ((Group)actor).getActors()) texts.addAll(texts(child));
		return texts;
	}
	
	private static List<String> screenTexts() throws Exception {
		return GameDriver.get(() -> texts(GameContext.MAIN_SCREEN.stage.getRoot()));
	}
	
	@Test
	public void survivalMenuSignsInThenOffersPlayAndGoesBack() throws Exception {
		GameDriver.click("survival");
		GameDriver.waitFor(() -> texts(GameContext.MAIN_SCREEN.stage.getRoot()).contains("Not connected"), 5);
		assertTrue(screenTexts().contains("Survival"));
		// The same button object is kept and polled, so signing in relabels it from Sign In to
		// Play rather than replacing it, and the wait lets the new label come after the click.
		LabelButton play = GameDriver.find("play");
		assertEquals("Sign In", play.getText());
		
		GameDriver.click("play");
		assertTrue(driver.isSignedUp());
		GameDriver.waitFor(() -> "Play".equals(play.getText()), 3);
		
		GameDriver.click("back");
		assertNotNull(GameDriver.find("campaign"));
		assertNull(GameDriver.find("play"));
	}
	
	@Test
	public void emptySlotAsksDificultyThenTheChooserStartsTheLevel() throws Exception {
		// All five slots must be empty, so no campaign save may exist when this runs.
		GameDriver.click("campaign");
		for (int i = 1; i <= 5; i++) {
			assertTrue(screenTexts().contains("Slot " + i + ": Empty"));
		}
		// An empty slot asks for a difficulty; dificulty_2 sets mode 2 and opens a chooser with
		// levels 0 to 6.
		GameDriver.click("slot_2");
		GameDriver.click("dificulty_2");
		assertEquals(2, LevelManager.dificultyMode);
		for (int i = 0; i < 7; i++) {
			assertNotNull(GameDriver.find("level_" + i));
		}
		
		GameDriver.click("level_0");
		assertTrue(GameDriver.screen() instanceof LoadingScreen);
		GameDriver.waitFor(() -> GameContext.GAME.getScreen() instanceof GameStage, 5);
		assertSame(LevelManager.levels[0], LevelManager.level);
	}
	
	@Test
	public void optionsToggleAndSaveEachSetting() throws Exception {
		GameDriver.click("options");
		assertTrue(GameDriver.screen() instanceof GameOptionsScreen);
		assertTrue(GameDriver.get(() -> Sounds.music.isPlaying()));
		
		// Each click switches its setting off from the on state the test starts in, which is why
		// music stops and the filter becomes Nearest.
		for (String setting : new String[] {"sound", "music", "vibrate", "tips", "filter"}) {
			GameDriver.click(setting);
		}
		assertFalse(GameDriver.get(() -> Sounds.music.isPlaying()));
		assertEquals(Texture.TextureFilter.Nearest, HudAssets.texture.getMagFilter());
		
		// What a restart of the program reads back
		GameDriver.run(() -> {
			// Setting every flag to true first means the false values after load() can only come
			// from what the clicks saved.
			GameSettings.soundEnabled = GameSettings.musicEnabled = GameSettings.vibrateEnabled = true;
			GameSettings.tipsEnabled = GameSettings.useTextureFilter = true;
			GameSettings.load();
		});
		assertFalse(GameSettings.soundEnabled || GameSettings.musicEnabled || GameSettings.vibrateEnabled
				|| GameSettings.tipsEnabled || GameSettings.useTextureFilter);
		
		// Only music is turned back on; the other four settings stay off, in memory and saved,
		// after this test.
		GameDriver.click("music");
		assertTrue(GameDriver.get(() -> Sounds.music.isPlaying()));
		GameDriver.click("resume");
		assertSame(GameContext.MAIN_SCREEN, GameDriver.screen());
	}
	
	@Test
	public void iconButtonsCallTheirHooks() throws Exception {
		GameDriver.click("feedback");
		GameDriver.click("plus");
		GameDriver.click("beintoo");
		// Each icon button must call its own hook on the driver.
		assertTrue(driver.called("onOpenFeedback") && driver.called("onOpenRenrevexPlus") && driver.called("onOpenBeintoo"));
	}
}
