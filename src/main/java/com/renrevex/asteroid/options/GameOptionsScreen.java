/*
 * Builds one check button and one label for each entry of SETTINGS. Each click flips the matching
 * GameSettings flag through toggle, saves all settings and redraws the icon from value. Resume
 * returns to the game or to the given screen, and in a game a Quit button saves and leaves.
 */
package com.renrevex.asteroid.options;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.main.Menu;
import com.renrevex.translation.Translate;

/**
 * The settings, from the main menu or as the pause screen of a game (inGame), which can also quit.
 */
public class GameOptionsScreen implements Screen {
	
	/** Button names, also the tags of their texts; the index is the one of value and toggle */
	private static final String[] SETTINGS = { "sound", "music", "vibrate", "tips", "filter" };
	
	public final Stage stage;
	
	public GameOptionsScreen(final Screen back, final boolean inGame) {
		stage = new Stage(480, 800, false);
		Group root = stage.getRoot();
		
		Menu.label(root, Translate.fromTag(inGame ? "options_paused" : "main_options"), FontAssets.fontLargeStyle, 700);
		
		for (int i = 0; i < SETTINGS.length; i++) {
			final int index = i;
			// Rows go down 80 pixels from 560: 560, 480, 400, 320 and 240.
			float y = 560 - i * 80;
			// The icon starts from the stored value, so it matches the saved settings.
			final HudButton check = new HudButton(SETTINGS[i], value(i) ? HudAssets.checkOn : HudAssets.checkOff, 64, 64);
			check.x = 60;
			check.y = y;
			check.clickListener = new HudButton.ClickListener() {
				@Override
				public void click(HudButton button) {
					toggle(index);
					GameSettings.save();
					// The icon is read back through value after the toggle, so it always shows the
					// flag as stored.
					check.region = value(index) ? HudAssets.checkOn : HudAssets.checkOff;
				}
			};
			root.addActor(check);
			
			Label label = new Label(Translate.fromTag("options_" + SETTINGS[i]), FontAssets.fontLargeStyle);
			label.x = 140;
			// The label is raised 20 pixels to line up with the 64 pixel check.
			label.y = y + 20;
			root.addActor(label);
		}
		
		Menu.button(root, "resume", "options_resume", 260, Common.FOOTER_HEIGHT, 180, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				if (inGame) {
					GameContext.backToGame();
				} else {
					// The given screen is shown again as it is; only this screen's own stage is
					// disposed on hide.
					GameContext.GAME.setScreen(back);
				}
			}
		});
		
		if (inGame) {
			// Saving first keeps a quit campaign's progress and lets a quit survival resume.
			Menu.button(root, "quit", "options_quit", 40, Common.FOOTER_HEIGHT, 180, new HudButton.ClickListener() {
				@Override
				public void click(HudButton button) {
					GameContext.saveGame();
					GameContext.quitGame();
				}
			});
		}
	}
	
	private static boolean value(int index) {
		switch (index) {
		case 0: return GameSettings.soundEnabled;
		case 1: return GameSettings.musicEnabled;
		case 2: return GameSettings.vibrateEnabled;
		case 3: return GameSettings.tipsEnabled;
		// Any index from 4 up reads the texture filter flag, and toggle maps indices the same way.
		default: return GameSettings.useTextureFilter;
		}
	}
	
	private static void toggle(int index) {
		switch (index) {
		case 0:
			GameSettings.soundEnabled = !GameSettings.soundEnabled;
			break;
		case 1:
			GameSettings.musicEnabled = !GameSettings.musicEnabled;
			// updateMusic applies the new music flag right away.
			Sounds.updateMusic();
			break;
		case 2:
			GameSettings.vibrateEnabled = !GameSettings.vibrateEnabled;
			break;
		case 3:
			GameSettings.tipsEnabled = !GameSettings.tipsEnabled;
			break;
		default:
			GameSettings.useTextureFilter = !GameSettings.useTextureFilter;
			// updateTextureFilter applies the new filter flag to the textures right away.
			HudAssets.updateTextureFilter();
		}
	}
	
	@Override
	public void render(float dt) {
		Background.render(dt);
		stage.act(dt);
		stage.draw();
	}
	
	@Override
	public void show() {
	}
	
	@Override
	public void hide() {
		// A new one is made each time options are opened: hiding releases the stage.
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
