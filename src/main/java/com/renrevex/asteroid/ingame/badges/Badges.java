/*
 * Keeps the eight achievements in a static array whose indices match level ids. It merges the
 * stored state with the platform's earned list, and when a badge is earned it marks it, reports it
 * to the platform and saves it. Load and save failures are logged, not thrown.
 */
package com.renrevex.asteroid.ingame.badges;

import com.badlogic.gdx.Gdx;
import com.renrevex.asteroid.Callback;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.LoadSaveManager;

import java.util.HashMap;

/**
 * Achievements: one per campaign level (0..6) and the last (7) for the complete campaign, in the
 * order of HudAssets.badges.
 */
public class Badges {
	public static final int CAMPAIGN = 7;

	public static Badge[] badges;
	public static int topGunPoints;

	public static void create() {
		badges = new Badge[8];
		for (int i = 0; i < CAMPAIGN; i++) {
			// Indices 0 to 6 get the ids badge_level_1 to badge_level_7.
			badges[i] = new Badge("badge_level_" + (i + 1));
		}
		badges[CAMPAIGN] = new Badge("badge_campaign");
	}

	/**
	 * Reads the stored badges, then marks active those the platform reports as earned.
	 */
	public static void load() {
		try {
			LoadSaveManager.loadBadges();
		} catch (Exception e) {
			Gdx.app.log("Asteroid", "Unable to load badges", e);
		}

		GameContext.EVENT_HANDLER.getBadges(new Callback<HashMap<String, Boolean>>() {
			@Override
			public void complete(HashMap<String, Boolean> result) {
				if (result == null) return;
				for (int i = 0; i < badges.length; i++) {
					// An id that is missing or mapped to false leaves the badge unchanged, so the
					// platform can grant badges but never revoke stored ones.
					if (Boolean.TRUE.equals(result.get(badges[i].id))) badges[i].active = true;
				}
			}
		});
	}

	public static void activate(int index) {
		// A lazy create lets a level completion activate a badge even if create was never called.
		if (badges == null) create();
		Badge badge = badges[index];
		badge.active = true;
		// The platform is told before saving, so a failed save still reports the badge.
		GameContext.EVENT_HANDLER.activateBadge(badge.id);
		try {
			LoadSaveManager.saveBadges();
		} catch (Exception e) {
			Gdx.app.log("Asteroid", "Unable to save badges", e);
		}
	}
}
