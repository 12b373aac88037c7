/*
 * Keeps the menus of the main screen on one stage: show pushes the current menu onto history and
 * displays another, back pops one, and home clears the history. setMenu swaps the actor on the
 * stage and calls the menu's show hook, which the slot menu and the level chooser use to rebuild
 * their content each time. The home menu opens the slot menu, a new survival menu or the options
 * screen; choosing a slot or a difficulty leads to the level chooser, whose buttons start a level
 * through the loading screen.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.LoadSaveManager;
import com.renrevex.asteroid.ingame.LoadSaveManager.SaveInfo;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.options.GameOptionsScreen;
import com.renrevex.translation.Translate;

import java.util.ArrayList;

/**
 * The main menu: shows one Menu at a time on its stage and keeps the menus shown before it, so
 * back() returns through them to the home menu.
 */
public class MainScreen implements Screen {
	
	public final Stage stage;
	public final Menu levelChooser;
	
	private final Menu homeMenu;
	private final Menu slotMenu;
	private Menu current;
	private final ArrayList<Menu> history = new ArrayList<Menu>();
	
	public MainScreen() {
		stage = new Stage(480, 800, false);
		// The menus are built before home(), which puts the home menu on the stage.
		homeMenu = createHomeMenu();
		slotMenu = new SlotMenu();
		levelChooser = new LevelChooser();
		
		GameContext.EVENT_HANDLER.onRequestAutoSignIn();
		home();
	}
	
	public void home() {
		history.clear();
		setMenu(homeMenu);
	}
	
	/** Shows the menu; the menu shown until now is where back() returns */
	public void show(Menu menu) {
		// Showing the menu already on screen adds nothing, so back never returns to the same menu.
		if (current != null && current != menu) history.add(current);
		setMenu(menu);
	}
	
	public void back() {
		// With no history left, back shows the home menu again instead of doing nothing.
		if (history.isEmpty()) {
			home();
		} else {
			setMenu(history.remove(history.size() - 1));
		}
	}
	
	private void setMenu(Menu menu) {
		// The old menu leaves the stage before the new one is added, so only one menu is on
		// screen.
		if (current != null) current.remove();
		current = menu;
		stage.addActor(menu);
		menu.show();
	}
	
