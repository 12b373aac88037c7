/*
 * Keeps a static list of translated tip texts that tutorial fills and update drains from the
 * front, showing or hiding the tip on UnitHud.
 */
package com.renrevex.asteroid.ingame.tip;

import com.renrevex.asteroid.ingame.hud.UnitHud;
import com.renrevex.translation.Translate;

import java.util.ArrayList;

/**
 * Queue of tips shown one at a time on the hud; touching the shown tip brings the next.
 */
public class TipManager {
	
	private static final ArrayList<String> tips = new ArrayList<String>();
	
	public static void tutorial() {
		tips.clear();
		tips.add(Translate.fromTag("tip_welcome"));
		tips.add(Translate.fromTag("tip_units"));
		tips.add(Translate.fromTag("tip_cash"));
		tips.add(Translate.fromTag("tip_pause"));
	}
	
	public static void update() {
		if (tips.isEmpty()) {
			UnitHud.hideTip();
		} else {
			// Each call removes the tip it shows, so four calls show the four tutorial tips and
			// the fifth call hides the tip.
			UnitHud.showTip(tips.remove(0));
		}
	}
	
	public static void clear() {
		tips.clear();
		UnitHud.hideTip();
	}
}
