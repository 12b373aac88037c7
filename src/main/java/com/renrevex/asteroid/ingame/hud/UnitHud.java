/*
 * Lays out the cash and score labels and the pause button on a 480x800 group. It also builds a
 * start-wave button and a tip button, which are added to and removed from the group on demand. act
 * rebuilds a label only when its stat's changed flag is set, and then clears the flag. The
 * constructor stores itself in a static field, so level and tip code can reach the current hud
 * without a reference. The static methods do nothing while no hud exists.
 */
package com.renrevex.asteroid.ingame.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.assets.FontAssets;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.tip.TipManager;
import com.renrevex.translation.Translate;

/**
 * The in-game hud: cash, score, pause, the start-wave button and the tip. The newest hud is kept in
 * a static, so the static methods act on the hud of the current game.
 */
public class UnitHud extends Group {
	
	/**
	 * The constructor overwrites this field, so the most recently built hud receives the static
	 * calls.
	 */
	static UnitHud hud;
	
	private final Label cashLabel;
	private final Label scoreLabel;
	private final LabelButton startWaveButton;
	private final LabelButton tipButton;
	/** The labels are filled on the first act even if no stat has changed */
	private boolean refresh = true;
	
	public UnitHud() {
		super("hud");
		width = 480;
		height = 800;
		hud = this;
		
		cashLabel = new Label("", FontAssets.fontLargeStyle);
		cashLabel.x = 20;
		// The labels are placed from the top, 40 and 70 pixels below it.
		cashLabel.y = height - 40;
		addActor(cashLabel);
		
		scoreLabel = new Label("", FontAssets.fontLargeStyle);
		scoreLabel.x = 20;
		scoreLabel.y = height - 70;
		addActor(scoreLabel);
		
		HudButton pause = new HudButton("pause", HudAssets.buttonPause, 64, 64);
		// This places the 64-pixel button with a 10-pixel margin from the top-right corner.
		pause.x = width - 74;
		pause.y = height - 74;
		pause.clickListener = new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				GameContext.pauseGame();
			}
		};
		addActor(pause);
		
		// Added by showStartWaveButton, removed by its own click.
		startWaveButton = new LabelButton("startWave", 240, 64, Translate.fromTag("hud_start_wave"));
		startWaveButton.pieces = HudAssets.buttonWave;
		// The 240-wide button is centred at x = (480 - 240) / 2 = 120.
		startWaveButton.x = (width - startWaveButton.width) / 2;
		startWaveButton.y = 200;
		startWaveButton.clickListener = new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				// Clearing the flag lets GameStage advance the world again, and the level's next
				// wave starts on the following update.
				LevelManager.paused = false;
				button.remove();
			}
		};
		
		// Added by showTip, removed by hideTip; touching it shows the next tip.
		tipButton = new LabelButton("tip", 440, 64, "");
		tipButton.pieces = HudAssets.tip;
		tipButton.x = 20;
		tipButton.y = 300;
		tipButton.clickListener = new HudButton.ClickListener() {
			@Override
			public void click(HudButton button) {
				TipManager.update();
			}
		};
	}
	
	@Override
	public void act(float dt) {
		if (refresh || GameStats.cash.changed) {
			cashLabel.setText(Translate.fromTag("hud_cash") + " " + GameStats.cash.value);
			// Clearing the flag here means only one hud can respond to each change.
			GameStats.cash.changed = false;
		}
		if (refresh || GameStats.score.changed) {
			scoreLabel.setText(Translate.fromTag("hud_score") + " " + GameStats.score.value);
			GameStats.score.changed = false;
		}
		// The flag is cleared after both labels have been filled, so later frames update only on
		// change.
		refresh = false;
		super.act(dt);
	}
	
	public static void showStartWaveButton() {
		if (hud != null) hud.addActor(hud.startWaveButton);
	}
	
	public static void showTip(String text) {
		if (hud != null) {
			hud.tipButton.setText(text);
			hud.addActor(hud.tipButton);
		}
	}
	
	public static void hideTip() {
		if (hud != null) hud.tipButton.remove();
	}
}
