/*
 * Runs a level whose waves never run out: each wave is created when the previous one ends, and
 * isLastWave is always false, so the level never completes.
 */
package com.renrevex.asteroid.ingame.level.types;

import com.renrevex.asteroid.ingame.level.Level;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.level.Wave;
import com.renrevex.translation.Translate;

/**
 * Endless waves, built by the campaign's rule and growing with the wave count.
 */
public class LevelSurvival extends Level {
	private Wave current;
	
	public LevelSurvival() {
		// Using id LEVEL_COUNT with no waves keeps the base constructor from adding the boss or
		// building any waves.
		super(LevelManager.LEVEL_COUNT, 0);
		name = Translate.fromTag("main_play_survival");
	}
	
	@Override
	protected Wave currentWave() {
		if (current == null || current.ended) {
			// The stage grows every two waves and is capped at 6, so wave 5 uses stage 2 with a
			// level factor of 1.5.
			current = createWave(Math.min(wave / 2, LevelManager.LEVEL_COUNT - 1), wave);
			levelFactor = 1 + wave * 0.1f;
		}
		return current;
	}
	
	@Override
	protected boolean isLastWave() {
		return false;
	}
}
