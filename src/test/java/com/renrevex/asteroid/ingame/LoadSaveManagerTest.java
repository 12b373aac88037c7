/*
 * Exercises LoadSaveManager's slots, backups, badges and survival save directly, without menus.
 * Every block runs on the render thread through on, which sets useCrypt for the block and turns it
 * off again afterwards. The setup creates a campaign in slot_1 and returns to the home menu, so no
 * frame changes the world while the tests run. prepare sets values that differ from a fresh state.
 * loadAndCheck resets that state before loading, so each matching value must have come from the
 * save.
 */
package com.renrevex.asteroid.ingame;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.GameDriver;
import com.renrevex.asteroid.ingame.LoadSaveManager.SaveInfo;
import com.renrevex.asteroid.ingame.badges.Badges;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.level.types.LevelSurvival;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.utils.MCrypt;
import com.renrevex.utils.OldMCrypt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoadSaveManagerTest {
	/**
	 * Like Runnable but allowed to throw checked exceptions, so blocks can call methods that
	 * declare Exception.
	 */
	interface Code { void run() throws Exception; }

	@BeforeClass
	public static void startCampaign() throws Throwable {
		GameDriver.start();
		// Back on the home menu, no frame moves the world
		on(false, () -> {
			GameContext.newSlot("slot_1");
			GameContext.startCampaignLevel(0);
			GameContext.show(GameContext.MAIN_SCREEN);
		});
	}

	/** On the render thread; the desktop program keeps encryption off. */
	static void on(boolean crypt, Code code) throws Throwable {
		try {
			// useCrypt is set and restored inside the same render-thread task, so no frame ever
			// runs with a test's setting.
			GameDriver.get(() -> {
				LoadSaveManager.useCrypt = crypt;
				try {
					code.run();
				} finally {
					// The desktop default is restored even when the block throws or an assertion
					// fails.
					LoadSaveManager.useCrypt = false;
				}
				return null;
			});
		} catch (ExecutionException e) {
			// Unwrapping the ExecutionException from GameDriver.get lets the test report the
			// original assertion or exception.
			throw e.getCause();
		}
	}

	static Preferences prefs() { return Gdx.app.getPreferences("asteroid.saved"); }

	static void stats(int cash, int score, int xp, int level) {
		GameStats.cash.value = cash; GameStats.score.value = score; GameStats.xp.value = xp; GameStats.level.value = level;
	}

	static String stats() {
		// The four values are joined with spaces so one assertEquals compares them all, for
		// example "1234 567 89 3".
		return GameStats.cash.value + " " + GameStats.score.value + " " + GameStats.xp.value + " " + GameStats.level.value;
	}

	static void prepare() {
		// Difficulty 2, a completed level 1 and wave 1 on level 2 all differ from a fresh init, so
		// loadAndCheck can tell loaded values apart.
		LevelManager.init(0);
		LevelManager.level = LevelManager.levels[0];
		LevelManager.dificultyMode = 2;
		LevelManager.levels[1].completed = true;
		LevelManager.levels[2].wave = 1;
		stats(1234, 567, 89, 3);
	}

	static void loadAndCheck(String slot) throws Exception {
		// Stats, levels and difficulty are reset first, so every value that matches afterwards
		// must have come from the slot.
		GameStats.init();
		LevelManager.init(0);
		LevelManager.dificultyMode = 0;
		assertTrue(LoadSaveManager.load(slot));
		assertEquals("1234 567 89 3", stats());
		// Loading must not mark the level stat as changed.
		assertFalse(GameStats.level.changed);
		assertEquals(2, LevelManager.dificultyMode);
		assertTrue(LevelManager.levels[1].completed);
		var third = LevelManager.levels[2];
		assertEquals(1, third.wave);
		// Loading at wave 1 sets the level's time to the end of wave 0, which is
		// waves[0].duration().
		assertEquals(third.waves[0].duration(), third.time, 0.001f);
	}

	@Test
	public void savedSlotIsHexAndLoadsBackStateAndStationUnits() throws Throwable {
		on(true, () -> {
			prepare();
			// A second unit of type 2 at (3, 4) is added after the station's default unit.
			var unit = GameWorld.station.units.get();
			unit.type = 2; unit.x = 3; unit.y = 4;
			GameWorld.station.load(unit);
			// With encryption on, the stored text must be lowercase hex as bytesToHex writes it. A
			// new Preferences object reads the file itself.
			LoadSaveManager.save("slot_2");
			// read from the file, as after a restart
			assertTrue(new Preferences("asteroid.saved").getString("slot_2").matches("[0-9a-f]+"));

			loadAndCheck("slot_2");
			// A fresh world drops the units, so the station can come back only from the save.
			GameWorld.create();
			assertTrue(LoadSaveManager.loadStation("slot_2"));
			String units = "";
			for (int i = 0; i < GameWorld.station.units.size; i++) {
				var u = GameWorld.station.units.items[i];
				units += u.type + "@" + u.x + "," + u.y + " ";
			}
			// The default unit, type 0 at (6, 3), comes before the added one, so the order of
			// units is kept.
			assertEquals("0@6.0,3.0 2@3.0,4.0 ", units);
			assertEquals(140, GameWorld.station.life, 0.001f);
		});
	}

	@Test
	public void oldCrypterTextLoadsByLevelIdAndUnreadableTextFails() throws Throwable {
		on(false, () -> {
			prepare();
			LoadSaveManager.save("slot_3");
			// Plain JSON with encryption off; levels reversed, then stored by the old crypter
			JSONObject json = new JSONObject(prefs().getString("slot_3"));
			// Reversing the levels array checks that load matches levels by id, not by position.
			JSONArray levels = json.getJSONArray("levels"), reversed = new JSONArray();
			for (int i = levels.length() - 1; i >= 0; i--) reversed.put(levels.get(i));
			json.put("levels", reversed);
			// Encrypting with OldMCrypt and hex-encoding the result makes the text a save written
			// by the earlier crypter.
			prefs().putString("slot_3", MCrypt.bytesToHex(new OldMCrypt().encrypt(json.toString())));
		});
		on(true, () -> {
			// With encryption on, load must still read the old crypter's text.
			loadAndCheck("slot_3");
			// 16 hex digits decode to 8 bytes, which is not a whole AES block, so neither crypter
			// can decrypt it and load throws.
			prefs().putString("slot_3", "0123456789abcdef");
			assertThrows(Exception.class, () -> LoadSaveManager.load("slot_3"));
		});
	}

	@Test
	public void infoListsFiveSlotsAndBrokenOnesAsEmpty() throws Throwable {
		on(false, () -> {
			prepare();
			LoadSaveManager.save("slot_1");
			// "broken" is not JSON, so slot_4 must be listed as empty while getInfo logs the
			// failure.
			prefs().putString("slot_4", "broken");
			PrintStream out = System.out;
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			// System.out is swapped for a buffer to capture the log message and is put back in the
			// finally block.
			System.setOut(new PrintStream(log, true));
			List<SaveInfo> infos;
			try {
				infos = LoadSaveManager.getInfo();
			} finally {
				System.setOut(out);
			}
			// There are always five entries, slot_1 to slot_5, whether or not they are stored.
			assertEquals(5, infos.size());
			assertEquals("slot_5", infos.get(4).id);
			var first = infos.get(0);
			assertFalse(first.empty);
			// The first entry shows level 0's name and the station level 3 set by stats.
			assertEquals(LevelManager.levels[0].name + " 3", first.level + " " + first.stationLevel);
			assertTrue(infos.get(3).empty);
			assertTrue(log.toString().contains("Unable to load campaign data"));
		});
	}

	@Test
	public void recoverCopiesBackupDeleteEmptiesBothAndCacheRescuesBadData() throws Throwable {
		on(false, () -> {
			prepare();
			GameStats.cash.value = 111;
			// The backup slot_5_ is saved with cash 111 and the main slot with 222, so the cash
			// shows which one recover applied.
			LoadSaveManager.save("slot_5_");
			GameStats.cash.value = 222;
			LoadSaveManager.save("slot_5");
			LoadSaveManager.recover("slot_5");
			assertEquals(prefs().getString("slot_5_"), prefs().getString("slot_5"));
			assertEquals(111, GameStats.cash.value);

			// Valid JSON without "stats": the copy saved in this run, if any, is applied
			prefs().putString("slot_5", "{\"levels\":[]}");
			// Valid JSON without stats still loads, taking cash 222 from the copy of slot_5 saved
			// earlier in this run.
			assertTrue(LoadSaveManager.load("slot_5"));
			assertEquals(222, GameStats.cash.value);
			prefs().putString("slot_uncached", "{\"levels\":[]}");
			// slot_uncached was never saved in this run, so the same text throws.
			assertThrows(Exception.class, () -> LoadSaveManager.load("slot_uncached"));

			// delete leaves empty strings in both the slot and its backup. The null defaults show
			// the keys still exist.
			LoadSaveManager.delete("slot_5");
			assertEquals("", prefs().getString("slot_5", null));
			assertEquals("", prefs().getString("slot_5_", null));
		});
	}

	static String active() {
		String ids = "";
		// Each active id is followed by a space, in the order of Badges.badges.
		for (var badge : Badges.badges) if (badge.active) ids += badge.id + " ";
		return ids;
	}

	@Test
	public void badgesLoadBackIgnoringUnknownIdsAndNoneWhenNothingStored() throws Throwable {
		on(false, () -> {
			// create clears the badges, so after activating two and clearing again, only
			// loadBadges can bring them back.
			Badges.create();
			Badges.topGunPoints = 42;
			Badges.activate(1);
			Badges.activate(Badges.CAMPAIGN);
			Badges.create();
			LoadSaveManager.loadBadges();
			// Index 1 is badge_level_2. topGunPoints is stored alongside the list.
			assertEquals("badge_level_2 badge_campaign ", active());
			assertEquals(42, Badges.topGunPoints);

			// An unknown id is skipped while known ones still load. The loaded list replaces the
			// badges that were active before.
			prefs().putString("badges", "{\"topGunPoints\":5,\"list\":[\"nope\",\"badge_level_3\"]}");
			LoadSaveManager.loadBadges();
			assertEquals("badge_level_3 ", active());

			// An empty stored value leaves no badges and zero points.
			prefs().putString("badges", "");
			LoadSaveManager.loadBadges();
			assertEquals("", active());
			assertEquals(0, Badges.topGunPoints);
		});
	}

	@Test
	public void survivalLoadsBackAndFallsBackToThisRunsCopy() throws Throwable {
		on(false, () -> {
			// Game mode 1 and a LevelSurvival at wave 4 are saved, and the state is cleared before
			// each load.
			LevelManager.init(1);
			LevelManager.level = new LevelSurvival();
			LevelManager.level.wave = 4;
			stats(321, 654, 98, 2);
			LoadSaveManager.saveSurvival();
			assertTrue(LoadSaveManager.isSurvivalSaved());
			// The first pass loads what saveSurvival stored. The second stores "broken", and load
			// must fall back to the copy saved in this run.
			for (String stored : new String[] {null, "broken"}) {
				if (stored != null) prefs().putString("survival", stored);
				GameStats.init();
				LevelManager.init(0);
				LevelManager.level = null;
				LoadSaveManager.loadSurvival();
				assertEquals("321 654 98 2", stats());
				// Loading the survival save sets game mode 1 and a new LevelSurvival.
				assertEquals(1, LevelManager.gameMode);
				assertTrue(LevelManager.level instanceof LevelSurvival);
				assertEquals(4, LevelManager.level.wave);
			}
			LoadSaveManager.delete("survival");
			// After the survival key is deleted, isSurvivalSaved reports no saved survival game.
			assertFalse(LoadSaveManager.isSurvivalSaved());
		});
	}
}
