/*
 * Drives survival mode through GameDriver, which clicks actors by name, waits on conditions with a
 * limit and records the hooks the game calls. Each test reaches a running GameStage through
 * play(). The game, the driver and static state such as GameStats, LevelManager and the survival
 * save persist from test to test. Tests therefore set what they need directly, and the first one
 * deletes the save so it starts a fresh game.
 */
package com.renrevex.asteroid.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.GameDriver;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.enemy.Enemy;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.hud.LabelButton;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.screens.InGameScreen;
import com.renrevex.asteroid.ingame.unit.Unit;
import com.renrevex.asteroid.main.LoadingScreen;
import com.renrevex.asteroid.options.GameOptionsScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class SurvivalTest {
	private static GameDriver driver;
	
	@BeforeClass
	public static void start() throws Exception {
		driver = GameDriver.start();
		// Signing up first means the Survival play button starts or resumes a game; in MenusTest,
		// with no sign-up, that button reads Sign In.
		GameDriver.run(() -> driver.onOpenSignUp());
	}
	
	/** Home -> Survival -> Play (or Resume), up to the running game */
	private static GameStage play() throws Exception {
		// Returning to the home view lets the clicks below find survival wherever the previous
		// test left the game.
		GameDriver.run(() -> {
			GameContext.GAME.setScreen(GameContext.MAIN_SCREEN);
			GameContext.MAIN_SCREEN.home();
		});
		GameDriver.click("survival");
		GameDriver.click("play");
		// Play shows the LoadingScreen at once; the GameStage follows only after loading, hence
		// the wait.
		assertTrue(GameDriver.screen() instanceof LoadingScreen);
		GameDriver.waitFor(() -> GameContext.GAME.getScreen() instanceof GameStage, 5);
		return (GameStage)GameDriver.screen();
	}
	
	@Test
	public void firstWaveIsShotDownAndTheNextWaitsForTheButton() throws Exception {
		GameDriver.run(() -> LoadSaveManager.delete("survival"));
		play();
		assertEquals(1, GameWorld.station.units.size);
		assertNotNull(GameDriver.find("tip"));
		assertEquals(18, GameSettings.ranking.size());
		GameDriver.waitFor(() -> driver.called("onStartGame") && driver.called("onShowBottomAds"), 2);
		
		// Holds the first active enemy and waits for its y to fall more than 1 below the value
		// read next, or for it to go inactive; starting from y 10, it passes once y is below 9.
		GameDriver.waitFor(() -> EnemyManager.enemies.size > 0 && EnemyManager.enemies.items[0].active, 2);
		Enemy first = EnemyManager.enemies.items[0];
		float y = first.pos.y;
		GameDriver.waitFor(() -> first.pos.y < y - 1 || !first.active, 3);
		GameDriver.waitFor(() -> GameStats.score.value > 0 && GameStats.cash.value > 100, 20);
		
		// Once wave index 0 ends, the level stays paused until startWave is clicked, which
		// unpauses it, removes the button and moves the wave index to 1.
		GameDriver.waitFor(() -> driver.called("onWaveFinished 0"), 30);
		assertTrue(LevelManager.paused);
		GameDriver.click("startWave");
		assertFalse(LevelManager.paused);
		assertNull(GameDriver.find("startWave"));
		GameDriver.waitFor(() -> EnemyManager.enemies.size > 0, 2);
		assertEquals(1, LevelManager.level.wave);
	}
	
	@Test
	public void destroyedStationEndsTheGameAndRestartPlaysAgain() throws Exception {
		GameStage stage = play();
		// The asteroid put on the station at life 5 must end the game within the wait below, the
		// added 7 keeps the submitted score above 0, and the save made here must be gone after
		// game over.
		GameDriver.run(() -> {
			GameWorld.station.life = 5;
			GameStats.score.value += 7;
			// An asteroid right on the station
			Enemy enemy = EnemyManager.spawn(EnemyManager.ASTEROID, 0, 1, 1);
			enemy.spawn();
			enemy.body.setTransform(GameWorld.station.pos, 0);
			GameContext.saveGame();
		});
		GameDriver.waitFor(() -> driver.called("onGameOver"), 2);
		assertTrue(driver.called("onSubmitScore " + GameStats.score.value));
		assertEquals(GameStats.score.value, GameSettings.ranking.get(GameSettings.ranking.size() - 1).score);
		// After game over, pause keeps the same stage until it hands over to an InGameScreen
		// showing survivalEnd.
		GameDriver.click("pause");
		assertFalse(LoadSaveManager.isSurvivalSaved());
		assertSame(stage, GameDriver.screen());
		GameDriver.waitFor(() -> GameContext.GAME.getScreen() instanceof InGameScreen, 7);
		assertNotNull(GameDriver.find("survivalEnd"));
		
		// Tips are off only for the restart, so the new game shows no tip, then back on for later
		// tests.
		GameSettings.tipsEnabled = false;
		GameDriver.click("restart");
		GameSettings.tipsEnabled = true;
		assertNotSame(stage, GameDriver.screen());
		assertNull(GameDriver.find("tip"));
		assertEquals(0, LevelManager.level.wave);
		assertEquals(GameWorld.station.maxLife, GameWorld.station.life, 0);
		GameDriver.run(() -> GameContext.gameOver());
		GameDriver.run(() -> GameContext.show(GameContext.FADE_TO_SCREEN));
		GameDriver.click("back");
		assertSame(GameContext.MAIN_SCREEN, GameDriver.screen());
	}
	
	@Test
	public void pauseResumeQuitAndResumeFromTheMenu() throws Exception {
		GameStage stage = play();
		GameDriver.click("pause");
		assertTrue(GameDriver.screen() instanceof GameOptionsScreen);
		assertTrue(driver.called("onHideAds"));
		assertEquals(0.1f, Sounds.music.getVolume(), 0);
		GameDriver.click("resume");
		assertSame(stage, GameDriver.screen());
		assertEquals(0.8f, Sounds.music.getVolume(), 0);
		
		GameDriver.run(() -> {
			GameStats.cash.value = 345;
			GameStats.score.value = 678;
			GameStats.xp.value = 90;
			GameStats.level.value = 3;
			LevelManager.level.wave = 4;
			Unit unit = GameWorld.station.units.items[0];
			unit.x = 4.5f;
		});
		GameDriver.click("pause");
		GameDriver.click("quit");
		assertSame(GameContext.MAIN_SCREEN, GameDriver.screen());
		assertTrue(LoadSaveManager.isSurvivalSaved());
		
		GameDriver.click("survival");
		assertEquals("Resume", ((LabelButton)GameDriver.find("play")).getText());
		// Wiping GameStats and setting difficulty 2 means every value checked after play() must
		// come from the save; difficulty comes back as 1.
		GameDriver.run(() -> {
			GameStats.init();
			LevelManager.dificultyMode = 2;
		});
		play();
		assertEquals(1, LevelManager.dificultyMode);
		assertEquals(345, GameStats.cash.value);
		assertEquals(678, GameStats.score.value);
		assertEquals(90, GameStats.xp.value);
		assertEquals(3, GameStats.level.value);
		assertEquals(4, LevelManager.level.wave);
		assertEquals(1, GameWorld.station.units.size);
		assertEquals(4.5f, GameWorld.station.units.items[0].pos.x, 0);
	}
}
