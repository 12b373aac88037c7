/*
 * Builds a campaign level's waves from a shared random rule and runs them one at a time. update
 * spawns the whole current wave on its first call, passing each enemy's delay. When no enemies
 * remain, it either completes the level or advances the wave index and pauses until the start-wave
 * button is clicked. Completing a level awards its badge, and the campaign badge for the last
 * level, then saves and shows the next screen. The transient fields are rebuilt or recomputed
 * rather than saved.
 */
package com.renrevex.asteroid.ingame.level;

import com.badlogic.gdx.math.MathUtils;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.badges.Badges;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.hud.UnitHud;
import com.renrevex.translation.Translate;

/**
 * A campaign level. id, wave and completed are saved.
 */
public class Level {
	public int id;
	public transient String name;
	public transient Wave[] waves;
	/** Index of the current wave */
	public int wave;
	public boolean completed;
	public transient float time;
	public transient float levelFactor;
	
	public Level(int id, int waveCount) {
		this.id = id;
		name = Translate.fromTag("level_" + (id + 1));
		// Level 0 gets factor 1 and level 6 gets 2.5.
		levelFactor = 1 + id * 0.25f;
		waves = new Wave[waveCount];
		for (int i = 0; i < waveCount; i++) {
			waves[i] = createWave(id, i);
		}
		// Only the last campaign level replaces its final enemy with the boss. A survival level
		// has id LEVEL_COUNT and no waves, so it is skipped.
		if (id == LevelManager.LEVEL_COUNT - 1) {
			Wave last = waves[waveCount - 1];
			last.types[last.types.length - 1] = EnemyManager.ALIEN_BOSS;
		}
	}
	
	/**
	 * The rule of every wave: more enemies with the wave and the stage, aliens from stage 3 on, and a big
	 * asteroid to end every third wave from stage 2 on.
	 */
	protected static Wave createWave(int stage, int index) {
		// For example, stage 2, wave index 2 has 4 + 2 + 4 = 10 enemies.
		int count = 4 + stage + 2 * index;
		int[] group = stage == 0 ? EnemyManager.GROUP_ASTEROIDS : stage < 3 ? EnemyManager.GROUP_ALL_ASTEROIDS : EnemyManager.GROUP_ALL;
		int[] types = new int[count];
		float[] spawnTimes = new float[count];
		for (int i = 0; i < count; i++) {
			types[i] = group[MathUtils.random(0, group.length - 1)];
			// Enemies appear 1.5 seconds apart, so the 10th appears at 13.5 seconds.
			spawnTimes[i] = i * 1.5f;
		}
		// Wave indices 2, 5, 8 and so on end with a big asteroid on stages 2 to 4, and with a mega
		// asteroid from stage 5.
		if (stage >= 2 && index % 3 == 2) {
			types[count - 1] = stage < 5 ? EnemyManager.ASTEROID_BIG : EnemyManager.ASTEROID_MEGA;
		}
		return new Wave(types, spawnTimes);
	}
	
	public void reset() {
		wave = 0;
		time = 0;
		for (Wave w : waves) {
			w.reset();
		}
	}
	
	/** The level time at the start of the current wave */
	public void setTimeFromWaveCount() {
		time = 0;
		for (int i = 0; i < wave; i++) {
			// Each wave counts up to its last spawn time, so after two 13.5-second waves the time
			// is 27.
			time += waves[i].duration();
		}
	}
	
	protected Wave currentWave() {
		return waves[wave];
	}
	
	protected boolean isLastWave() {
		return wave >= waves.length - 1;
	}
	
	public void update(float dt) {
		Wave current = currentWave();
		time += dt;
		if (!current.started) {
			current.started = true;
			// Every enemy of the wave is queued at once, and its spawn time delays its appearance.
			for (int i = 0; i < current.types.length; i++) {
				EnemyManager.spawn(current.types[i], current.spawnTimes[i], levelFactor, LevelManager.getLifeFactor());
				if (current.types[i] == EnemyManager.ALIEN_BOSS) Sounds.fadeToMusic(Sounds.MUSIC_BOSS);
			}
		} else if (!current.ended && EnemyManager.enemies.size == 0) {
			current.ended = true;
			GameContext.EVENT_HANDLER.onWaveFinished(wave);
			if (isLastWave()) {
				complete();
			} else {
				// The next wave waits for the start-wave button.
				wave++;
				LevelManager.paused = true;
				UnitHud.showStartWaveButton();
			}
		}
	}
	
	private void complete() {
		completed = true;
		// Played again, the level starts from its first wave.
		reset();
		Badges.activate(id);
		boolean campaignComplete = id == LevelManager.LEVEL_COUNT - 1;
		if (campaignComplete) Badges.activate(Badges.CAMPAIGN);
		GameContext.saveGameWhenLevelComplete();
		if (campaignComplete) {
			GameContext.showCampaignEnding();
		} else {
			GameContext.showLevelChooser();
		}
	}
}
