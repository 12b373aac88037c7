/*
 * Holds one wave's enemy type ids in parallel with their spawn delays, plus the started and ended
 * flags that Level drives.
 */
package com.renrevex.asteroid.ingame.level;

/**
 * The enemy types of one wave and the time each appears after the wave starts.
 */
public class Wave {
	public final int[] types;
	public final float[] spawnTimes;
	public boolean started;
	public boolean ended;
	
	public Wave(int[] types, float[] spawnTimes) {
		this.types = types;
		this.spawnTimes = spawnTimes;
	}
	
	public void reset() {
		started = false;
		ended = false;
	}
	
	public float duration() {
		// Only the last spawn time is read, so the times are expected in ascending order as
		// createWave builds them. An empty array throws.
		return spawnTimes[spawnTimes.length - 1];
	}
}
