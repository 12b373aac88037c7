/*
 * Holds the game's global state and drives the switches between screens and game modes. It keeps
 * the `Game`, the platform handler, the main and in-game screens, the fade state and the current
 * save-slot name. `init` must run first, because nearly every method uses `GAME`.
 * `LevelManager.gameMode` picks the path: 0 saves and loads through the named slot, and 1 uses the
 * survival save. `fadeTo` only records the target screen and timing; `show` switches at once and
 * clears them.
 */
package com.renrevex.asteroid;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.GameStage;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.LoadSaveManager;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.asteroid.ingame.badges.Badges;
import com.renrevex.asteroid.ingame.hud.UnitHud;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.level.Wave;
import com.renrevex.asteroid.ingame.level.types.LevelSurvival;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.screens.InGameScreen;
import com.renrevex.asteroid.ingame.screens.LevelLostScreen;
import com.renrevex.asteroid.ingame.screens.SurvivalScreen;
import com.renrevex.asteroid.ingame.tip.TipManager;
import com.renrevex.asteroid.main.CampaignCompleteScreen;
import com.renrevex.asteroid.main.LoadingScreen;
import com.renrevex.asteroid.main.MainScreen;
import com.renrevex.asteroid.options.GameOptionsScreen;
import com.renrevex.asteroid.translation.AsteroidTranslation;

public class GameContext {
	public static MainScreen MAIN_SCREEN;
	public static GameStage GAME_SCREEN;
	public static Game GAME;
	public static AsteroidGameEventHandler EVENT_HANDLER;
	/**
	 * `fadeTo` sets `FADE_TIME` and `FADE_TIME_TOTAL` to the same duration, and `show` zeroes
	 * `FADE_TIME` and nulls `FADE_TO_SCREEN`.
	 */
	public static float FADE_TIME;
	public static float FADE_TIME_TOTAL;
	public static Screen FADE_TO_SCREEN;
	public static boolean SURVIVAL_JUST_ACTIVATED = false;
	/**
	 * Name of the slot that campaign saves, loads and recovery use. It stays "slot_test" until
	 * `newSlot`, `openSlot` or `loadGame` replaces it.
	 */
	private static String currentSaveSlot = "slot_test";
	
	public static void init(Game game, AsteroidGameEventHandler eventHandler) {
		GAME = game;
		EVENT_HANDLER = eventHandler;
	}
	
	public static Game getGame() {
		return GAME;
	}
	
	public static AsteroidGameEventHandler getEventHandler() {
		return EVENT_HANDLER;
	}
	
	public static void quitGame() {
		if (LevelManager.gameMode == 0) {
			if (LevelManager.level != null) {
				// The current wave is found by indexing `waves` with `level.wave`. If that wave
				// has not ended, it is reset before returning to the level chooser.
				Wave wave = LevelManager.level.waves[LevelManager.level.wave];
				
				if (!wave.ended) {
					wave.reset();
				}
			}

			showLevelChooser();
		} else {
			// Any mode other than 0 returns to the main screen's home view.
			GAME.setScreen(MAIN_SCREEN);
			MAIN_SCREEN.home();
		}
	}
	
	public static void showLevelChooser() {
		GAME.setScreen(MAIN_SCREEN);
		MAIN_SCREEN.show(MAIN_SCREEN.levelChooser);
	}
	
	// called when new game is desired
	public static void newSlot(String slotName) {
		currentSaveSlot = slotName;
		// Passes 0, the same value that `saveGame` treats as the slot-based mode.
		LevelManager.init(0);
	}
	
