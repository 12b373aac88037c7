package com.renrevex.asteroid.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrevex.asteroid.ingame.badges.Badge;
import com.renrevex.asteroid.ingame.badges.Badges;
import com.renrevex.asteroid.ingame.level.Level;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.level.types.LevelSurvival;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.unit.Unit;
import com.renrevex.asteroid.utils.Profiler;
import com.renrevex.asteroid.utils.Serializer;
import com.renrevex.utils.Crypt;
import com.renrevex.utils.MCrypt;
import com.renrevex.utils.OldMCrypt;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages save and load of game data
 */
public class LoadSaveManager {
	
	/**
	 * When false, encrypt and decrypt pass text through unchanged, so stored strings are plain
	 * JSON and earlier encrypted saves no longer parse.
	 */
	public static boolean useCrypt = true;	
	
	private static Crypt oldCrypt = new OldMCrypt();
	private static Crypt crypt = new MCrypt();
	
	public static class SaveInfo {
		public String id;
		public String name;
		public String date;
		public String dificulty;
		public String level;
		public int stationLevel;
		public boolean empty;
	}
	
	/**
	 * In-memory copy of the last JSON saved per key in this process, slot names and "survival"
	 * alike. It is lost on restart and is the only fallback when stored text cannot be applied.
	 */
	private static Map<String, JSONObject> lastSavedData = new HashMap<String, JSONObject>();

	/**
	 * Encrypt given text for storage
	 * 
	 * @param text Text to encrypt
	 * @return Encrypted text
	 * @throws Exception On encryption failure
	 */
	private static String encrypt(String text) throws Exception {
		// The current crypter is tried first and the old one only if it throws. Either way the
		// result is stored as hex.
		if (useCrypt) {
			try {
				text = MCrypt.bytesToHex(crypt.encrypt(text));
			} catch (Exception e) {
				Gdx.app.log("asteroid2", "Unable to encrypt data: " + e.getMessage()  + " - Trying old crypter");
				text = MCrypt.bytesToHex(oldCrypt.encrypt(text));
			}
		}
		return text;
	}
	
	/**
	 * Decrypt given text
	 * 
	 * @param text Text to decrypt
	 * @return Decrypted text
	 * @throws Exception On decryption failure
	 */
	private static String decrypt(String text) throws Exception {
		// Data written by either crypter can be read; only when both fail does the exception reach
		// the caller.
		if (useCrypt) {
			try {
				text = new String(crypt.decrypt(text));
			} catch (Exception e) {
				Gdx.app.log("asteroid2", "Unable to decrypt data: " + e.getMessage()  + " - Trying old crypter");
				text = new String(oldCrypt.decrypt(text));
			}
		}
		return text;
	}
	
	/**
	 * Save current game state to a slot
	 * 
	 * @param slot Slot name
	 * @throws Exception Failure during save
	 */
	public static void save(String slot) throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		
		JSONObject obj = new JSONObject();
		DateFormat dt = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		
		// General information
		JSONObject info = new JSONObject();
		// The info block lets getInfo list a slot without applying it. Survival saves have no info
		// block.
		info.put("date", dt.format(new Date()));
		info.put("dificulty", LevelManager.getDificultyMode());
		info.put("level", LevelManager.level.name);
		info.put("stationLevel", GameStats.level.value);
		obj.put("info", info);
		
		// Game stats
		JSONObject stats = new JSONObject();
		stats.put("cash", GameStats.cash.value);
		stats.put("score", GameStats.score.value);
		stats.put("xp", GameStats.xp.value);
		stats.put("level", GameStats.level.value);
		obj.put("stats", stats);

		// Units on station
		JSONArray units = new JSONArray();
		for (int i = 0; i < GameWorld.station.units.size; i++) {
			Unit unit = GameWorld.station.units.items[i];
			units.put(Serializer.toJSON(unit));
		}
		// Units are written here but read back only by loadStation, never by load.
		obj.put("units", units);
		
		obj.put("dificultyMode", LevelManager.dificultyMode);
		
		JSONArray levels = new JSONArray();
		for (int i = 0; i < LevelManager.levels.length; i++) {
			Level level = LevelManager.levels[i];
			levels.put(Serializer.toJSON(level));
		}
		obj.put("levels", levels);
		
		// Cache data as fallback when stored data cannot be loaded
		lastSavedData.put(slot, obj);
		
		String s = obj.toString();
		s = encrypt(s);
		
