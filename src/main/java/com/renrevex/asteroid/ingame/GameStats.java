/*
 * Holds the running cash, score, xp and level counters. Each counter carries a changed flag that
 * the HUD reads, so text is rebuilt only when a value changes.
 */
package com.renrevex.asteroid.ingame;

public class GameStats {
	public static Stat cash = new Stat();
	public static Stat score = new Stat();
	public static Stat xp = new Stat();
	public static Stat level = new Stat();
	
	public static class Stat {
		public int value;
		/** Set by update(), cleared by the HUD when it has refreshed its text */
		public boolean changed;
		
		public void update() {
			changed = true;
		}
	}
	
	public static void init() {
		set(cash, 100);
		set(score, 0);
		set(xp, 0);
		set(level, 1);
	}
	
	private static void set(Stat stat, int value) {
		stat.value = value;
		stat.update();
	}
}
