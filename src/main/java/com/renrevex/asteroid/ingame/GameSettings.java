/*
 * Holds the player's options and the survival ranking in static fields that the whole game reads.
 * The options are read from and written to the preferences store named asteroid.settings by load
 * and save. Each option defaults to true when no value is stored. The ranking is filled
 * asynchronously from the platform event handler.
 */
package com.renrevex.asteroid.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrevex.asteroid.Callback;
import com.renrevex.asteroid.GameContext;

import java.util.ArrayList;

public class GameSettings {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean vibrateEnabled = true;
	public static boolean tipsEnabled = true;
	public static boolean useTextureFilter = true;
	
	/** Survival ranking, shown by the survival end screen */
	public static ArrayList<PlayerStats> ranking = new ArrayList<PlayerStats>();
	
	public static class PlayerStats {
		public int position;
		public String name;
		public int score;
		/** true for the player's own row */
		public boolean player;
		
		public PlayerStats(int position, String name, int score, boolean player) {
			this.position = position;
			this.name = name;
			this.score = score;
			this.player = player;
		}
	}
	
	public static void load() {
		// Each key read here must match the key written in save, or the stored option is lost.
		Preferences prefs = Gdx.app.getPreferences("asteroid.settings");
		soundEnabled = prefs.getBoolean("sound", true);
		musicEnabled = prefs.getBoolean("music", true);
		vibrateEnabled = prefs.getBoolean("vibrate", true);
		tipsEnabled = prefs.getBoolean("tips", true);
		useTextureFilter = prefs.getBoolean("filter", true);
	}
	
	public static void save() {
		Preferences prefs = Gdx.app.getPreferences("asteroid.settings");
		prefs.putBoolean("sound", soundEnabled);
		prefs.putBoolean("music", musicEnabled);
		prefs.putBoolean("vibrate", vibrateEnabled);
		prefs.putBoolean("tips", tipsEnabled);
		prefs.putBoolean("filter", useTextureFilter);
		// The values are written to storage only when flush is called, so save must end with it.
		prefs.flush();
	}
	
	public static void loadRanking() {
		// The ranking keeps its previous list until the platform calls complete, and then the
		// whole list is replaced by the one passed in.
		GameContext.EVENT_HANDLER.getPlayerScores(new Callback<ArrayList<PlayerStats>>() {
			@Override
			public void complete(ArrayList<PlayerStats> result) {
				ranking = result;
			}
		});
	}
}
