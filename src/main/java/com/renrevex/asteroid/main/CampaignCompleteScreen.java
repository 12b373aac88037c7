/*
 * Builds a 480x800 stage with the ending title, a centred icon, the ending text and one button
 * that returns to the main menu. The win sound plays whenever the screen is shown.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.translation.Translate;

/**
 * Shown once the last campaign level is complete: the ending text and a way back to the main menu.
 */
public class CampaignCompleteScreen implements Screen {
	
	public final Stage stage;
	
	public CampaignCompleteScreen() {
		stage = new Stage(480, 800, false);
		Group root = stage.getRoot();
		
		Menu.label(root, Translate.fromTag("ending_title"), FontAssets.fontLargeStyle, 700);
		Image image = new Image(HudAssets.iconLevelComplete);
		// Centres the icon on the 480 pixel stage.
		image.x = (480 - image.width) / 2;
		image.y = 480;
		root.addActor(image);
		Menu.label(root, Translate.fromTag("ending_text"), FontAssets.fontStyle, 380);
		
		// At x 140 and 200 wide, the button spans 140 to 340 and is centred on 240.
		Menu.button(root, "back", "main_back", 140, Common.FOOTER_HEIGHT, 200, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.startMainMenu();
			}
		});
	}
	
	@Override
	public void show() {
		Sounds.playWin();
	}
	
	@Override
	public void render(float dt) {
		Background.render(dt);
		stage.act(dt);
		stage.draw();
	}
	
	@Override
	public void hide() {
		// Shown once: hiding releases the stage.
		dispose();
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
		stage.dispose();
	}
}
