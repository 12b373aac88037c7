/*
 * Builds the survival menu: a description, a play button that acts as a sign-in button while the
 * player is not signed up, a back button and a ten-row high score list. Scores are fetched through
 * GameContext.EVENT_HANDLER at most once per 30 seconds and kept in static fields shared by all
 * instances. The fetch callback only sets refresh; act then calls update on the next frame. While
 * the player is not signed up, act checks sign-up status once per second.
 */
package com.renrevex.asteroid.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.Callback;
import com.renrevex.asteroid.Common;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.LoadSaveManager;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.hud.HudButton;
import com.renrevex.asteroid.ingame.hud.LabelButton;
import com.renrevex.translation.Translate;

import java.util.ArrayList;

public class SurvivalMenu extends Menu {

	private final LabelButton			playButton;
	private final LabelButton			backButton;
	
	private Group						group;
	private boolean						signingUp;
	private float						signUpTime;
	
	static final int					SPACE_PER_BUTTON = 100;
	/**
	 * Number of ranking rows; the middle row (index 5) carries the status text.
	 */
	private static final int			RANK = 10;
	
	/**
	 * Stamped when a response arrives, not when it is requested; it starts at 0, so the first show
	 * always fetches.
	 */
	protected static long				lastResponseTime;
	/**
	 * null means no response yet; an empty list is shown as "Not connected".
	 */
	protected static ArrayList<GameSettings.PlayerStats>	ranking;
	protected boolean					refresh;
	
	private static Label[]				rankingLabels;

	public SurvivalMenu (final MainScreen mainScreen) {
		
		width = mainScreen.stage.width();
		height = mainScreen.stage.height();

		header(Translate.fromTag("main_play_survival"));
		
		String actionText;
		
		Label desc = new Label(Translate.fromTag("main_survival_desc"), FontAssets.fontStyle);
		desc.setAlignment(2, 1);
		desc.setWrap(true);
		desc.width = width - 80;
		desc.x = 40;
		desc.y = 600 + 50;
		addActor(desc);
		
		// Play button
		if (LoadSaveManager.isSurvivalSaved()) {
			actionText = Translate.fromTag("main_resume");
		}
		else {
			actionText = Translate.fromTag("main_play");
		}
		// No listener is set here; update assigns playAction or signUpAction when the menu is
		// shown.
		playButton = new LabelButton("play", 200, 64, actionText);
		playButton.x = width - playButton.width - 40;
		playButton.y = Common.FOOTER_HEIGHT;
		addActor(playButton);
		
		// Back menu button
		backButton = new LabelButton("back", 200, 64, Translate.fromTag("main_back"));
		backButton.x = 40;
		backButton.y = Common.FOOTER_HEIGHT;
		backButton.clickListener = new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				mainScreen.back();
			}
		};
		addActor(backButton);
		
		group = new Group();
		group.width = width;
		float groupY = 0;
		rankingLabels = new Label[RANK];
		// Rows stack upward 30 pixels apart, so the group is 300 tall with index 0 at the bottom.
		for (int i=0; i < RANK; i++) {
			Label label = new Label(i == RANK / 2 ? "Loading..." : "", FontAssets.fontLargeStyle);
			label.height = 30;
			label.width = width;
			label.setAlignment(1);
			label.x = 0;
			label.y = groupY;
			group.addActor(label);
			groupY += 30;
			rankingLabels[i] = label;
		}
		group.height = groupY;
		// Places the list above the buttons: footer, 64-pixel button height, then a 50-pixel gap.
		group.y = Common.FOOTER_HEIGHT + 64 + 50;
		addActor(group);
	}
	
	@Override
	public void show() {
		
		update();
		
		if (System.currentTimeMillis() - lastResponseTime >= 30000) {
			GameContext.EVENT_HANDLER.getHighScores(new Callback<ArrayList<GameSettings.PlayerStats>>() {
				@Override
				public void complete(ArrayList<GameSettings.PlayerStats> result) {
					lastResponseTime = System.currentTimeMillis();
					ranking = result;
					refresh = true;
				}
			});
		}
	}
	
	@Override
	public void act(float dt) {
		// signUpTime gathers dt and resets after passing 1 second, so sign-up status is checked
		// about once per second.
		if (signingUp) {
			signUpTime += dt;
			if (signUpTime > 1.0f) {
				signUpTime = 0;
				if (GameContext.EVENT_HANDLER.isSignedUp()) {
					refresh = true;
				}
			}
		}
		// Once signed up, update sets signingUp false and swaps the button to the play action.
		if (refresh) {
			refresh = false;
			update();
		}
		super.act(dt);
	}
	
	private HudButton.ClickListener 		playAction = new HudButton.ClickListener() {
		@Override
		public void click(HudButton button) {
			// The buttons are removed before load is given the runnable that starts the survival
			// level.
			playButton.remove();
			backButton.remove();
			load(new Runnable() {
				@Override
				public void run() {
					GameContext.startSurvivalLevel();
				}
			});
		}
	};
	
	private HudButton.ClickListener 		signUpAction = new HudButton.ClickListener() {
		@Override
		public void click(HudButton button) {
			GameContext.EVENT_HANDLER.onOpenSignUp();
		}
	};
	
	private void update() {
		String actionText;
		if ( !GameContext.EVENT_HANDLER.isSignedUp()) {
			signingUp = true;
			actionText = "Sign In";
			playButton.clickListener = signUpAction;
		}
		else {
			signingUp = false;
			if (LoadSaveManager.isSurvivalSaved()) {
				actionText = Translate.fromTag("main_resume");
			}
			else {
				actionText = Translate.fromTag("main_play");
			}
			playButton.clickListener = playAction;
		}
		playButton.setText(actionText);
		
		// Only the middle row shows a status; all the other rows are blanked.
		if (ranking == null || ranking.isEmpty()) {
			for (int i=0; i < rankingLabels.length; i++) {
				if (i == RANK / 2) {
					rankingLabels[i].setText(ranking == null ?  "Loading... " : "Not connected");
				}
				else {
					rankingLabels[i].setText("");
				}
			}
		}
		else {
			// Clears every row first so entries from a longer earlier list do not remain.
			for (int i=0; i < rankingLabels.length; i++) {
				rankingLabels[i].setText("");
			}
			
			int i = 0;
			for (GameSettings.PlayerStats stats : ranking) {
				if (i >= rankingLabels.length) {
					break;
				}
				// Fills from the top row down, so the first entry goes to index 9 and the second
				// to index 8. For example, 3 entries fill rows 9, 8 and 7 and leave rows 0 to 6
				// blank; entries past the tenth are ignored.
				Label label = rankingLabels[RANK - i - 1];
				label.setText(stats.position + " - " + stats.name + " - " + stats.score);
				label.color.set(1, 1, 1, 1);
				i++;
			}
		}
	}

}
