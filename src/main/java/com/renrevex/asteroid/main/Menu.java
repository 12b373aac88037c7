/*
 * Base page of the main screen, plus static builders that other groups reuse. MainScreen calls
 * show each time a menu appears, so subclasses that rebuild their content do it there. label and
 * button add their actor to the given group and return it so that callers can restyle it.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.ingame.hud.LabelButton;
import com.renrevex.translation.Translate;

/**
 * One page of the main screen, 480x800 unless a subclass sets its size. The static helpers build
 * the labels and buttons of any group, so the in-game screens use them too.
 */
public class Menu extends Group {
	
	public Menu() {
		width = 480;
		height = 800;
	}
	
	/** The title at the top of the menu */
	public void header(String text) {
		// The title sits 100 pixels below the top, at 700 for the default height.
		label(this, text, FontAssets.fontLargeStyle, height - 100);
	}
	
	/** Called each time the menu is shown */
	public void show() {
	}
	
	/** Shows the loading screen, which runs the runnable once the in-game assets are loaded */
	public void load(Runnable runnable) {
		GameContext.loadScreen(runnable);
	}
	
	/** The Back button at the bottom left, as in every menu */
	public void backButton(HudButton.ClickListener listener) {
		button(this, "back", "main_back", 40, Common.FOOTER_HEIGHT, 200, listener);
	}
	
	/** A centred, wrapped label across the group */
	public static Label label(Group group, String text, Label.LabelStyle style, float y) {
		Label label = new Label(text, style);
		label.setAlignment(1);
		label.setWrap(true);
		label.x = 40;
		label.y = y;
		// The width follows the group and leaves 40 pixels on each side, so the group's width must
		// be set before labels are added.
		label.width = group.width - 80;
		label.height = 30;
		group.addActor(label);
		return label;
	}
	
	/** A 64 pixels high button with the translated text of the tag (no text for null) */
	public static LabelButton button(Group group, String name, String tag, float x, float y, float width,
			HudButton.ClickListener listener) {
		// A null tag gives an empty text, for callers that set the text afterwards.
		LabelButton button = new LabelButton(name, width, 64, tag == null ? "" : Translate.fromTag(tag));
		button.x = x;
		button.y = y;
		button.clickListener = listener;
		group.addActor(button);
		return button;
	}
}
