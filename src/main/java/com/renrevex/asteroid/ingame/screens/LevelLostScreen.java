/*
 * Builds the lost-level page as a fixed 480x800 group with a title, a centred icon and a text. Two
 * footer buttons either restart the same campaign level or return to the level chooser through
 * GameContext.
 */
package com.renrevex.asteroid.ingame.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.main.Menu;
import com.renrevex.translation.Translate;

/**
 * The page shown when the station of a campaign level is destroyed.
 */
public class LevelLostScreen extends Group {
	
	public LevelLostScreen() {
		super("levelLost");
		width = 480;
		height = 800;
		
		Menu.label(this, Translate.fromTag("lost_title"), FontAssets.fontLargeStyle, 700);
		Image image = new Image(HudAssets.iconLevelLost);
		// Centres the icon horizontally on the 480 pixel page.
		image.x = (width - image.width) / 2;
		image.y = 480;
		addActor(image);
		Menu.label(this, Translate.fromTag("lost_text"), FontAssets.fontStyle, 400);
		
		// Retry spans 240 to 440 on the right and Back spans 40 to 240 on the left, so the two
		// meet at the centre.
		Menu.button(this, "retry", "lost_retry", width - 240, Common.FOOTER_HEIGHT, 200, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.restartCampaignLevel();
			}
		});
		Menu.button(this, "back", "main_back", 40, Common.FOOTER_HEIGHT, 200, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.showLevelChooser();
			}
		});
	}
}