	// called when game data should be loaded
	public static void openSlot(String slotName) {
		currentSaveSlot = slotName;
		
		// A failed load is only printed; the slot name has already changed.
		try {
			LoadSaveManager.load(slotName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void startSurvivalLevel() {
		GAME_SCREEN = new GameStage();
		GAME.setScreen(GAME_SCREEN);
		
		// A saved survival run is resumed. Otherwise any leftover survival save is deleted and a
		// new run is built: mode 1, difficulty 1, a fresh `LevelSurvival`, reset stats, the first
		// unit and the tutorial tips.
		if (LoadSaveManager.isSurvivalSaved()) {
			try {
				LoadSaveManager.loadSurvival();
				LoadSaveManager.loadStation("survival");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LoadSaveManager.delete("survival");
			LevelManager.init(1);
			LevelManager.dificultyMode = 1;
			LevelManager.level = new LevelSurvival();
			GameStats.init();
			GameWorld.createFirstUnit();
			
			if (GameSettings.tipsEnabled) {
				TipManager.tutorial();
				TipManager.update();
			} else {
				TipManager.clear();
			}
		}
		
		// The ranking loads on both the resume and fresh-start paths.
		GameSettings.loadRanking();
	}
	
	public static void restartCampaignLevel() {
		try {
			LevelManager.level.reset();
			GAME_SCREEN = new GameStage();
			GAME.setScreen(GAME_SCREEN);
			LoadSaveManager.loadStation(currentSaveSlot);
			Badges.load();
			
			// A paused level past wave 0 shows the start-wave button. At wave 0 it is simply
			// unpaused.
			if (LevelManager.paused) {
				if (LevelManager.level.wave > 0) {
					UnitHud.showStartWaveButton();
				} else {
					LevelManager.paused = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startCampaignLevel(int levelId) {
		LevelManager.level = LevelManager.getLevel(levelId);
		GAME_SCREEN = new GameStage();
		GAME.setScreen(GAME_SCREEN);
		boolean loaded = false;
		
		try {
			// `loaded` stays false if `loadStation` throws or returns false, and either way the
			// level starts fresh below.
			loaded = LoadSaveManager.loadStation(currentSaveSlot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!loaded) {
			LevelManager.init(0);
			GameStats.init();
			GameWorld.createFirstUnit();
			
			try {
				// The fresh state is written under the slot name plus "_", the same second name
				// that `saveGameWhenLevelComplete` writes.
				LoadSaveManager.save(currentSaveSlot + "_");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (GameSettings.tipsEnabled) {
				TipManager.tutorial();
				TipManager.update();
			} else {
				TipManager.clear();
			}
		} else if (LevelManager.paused) {
			if (LevelManager.level.wave > 0) {
				UnitHud.showStartWaveButton();
			} else {
				LevelManager.paused = false;
			}
		}
		
		Badges.load();
	}
	
	public static void loadGame(String fileName) {
		// The old stage is disposed before it is replaced.
		if (GAME_SCREEN != null) {
			GAME_SCREEN.dispose();
		}
		
		GAME_SCREEN = new GameStage();
		
		try {
			LoadSaveManager.load(fileName);
			LoadSaveManager.loadStation(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The slot name is taken even if loading failed.
		currentSaveSlot = fileName;
		
		GAME.setScreen(GAME_SCREEN);
	}
	
	public static void restart() {
		// Only mode 1 restarts; in any other mode this does nothing.
		if (LevelManager.gameMode == 1) {
			if (GAME_SCREEN != null) {
				GAME_SCREEN.dispose();
			}
			
			LevelManager.level = new LevelSurvival();
			GAME_SCREEN = new GameStage();
			GAME.setScreen(GAME_SCREEN);
			GameStats.init();
			GameWorld.createFirstUnit();
			
			if (GameSettings.tipsEnabled) {
				TipManager.tutorial();
				TipManager.update();
			} else {
				TipManager.clear();
			}
		}
	}
	
	public static void startMainMenu() {
		MAIN_SCREEN = new MainScreen();
		GAME.setScreen(MAIN_SCREEN);
	}
	
	public static void saveGame() {
		try {
			if (LevelManager.gameMode == 0) {
				LoadSaveManager.save(currentSaveSlot);
			} else if (LevelManager.gameMode == 1) {
				LoadSaveManager.saveSurvival();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void saveGameInBackground() {
		// Returns at once, and the save runs on a new thread.
		new Thread() {
			public void run() {
				saveGame();
			}
		}.start();
	}
	
	public static void saveGameWhenLevelComplete() {
		if (LevelManager.gameMode == 0) {
			// Both names are written one after the other on one thread, so they hold the same
			// state. If the first save throws, the second is skipped.
			new Thread() {
				public void run() {
					try {
						LoadSaveManager.save(currentSaveSlot);	
						LoadSaveManager.save(currentSaveSlot + "_");				
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	
	public static void gameOver() {
		if (LevelManager.gameMode == 0) {
			try {
				// In campaign mode the slot is recovered and the level reset before a 5-unit fade
				// to the lost screen.
				LoadSaveManager.recover(currentSaveSlot);
			} catch (Exception e) {
				e.printStackTrace();
			}

			LevelManager.level.reset();
			fadeTo(new InGameScreen(new LevelLostScreen()), 5);
		} else if (LevelManager.gameMode == 1) {
			// The survival save is deleted before the fade to the end screen.
			LoadSaveManager.delete("survival");
			fadeTo(new InGameScreen(SurvivalScreen.endScreen()), 5);
		}
	}
	
	public static void loadUp(Runnable thenRun) {
		// Assets, settings and translations load in order. A translation failure is printed and
		// startup goes on, and only then is `thenRun` handed to the platform, which decides when
		// it runs.
		Sounds.createMinimal();
		HudAssets.create();
		FontAssets.create();
		Background.create();
		GameSettings.load();

		try {
			AsteroidTranslation.loadTranslations();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		EVENT_HANDLER.onInitialized(thenRun);
	}
	
	public static void fadeTo(Screen scr) {
		fadeTo(scr, 0.666f);
	}
	
	public static void fadeTo(Screen scr, float duration) {
		FADE_TO_SCREEN = scr;
		FADE_TIME = duration;
		FADE_TIME_TOTAL = FADE_TIME;
	}
	
	public static void show(Screen scr) {
		GAME.setScreen(scr);
		FADE_TIME = 0;
		FADE_TO_SCREEN = null;
	}
	
	public static void backToGame() {
		// Restores the music volume that `pauseGame` lowers to 0.1.
		Sounds.music.setVolume(Sounds.MUSIC_VOLUME);
		GAME.setScreen(GAME_SCREEN);
		LevelManager.paused = false;
	}
	
	public static void pauseGame() {
		// Once the station is destroyed, the end page's buttons are the way on.
		if (GameWorld.gameOver) return;
		Sounds.music.setVolume(0.1f);
		GAME.setScreen(new GameOptionsScreen(GAME_SCREEN, true));
	}
	
	public static void showInGameAds() {
		new Thread() {
			public void run() {
				try {
					// Waits 300 ms on a background thread, so the platform gets `onShowBottomAds`
					// off the calling thread.
					Thread.sleep(300);
					EVENT_HANDLER.onShowBottomAds();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public static void loadScreen(Runnable callback) {
		GAME.setScreen(new LoadingScreen(callback));
	}
	
	public static void showCampaignEnding() {
		GAME.setScreen(new CampaignCompleteScreen());
	}
}
