/*
 * Drives campaign play end to end through the real screens. play navigates the menus into a level.
 * finishLevel and destroyStation force a win or a loss by acting on enemies and the station from
 * the render thread. The tests then check the screens, the asteroid.saved preferences, badges and
 * recorded platform hooks. All tests share one driver and slot_1, so state left by one test is
 * visible to the others.
 */
package com.renrevex.asteroid.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.GameDriver;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.badges.Badges;
import com.renrevex.asteroid.ingame.enemy.Enemy;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.level.types.LevelSurvival;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.screens.InGameScreen;
import com.renrevex.asteroid.main.CampaignCompleteScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class CampaignTest {
	private static GameDriver driver;
	private static Preferences saves;
	
	@BeforeClass
	public static void start() throws Exception {
		driver = GameDriver.start();
		saves = Gdx.app.getPreferences("asteroid.saved");
	}
	
	/** Home -> Campaign -> Slot 1 (Normal when new) -> the level's button, up to the running game */
	private static GameStage play(int level) throws Exception {
		// Starting from the main screen's home view gives the same path through the menus,
		// whatever screen the previous test left.
		GameDriver.run(() -> {
			GameContext.GAME.setScreen(GameContext.MAIN_SCREEN);
			GameContext.MAIN_SCREEN.home();
		});
		GameDriver.click("campaign");
		GameDriver.click("slot_1");
		// The difficulty picker appears only for a new slot, so its absence is not an error.
		if (GameDriver.find("dificulty_1") != null) GameDriver.click("dificulty_1");
		GameDriver.click("level_" + level);
		// Loading the level can take several frames, so the wait allows up to 5 s.
		GameDriver.waitFor(() -> GameContext.GAME.getScreen() instanceof GameStage, 5);
		return (GameStage)GameDriver.screen();
	}
	
	/** Plays the level's last wave, destroying every enemy as soon as it appears. */
	private static void finishLevel() throws Exception {
		GameStage stage = (GameStage)GameDriver.screen();
		// Jumping to the last wave leaves one wave to clear before the level ends.
		GameDriver.run(() -> LevelManager.level.wave = LevelManager.level.waves.length - 1);
		GameDriver.waitFor(() -> {
			for (int i = 0; i < EnemyManager.enemies.size; i++) {
				Enemy enemy = EnemyManager.enemies.items[i];
				// Zeroing spawnTime and dealing 1e6 damage destroys each enemy whatever its life.
				// This repeats on every poll, so enemies that appear later are destroyed too.
				enemy.spawnTime = 0;
				enemy.hit(0, 1e6f);
			}
			// The level counts as finished once the game leaves its screen, within at most 10 s.
			return GameContext.GAME.getScreen() != stage;
		}, 10);
	}
	
	private static void destroyStation() throws Exception {
		GameDriver.run(() -> {
			// A single asteroid moved onto the station's position should, with life lowered to 5,
			// end the game.
			GameWorld.station.life = 5;
			Enemy enemy = EnemyManager.spawn(EnemyManager.ASTEROID, 0, 1, 1);
			enemy.spawn();
			enemy.body.setTransform(GameWorld.station.pos, 0);
		});
		// A pending fade target shows that the transition away from the lost level has started.
		GameDriver.waitFor(() -> GameContext.FADE_TO_SCREEN != null, 2);
	}
	
	@Test
	public void levelsCompleteWithTheirBadgesUpToTheEnding() throws Exception {
		play(0);
		// One unit is the station a fresh slot starts with.
		assertEquals(1, GameWorld.station.units.size);
		// slot_1_ is already filled right after the level starts, so starting a level writes a
		// copy of the slot.
		assertFalse(saves.getString("slot_1_", "").isEmpty());
		
		finishLevel();
		assertSame(GameContext.MAIN_SCREEN, GameDriver.screen());
		assertNotNull(GameDriver.find("level_6"));
		assertTrue(LevelManager.levels[0].completed);
		// The badge's active flag and the recorded platform hook must both show the badge.
		assertTrue(Badges.badges[0].active && driver.called("activateBadge badge_level_1"));
		assertTrue(saves.getString("badges", "").contains("badge_level_1"));
		// Polled for up to 2 s, because the slot and its copy may be written a little after the
		// screen changes. Both must record a completed level.
		GameDriver.waitFor(() -> saves.getString("slot_1", "").contains("\"completed\":true")
				&& saves.getString("slot_1_", "").contains("\"completed\":true"), 2);
		
		// Started again, the level loads the slot's station and keeps the earned cash.
		int cash = GameStats.cash.value;
		assertTrue(cash > 100);
		play(6);
		// Equal cash after starting level 6 shows the slot's stats were loaded, not reset.
		assertEquals(cash, GameStats.cash.value);
		assertEquals(1, GameWorld.station.units.size);
		GameDriver.run(() -> LevelManager.level.wave = LevelManager.level.waves.length - 1);
		// Entering the last wave of level 6 must switch to the boss music.
		GameDriver.waitFor(() -> Sounds.MUSIC_BOSS.isPlaying(), 2);
		finishLevel();
		// Winning level 6 ends the campaign with its own screen and badge.
		assertTrue(GameDriver.screen() instanceof CampaignCompleteScreen);
		assertTrue(driver.called("activateBadge badge_campaign"));
		GameDriver.click("back");
		assertSame(GameContext.MAIN_SCREEN, GameDriver.screen());
	}
	
	@Test
	public void lostLevelRecoversTheSlotAndRetries() throws Exception {
		GameStage stage = play(1);
		// The first save, copied into slot_1_, fixes a known backup. The second save writes cash
		// 999 and wave 1 into slot_1 only.
		GameDriver.run(() -> {
			GameContext.saveGame();
			saves.putString("slot_1_", saves.getString("slot_1", ""));
			GameStats.cash.value = 999;
			LevelManager.level.wave = 1;
			GameContext.saveGame();
		});
		// Losing must restore slot_1 from slot_1_: the wave returns to 0, the slot equals the
		// backup, and the cash is no longer 999.
		destroyStation();
		assertEquals(0, LevelManager.level.wave);
		assertEquals(saves.getString("slot_1_", ""), saves.getString("slot_1", ""));
		assertNotEquals(999, GameStats.cash.value);
		// The screen after the loss must appear within 7 s.
		GameDriver.waitFor(() -> GameContext.GAME.getScreen() instanceof InGameScreen, 7);
		
		GameDriver.click("retry");
		// Retry builds a new game screen instead of reusing the lost level's stage.
		assertNotSame(stage, GameDriver.screen());
		assertSame(GameContext.GAME_SCREEN, GameDriver.screen());
		destroyStation();
		// The fade target is shown at once instead of waiting for the transition.
		GameDriver.run(() -> GameContext.show(GameContext.FADE_TO_SCREEN));
		GameDriver.click("back");
		assertNotNull(GameDriver.find("level_0"));
	}
	
	@Test
	public void quitMidWaveResetsItAndSavesTheSlot() throws Exception {
		play(2);
		// Waits until the first wave has really started, so quitting has something to reset.
		GameDriver.waitFor(() -> LevelManager.level.waves[0].started, 2);
		GameDriver.click("pause");
		GameDriver.click("quit");
		assertNotNull(GameDriver.find("level_0"));
		// Quitting clears the started flag of the level's first wave.
		assertFalse(LevelManager.levels[2].waves[0].started);
		
		// Going back from the level menu comes first. getInfo's first entry is slot_1.
		GameDriver.run(() -> GameContext.MAIN_SCREEN.back());
		LoadSaveManager.SaveInfo info = GameDriver.get(() -> LoadSaveManager.getInfo().get(0));
		// "Level 3" is the level at index 2, the one just quit, so quitting saved the slot.
		assertEquals("Level 3", info.level);
		assertEquals("Normal", info.dificulty);
		
		GameStage stage = (GameStage)GameContext.GAME_SCREEN;
		GameDriver.run(() -> {
			// As a survival game leaves it
			LevelManager.level = new LevelSurvival();
			GameContext.loadGame("slot_1");
		});
		// Loading the slot creates a new game screen and shows it.
		assertNotSame(stage, GameDriver.screen());
		assertSame(GameContext.GAME_SCREEN, GameDriver.screen());
		// The station from the slot comes back with its single unit.
		assertEquals(1, GameWorld.station.units.size);
		GameDriver.click("pause");
		GameDriver.click("quit");
		assertNotNull(GameDriver.find("level_0"));
	}
}
