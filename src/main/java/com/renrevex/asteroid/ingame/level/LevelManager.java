/*
 * Holds the game mode, the difficulty, the campaign levels and the level being played, all as
 * statics. init rebuilds the campaign levels, and update forwards each frame to the current level.
 */
package com.renrevex.asteroid.ingame.level;

import com.renrevex.asteroid.ingame.level.types.LevelSurvival;
import com.renrevex.translation.Translate;

public class LevelManager {
	public static final int LEVEL_COUNT = 7;
	
	/** 0 campaign, 1 survival */
	public static int gameMode;
	public static Level level;
	public static Level[] levels;
	/** 0 easy, 1 normal, 2 hard */
	public static int dificultyMode;
	/** true while the next wave waits for the start-wave button */
	public static boolean paused;
	
	public static void init(int mode) {
		gameMode = mode;
		paused = false;
		if (mode == 0) {
			levels = new Level[LEVEL_COUNT];
			for (int i = 0; i < LEVEL_COUNT; i++) {
				// Levels 0 and 1 have 3 waves, levels 2 and 3 have 4, and level 6 has 6.
				levels[i] = new Level(i, 3 + i / 2);
			}
			// The level being played follows to its fresh copy, so its progress is saved with the others;
			// a survival level is no campaign level and is dropped.
			if (level != null) level = level instanceof LevelSurvival ? null : levels[level.id];
		}
	}
	
	public static Level getLevel(int id) {
		return levels[id];
	}
	
	public static String getDificultyMode() {
		// The translation tag follows the mode number, for example dificulty_1.
		return Translate.fromTag("dificulty_" + dificultyMode);
	}
	
	public static float getLifeFactor() {
		// The factor is 0.75 for easy, 1 for normal and 1.25 for hard.
		return 0.75f + 0.25f * dificultyMode;
	}
	
	public static void update(float dt) {
		if (level != null) level.update(dt);
	}
}