	private Menu createHomeMenu() {
		Menu menu = new Menu();
		menu.header(Translate.fromTag("main_title"));
		
		// (480 - 300) / 2 = 90 centres the 300 pixel buttons.
		float x = (menu.width - 300) / 2;
		Menu.button(menu, "campaign", "main_campaign", x, 500, 300, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				show(slotMenu);
			}
		});
		Menu.button(menu, "survival", "main_survival", x, 400, 300, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				// A new survival menu is built on each click.
				show(new SurvivalMenu(MainScreen.this));
			}
		});
		Menu.button(menu, "options", "main_options", x, 300, 300, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				// This screen is passed as the one to return to; its hide does nothing, so its
				// stage is still there when options go back to it.
				GameContext.GAME.setScreen(new GameOptionsScreen(MainScreen.this, false));
			}
		});
		
		icon(menu, "feedback", HudAssets.iconFeedback, 40, 64, 64, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.EVENT_HANDLER.onOpenFeedback();
			}
		});
		// The 128 pixel icon at 176 spans to 304, centred on 240 between the two 64 pixel icons.
		icon(menu, "plus", HudAssets.iconRenrevex, 176, 128, 40, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.EVENT_HANDLER.onOpenRenrevexPlus();
			}
		});
		icon(menu, "beintoo", HudAssets.iconBeintoo, 376, 64, 64, new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.EVENT_HANDLER.onOpenBeintoo();
			}
		});
		return menu;
	}
	
	private static void icon(Group group, String name, TextureRegion region, float x, float width, float height,
			HudButton.ClickListener listener) {
		HudButton button = new HudButton(name, region, width, height);
		button.x = x;
		button.y = Common.FOOTER_HEIGHT;
		button.clickListener = listener;
		group.addActor(button);
	}
	
	/**
	 * One listener shared by the back buttons of every submenu.
	 */
	private final HudButton.ClickListener backAction = new HudButton.ClickListener() {
		@Override
		public void click(HudButton button) {
			back();
		}
	};
	
	/** The five campaign save slots, rebuilt from the saves each time it is shown */
	private class SlotMenu extends Menu {
		@Override
		public void show() {
			// Removes the buttons of the last showing before rebuilding from the current saves.
			clear();
			header(Translate.fromTag("main_campaign"));
			
			ArrayList<SaveInfo> infos;
			try {
				infos = LoadSaveManager.getInfo();
			} catch (Exception e) {
				e.printStackTrace();
				infos = new ArrayList<SaveInfo>();
			}
			
			float y = 580;
			for (final SaveInfo info : infos) {
				HudButton.ClickListener listener = new HudButton.ClickListener() {
					@Override
					public void click(HudButton button) {
						// An empty slot first asks for a difficulty; a used slot is opened and
						// goes straight to the level chooser.
						if (info.empty) {
							MainScreen.this.show(new DificultyMenu(info.id));
						} else {
							GameContext.openSlot(info.id);
							MainScreen.this.show(levelChooser);
						}
					}
				};
				String text = info.name + ": " + (info.empty ? Translate.fromTag("main_slot_empty")
						: info.date + ", " + info.dificulty + ", " + info.level + ", "
						+ Translate.fromTag("main_station_level") + " " + info.stationLevel);
				// With no tag the button starts with an empty text, which the slot summary
				// replaces right away.
				Menu.button(this, info.id, null, 20, y, width - 40, listener).setText(text);
				// Buttons go down 90 pixels from 580, e.g. five slots at 580, 490, 400, 310 and
				// 220.
				y -= 90;
			}
			backButton(backAction);
		}
	}
	
	/** Asks the difficulty of a new game in an empty slot */
	private class DificultyMenu extends Menu {
		DificultyMenu(final String slot) {
			header(Translate.fromTag("main_dificulty"));
			for (int i = 0; i < 3; i++) {
				final int mode = i;
				// Buttons at y 500, 400 and 300, one for each mode from 0 to 2.
				Menu.button(this, "dificulty_" + i, "dificulty_" + i, (width - 300) / 2, 500 - i * 100, 300,
						new HudButton.ClickListener() {
					@Override
					public void click(HudButton button) {
						GameContext.newSlot(slot);
						LevelManager.dificultyMode = mode;
						// Back from the level chooser goes to the slots, not here.
						back();
						// With history [home, slots], back shows the slots and leaves [home];
						// showing the chooser then pushes the slots, which gives [home, slots]
						// again.
						MainScreen.this.show(levelChooser);
					}
				});
			}
			backButton(backAction);
		}
	}
	
	/** The campaign levels, three a row; completed ones are tinted green */
	private class LevelChooser extends Menu {
		@Override
		public void show() {
			// Clearing first lets the completion tints and names follow the latest level data each
			// time.
			clear();
			header(Translate.fromTag("main_choose_level"));
			
			for (int i = 0; i < HudAssets.levelButtons.length; i++) {
				final int id = i;
				HudButton button = new HudButton("level_" + i, HudAssets.levelButtons[i], 128, 128);
				// Three columns 152 pixels apart and rows 170 pixels apart, e.g. button 4 is in
				// column 1, row 1, at (176, 350).
				button.x = 24 + (i % 3) * 152;
				button.y = 520 - (i / 3) * 170;
				// Without loaded levels, no button is tinted and no names are added.
				if (LevelManager.levels != null && LevelManager.levels[i].completed) {
					button.color.set(0.5f, 1, 0.5f, 1);
				}
				button.clickListener = new HudButton.ClickListener() {
					@Override
					public void click(HudButton button) {
						// The level starts only after the loading screen has loaded the in-game
						// assets and runs this runnable.
						load(new Runnable() {
							@Override
							public void run() {
								GameContext.startCampaignLevel(id);
							}
						});
					}
				};
				addActor(button);
				
				if (LevelManager.levels != null) {
					Label name = new Label(LevelManager.levels[i].name, FontAssets.fontStyle);
					name.setAlignment(1);
					name.x = button.x;
					// The name sits 24 pixels below its button, centred across the button's 128
					// pixel width.
					name.y = button.y - 24;
					name.width = 128;
					addActor(name);
				}
			}
			backButton(backAction);
		}
	}
	
	@Override
	public void show() {
		// Runs each time the screen is shown, including on return from options.
		Sounds.startMusic(Sounds.MUSIC_MENU);
		GameContext.EVENT_HANDLER.onShowMainAds();
	}
	
	@Override
	public void render(float dt) {
		Background.render(dt);
		stage.act(dt);
		stage.draw();
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void hide() {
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