		// Current data
		prefs.putString(slot, s);
		prefs.flush();
	}
	
	/**
	 * Read information from JSON data and apply to game
	 * 
	 * @param obj JSON data
	 * @throws JSONException Failure to parse information
	 */
	private static void loadFromJson(JSONObject obj) throws JSONException {
		// Game stats
		JSONObject stats = obj.getJSONObject("stats");
		// Stats are reset first so nothing from the current session survives the load.
		GameStats.init();
		GameStats.cash.value = stats.getInt("cash");
		GameStats.score.value = stats.getInt("score");
		GameStats.xp.value = stats.getInt("xp");
		GameStats.level.value = stats.getInt("level");
		// The changed flag is cleared after update(), so the restored level is not treated as a
		// new change.
		GameStats.level.update();
		GameStats.level.changed = false;
		
		LevelManager.init(0);
		// Assigned after init(0), so the saved mode replaces whatever init set.
		LevelManager.dificultyMode = obj.getInt("dificultyMode");
		
		JSONArray jsonLevels = obj.getJSONArray("levels");
		for (int i = 0; i < jsonLevels.length(); i++) {
			JSONObject levelJson = jsonLevels.getJSONObject(i);
			
			int id = levelJson.getInt("id");
			// Levels are matched by their saved id, so the array order in the JSON does not
			// matter.
			Level level = LevelManager.getLevel(id);
			Serializer.toObject(levelJson, level);
			// Time is rebuilt from the restored wave count and is not stored.
			level.setTimeFromWaveCount();
		}
	}
	
	/**
	 * Save survival mode game state
	 * 
	 * @throws Exception Failure during save
	 */
	public static void saveSurvival() throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		
		JSONObject obj = new JSONObject();
		
		// Game stats
		JSONObject stats = new JSONObject();
		stats.put("cash", GameStats.cash.value);
		stats.put("score", GameStats.score.value);
		stats.put("xp", GameStats.xp.value);
		stats.put("level", GameStats.level.value);
		obj.put("stats", stats);
		
		// Units on station
		JSONArray units = new JSONArray();
		for (int i = 0; i < GameWorld.station.units.size; i++) {
			Unit unit = GameWorld.station.units.items[i];
			units.put(Serializer.toJSON(unit));
		}
		obj.put("units", units);
		
		obj.put("level", Serializer.toJSON(LevelManager.level));

		// Cache data as fallback when stored data cannot be loaded
		lastSavedData.put("survival", obj);
		
		String s = obj.toString();
		s = encrypt(s);
		
		// Current data
		prefs.putString("survival", s);
		prefs.flush();
	}
	
	/**
	 * @return Check if there is data available
	 */
	public static boolean isSurvivalSaved() { 
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text = prefs.getString("survival", "");
		return !"".equals(text);
	}
	
	/**
	 * Load survival data
	 * 
	 * @throws Exception On load failure
	 */
	public static void loadSurvival() throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text = prefs.getString("survival", "");
		
		try {			
			text = decrypt(text);
			JSONObject obj = new JSONObject(text);			
			loadSurvivalFromJson(obj);
		} catch (Exception e) {
			JSONObject obj = lastSavedData.get("survival");
			// Without a cached copy from this run, the original error is rethrown.
			if (obj == null) throw e;
			loadSurvivalFromJson(obj);
		}
	}
	
	/**
	 * Process survival JSON data
	 * 
	 * @param obj JSON data
	 * @throws JSONException On parse failure
	 */
	private static void loadSurvivalFromJson(JSONObject obj) throws JSONException {
		// Game stats
		JSONObject stats = obj.getJSONObject("stats");
		GameStats.init();
		GameStats.cash.value = stats.getInt("cash");
		GameStats.score.value = stats.getInt("score");
		GameStats.xp.value = stats.getInt("xp");
		GameStats.level.value = stats.getInt("level");
		GameStats.level.update();
		GameStats.level.changed = false;
		
		LevelManager.init(1);
		LevelManager.dificultyMode = 1;
		LevelManager.level = new LevelSurvival();
		Serializer.toObject(obj.getJSONObject("level"), LevelManager.level);
	}
	
	
	/**
	 * Load current station units from previous station data
	 * 
	 * @param slot Slot name
	 * @return True on success
	 * @throws Exception Failure to load
	 */
	public static boolean loadStation(String slot) throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text = prefs.getString(slot, "");
		
		// An empty slot returns false and leaves the station untouched. No cache fallback is used
		// here.
		if (!"".equals(text)) {
			text = decrypt(text);
			JSONObject obj = new JSONObject(text);
			JSONArray jsonUnits = obj.getJSONArray("units");
			for (int i = 0; i < jsonUnits.length(); i++) {
				Unit unit = GameWorld.station.units.get();
				Serializer.toObject(jsonUnits.getJSONObject(i), unit);
				GameWorld.station.load(unit);
			}
			// Called once, after every unit has been loaded.
			GameWorld.station.afterLoad();
			return true;
		}
		return false;
	}
	
	/**
	 * Delete save on slot
	 * 
	 * @param slot Slot to delete
	 */
	public static void delete(String slot) {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text;
		
		// Writes "" instead of removing the key. An empty string is what every reader treats as no
		// save.
		prefs.putString(slot, "");
		text = prefs.getString(slot + "_", null);
		if (text != null) {
			prefs.putString(slot + "_", "");
		}
		prefs.flush();
	}
	
	/**
	 * Recover last saved state in given slot
	 * 
	 * @param slot Slot to recover
	 * @throws Exception Failure to recover
	 */
	public static void recover(String slot) throws Exception {		
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text;
		
		text = prefs.getString(slot + "_", null);
		// The "_" backup overwrites the slot before loading it, so a failed load still leaves the
		// slot replaced.
		if (text != null && !"".equals(text)) {
			prefs.putString(slot, text);
			prefs.flush();
			load(slot);
		}
	}
	
	/**
	 * Load saved game data from slot
	 * 
	 * @param slot Slot name
	 * @return True on success
	 * @throws Exception Failure in load, failed information will be tried to restore
	 */
	public static boolean load(String slot) throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String text;
		JSONObject obj = null;
		boolean success = true;
		
		text = prefs.getString(slot, "");
		if (!"".equals(text)) {
			// A decrypt or parse failure here propagates directly. The cache fallback below covers
			// only errors while applying the data.
			text = decrypt(text);
			obj = new JSONObject(text);
		}
		
		// An empty slot still loads if this run has a cached save for it. With neither, the result
		// is false.
		if (obj != null || lastSavedData.containsKey(slot)) {
			if (obj == null) obj = lastSavedData.get(slot);
			
			try {
				loadFromJson(obj);
			} catch (Exception e) {
				Gdx.app.log("AD2", "Cannot parse load data from preferences: " + slot);
				
				obj = lastSavedData.get(slot);
				if (obj == null) {
					throw e;
				}
				
				try {
					loadFromJson(obj);
				} catch (Exception e2) {
					Gdx.app.log("AD2", "Cannot parse load data from cache: " + slot);
					throw e2;
				}
			}
		} else {
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Retrieve save info of all slots
	 * 
	 * @return ArrayList of slot information
	 * @throws Exception Failure to load info
	 */
	public static ArrayList<SaveInfo> getInfo() throws Exception {
		ArrayList<SaveInfo> infos = new ArrayList<LoadSaveManager.SaveInfo>();
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		
		// Campaign slots are fixed as "slot_1" to "slot_5".
		for (int i = 1; i <= 5; i++) {
			String text;
			SaveInfo saveInfo = new SaveInfo();
			saveInfo.id = "slot_" + i;
			saveInfo.name = "Slot " + i;
			
			text = prefs.getString(saveInfo.id, "");
			if ("".equals(text)) {
				saveInfo.empty = true;							
			} else {
				
				try {
					text = decrypt(text);
					JSONObject obj = new JSONObject(text);
					JSONObject info = obj.getJSONObject("info");
					
					saveInfo.date = info.getString("date");
					saveInfo.dificulty = info.getString("dificulty");
					saveInfo.level = info.getString("level");
					saveInfo.stationLevel = info.getInt("stationLevel");
					saveInfo.empty = false;
				} catch (Exception e) {
					saveInfo.empty = true;
					Gdx.app.log("Asteroid", "Unable to load campaign data", e);
					if (Profiler.IS_PROFILING) {
						Gdx.app.log("Asteroid", text);
					}
				}
			}
			
			infos.add(saveInfo);
		}
		
		return infos;
	}
	
	/**
	 * Save achievements information
	 * 
	 * @throws Exception Failure to save
	 */
	public static void saveBadges() throws Exception {
		JSONObject obj = new JSONObject();
		obj.put("topGunPoints", Badges.topGunPoints);
		JSONArray ar = new JSONArray();
		for (int i = 0; i < Badges.badges.length; i++) {
			if (Badges.badges[i].active) {
				ar.put(Badges.badges[i].id);
			}
		}
		obj.put("list", ar);
		
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		
		String json = obj.toString();
		if (useCrypt) json = encrypt(json);
		
		prefs.putString("badges", json);
		prefs.flush();
	}
	
	/**
	 * Load achievement information
	 * 
	 * @throws Exception Failure to load/parse data
	 */
	public static void loadBadges() throws Exception {
		Preferences prefs = Gdx.app.getPreferences("asteroid.saved");
		String json = prefs.getString("badges", "");
				
		// Badges are rebuilt before the stored flags are applied.
		Badges.create();
		
		// No stored badges gives zero points and every badge inactive.
		if ("".equals(json)) {
			Badges.topGunPoints = 0;
			for (int i = 0; i < Badges.badges.length; i++) {
				Badge badge = Badges.badges[i];
				badge.active = false;
			}
			return;
		}
		
		if (useCrypt) {
			json = decrypt(json);
		}
		
		JSONObject obj = new JSONObject(json);
		
		Badges.topGunPoints = obj.getInt("topGunPoints");
		JSONArray ar = obj.getJSONArray("list");
		
		// Every badge starts inactive and is set only if its id is in the list. Unknown ids are
		// ignored and duplicates are harmless.
		for (int i = 0; i < Badges.badges.length; i++) {
			Badge badge = Badges.badges[i];
			badge.active = false;
			for (int j = 0; j < ar.length(); j++) {
				String id = ar.getString(j);
				if (badge.id.equals(id)) {
					badge.active = true;
					break;
				}
			}
		}		
	}
}
