/*
 * Builds a new 480x800 group on each call, with the final score, the ranking rows from
 * GameSettings, and buttons to restart or quit. It reads GameStats and GameSettings.ranking as
 * they are at that moment, so the ranking must be loaded before the group is built.
 */
package com.renrevex.asteroid.ingame.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.main.Menu;
import com.renrevex.translation.Translate;

/**
 * The end of a survival game: the score and the ranking.
 */
public class SurvivalScreen {
	
	private static final int RANK = 10;
	
	public static Group endScreen() {
		Group group = new Group("survivalEnd");
		group.width = 480;
		group.height = 800;
		
		Menu.label(group, Translate.fromTag("survival_over"), FontAssets.fontLargeStyle, 700);
		Menu.label(group, Translate.fromTag("survival_score") + " " + GameStats.score.value,
				FontAssets.fontLargeStyle, 640);
		
		// The first RANK rows, and the player's own row (drawn yellow) wherever it is.
		if (GameSettings.ranking != null) {
			float y = 560;
			for (int i = 0; i < GameSettings.ranking.size(); i++) {
				GameSettings.PlayerStats stats = GameSettings.ranking.get(i);
				// E.g. a player at index 14 is drawn right after the tenth row, and indices 10 to
				// 13 are skipped.
				if (i >= RANK && !stats.player) continue;
				Menu.label(group, stats.position + " - " + stats.name + " - " + stats.score, FontAssets.fontStyle, y)
						.color.set(1, 1, stats.player ? 0 : 1, 1);
				// Rows go down 36 pixels from 560, so eleven rows end at 200.
				y -= 36;
			}
		}
		
		Menu.button(group, "restart", "survival_restart", 240, Common.FOOTER_HEIGHT, 200, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.restart();
			}
		});
		Menu.button(group, "back", "main_back", 40, Common.FOOTER_HEIGHT, 180, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.quitGame();
			}
		});
		return group;
	}
}
