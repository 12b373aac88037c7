/*
 * Loads, plays and releases the game's audio through static state shared by all callers.
 * createMinimal loads the menu track and a click sound, while create loads the in-game and boss
 * tracks and fills a table of effects; the public int fields hold table indices that callers pass
 * to play. One current track is kept in music; fadeToMusic starts a second track, update
 * crossfades them over one second of dt, then startMusic makes the new one current. update also
 * counts down each effect's time and the vibration cooldown, so it must run every frame.
 * soundManager must be set before createMinimal or create runs.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.renrevex.asteroid.ingame.GameSettings;

public class Sounds {

	public static Music MUSIC_MENU;
	public static Music MUSIC_INGAME;
	/**
	 * Full volume for every track; crossfades scale this value and updateMusic restores it.
	 */
	public static final float MUSIC_VOLUME = 0.8f;

	public static SoundManager soundManager;
	/**
	 * Number of filled slots in sounds; update scans only these.
	 */
	private static int soundCount;
	private static final float VOLUME = 0.6f;
	private static Music musicToFade;
	private static Sound clickSound;
	/**
	 * Crossfade time left, starting at 1 and falling with dt; zero means no fade is running.
	 */
	private static float fading;
	/**
	 * Seconds left during which vibrate ignores new requests.
	 */
	private static float vibrateTime;

	public static Music MUSIC_BOSS;

	public static boolean USE_WORKAROUND = false;

	public static Music music;
	private static Music winSound;

	private static SoundHolder[] sounds;
	private static int soundId;

	public static int EXPLODE_ALIEN;
	public static int EXPLODE_ALIEN_BOSS;
	public static int EXPLODE_ASTEROID;
	public static int EXPLODE_RADIOACTIVE;
	public static int EXPLODE_ROCKET;
	public static int EXPLODE_UNIT;
	public static int HIT_ALIEN;
	public static int HIT_FREEZE;
	public static int HIT_IMPACT;
	public static int HIT_UNIT;
	public static int HIT_DEFLECTOR;
	public static int HUD_CLICK;
	public static int SHOT_BLASTER;
	public static int SHOT_DRONE;
	public static int SHOT_ELECTRIC;
	public static int SHOT_FLAME;
	public static int SHOT_FREEZE;
	public static int SHOT_GATLING;
	public static int SHOT_MORTAR;
	public static int SHOT_ROCKET;
	public static int SHOT_SHRINK_LASER;
	public static int SHOT_SPLIT_LASER;
	public static int SHOT_TIMEWARP;
	public static int STATION_BUILD;
	public static int STATION_CASH;
	public static int STATION_LEVEL_UP;
	public static int STATION_POINTS;
	public static int STATION_POWER_DOWN;
	public static int STATION_POWER_UP;
	public static int STATION_REPAIR;
	public static int STATION_SELL;
	public static int STATION_UPGRADE;

	public static void createMinimal() {
		// The null check makes repeat calls do nothing until dispose clears MUSIC_MENU.
		if (MUSIC_MENU == null) {
			MUSIC_MENU = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music-menu.ogg"));
			MUSIC_MENU.setLooping(true);
			MUSIC_MENU.setVolume(MUSIC_VOLUME);
			
			clickSound = soundManager.newSound(Gdx.files.internal("data/sound/hud-click.wav"));
		}		
	}

	public static void clickSound() {
		// Does nothing before createMinimal has loaded clickSound.
		if (GameSettings.soundEnabled && clickSound != null) clickSound.play();
	}

	public static void create() {
		// sounds doubles as the "already loaded" flag; dispose sets it back to null so a later
		// create reloads everything.
		if (sounds == null) {
			MUSIC_INGAME = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music-ingame.ogg"));
			MUSIC_INGAME.setLooping(true);
			MUSIC_INGAME.setVolume(MUSIC_VOLUME);
			
			MUSIC_BOSS = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music-boss.ogg"));
			MUSIC_BOSS.setLooping(true);
			MUSIC_BOSS.setVolume(MUSIC_VOLUME);
			
			loadSounds();
		}
	}

	private static void loadSounds() {
		soundId = 0;
		// Room for 50 effects; loadSounds fills 32 of them.
		sounds = new SoundHolder[50];
		
		// Each load returns the next free slot, so indices follow call order rather than field
		// order: EXPLODE_ALIEN is 0, STATION_POWER_DOWN 26, STATION_LEVEL_UP 28 and
		// STATION_UPGRADE 31.
		EXPLODE_ALIEN = load("explode-alien", 1.053042f);
		EXPLODE_ALIEN_BOSS = load("explode-alienboss", 1.572979f);
		EXPLODE_ASTEROID = load("explode-asteroid", 3.063583f);
		EXPLODE_RADIOACTIVE = load("explode-radioactive", 1.589864f);
		EXPLODE_ROCKET = load("explode-rocket", 1.348209f);
		EXPLODE_UNIT = load("explode-unit", 1.949025f);
		HIT_ALIEN = load("hit-alien", 0.818438f);
		HIT_FREEZE = load("hit-freeze", 0.473311f);
		HIT_IMPACT = load("hit-impact", 0.988027f);
		HIT_UNIT = load("hit-unit", 0.465941f);
		HIT_DEFLECTOR = load("hit-deflector", 0.668594f);
		HUD_CLICK = load("hud-click", 0.305737f);
		SHOT_BLASTER = load("shot-blaster", 0.274807f);
		SHOT_DRONE = load("shot-drone", 0.157347f);
		SHOT_ELECTRIC = load("shot-electric", 1.5f);
		SHOT_FLAME = load("shot-flame", 6.22125f);
		SHOT_FREEZE = load("shot-freeze", 0.395057f);
		SHOT_GATLING = load("shot-gatling", 0.208095f);
		SHOT_MORTAR = load("shot-mortar", 1.225238f);
		SHOT_ROCKET = load("shot-rocket", 0.533854f);
		SHOT_SHRINK_LASER = load("shot-shrink-laser", 0.394717f);
		SHOT_SPLIT_LASER = load("shot-split-laser", 0.366281f);
		SHOT_TIMEWARP = load("shot-timewarp", 0.305261f);
		STATION_BUILD = load("station-build", 1.357982f);
		STATION_CASH = load("station-cash", 1.212313f);
		STATION_POINTS = load("station-points", 0.420408f);
		STATION_POWER_DOWN = load("station-power-down", 2.463492f);
		STATION_POWER_UP = load("station-power-up", 2.463492f);
		STATION_LEVEL_UP = load("station-level-up", 1.5f);
		STATION_REPAIR = load("station-repair", 1.020658f);
		STATION_SELL = load("station-sell", 0.647891f);
		STATION_UPGRADE = load("station-upgrade", 0.848594f);

		// Recorded so update never walks the unused tail of the array.
		soundCount = soundId;
	}

	private static int load(String name, float interval) {
		// The name becomes a path, e.g. "hit-alien" loads data/sound/hit-alien.wav; the float goes
		// to the SoundHolder unchanged.
		sounds[soundId] = new SoundHolder(soundManager.newSound(Gdx.files.internal("data/sound/" + name + ".wav")), interval);
		soundId++;
		// Returns the slot just filled, one below the incremented counter.
		return soundId - 1;
	}

	public static void dispose() {
		if (MUSIC_INGAME != null) {
			MUSIC_INGAME.stop();
			MUSIC_INGAME.dispose();
			MUSIC_INGAME = null;
		}

		if (MUSIC_MENU != null) {
			MUSIC_MENU.stop();
			MUSIC_MENU.dispose();
			MUSIC_MENU = null;
		}

		if (MUSIC_BOSS != null) {
			MUSIC_BOSS.stop();
			MUSIC_BOSS.dispose();
			MUSIC_BOSS = null;
		}

		if (clickSound != null) {
			clickSound.dispose();
			clickSound = null;
		}

		// Only the reference is dropped; the track it points to is not disposed through it.
		music = null;

		if (winSound != null) {
			winSound.dispose();			
			winSound = null;
		}

		if (sounds != null) {
			// Walks all 50 slots and skips the empty ones.
			for (int i = 0; i < sounds.length; i++) {
				SoundHolder soundHolder = sounds[i];
				if (soundHolder != null) soundHolder.dispose();
			}
		}

		sounds = null;
	}

	public static void play(int sound) {
		// sound must be an index returned by load, and create must already have run.
		if (GameSettings.soundEnabled) sounds[sound].play(VOLUME);
	}

	public static void play(int sound, float volume) {
		if (GameSettings.soundEnabled) sounds[sound].play(volume);
	}

	public static void playLoud(int sound) {
		if (GameSettings.soundEnabled) sounds[sound].play(1.0f);
	}

	/**
	 * Applies the music setting to the current track: playing it if stopped and resetting full
	 * volume, or pausing it.
	 */
	public static void updateMusic() {
		if (music != null) {
			if (GameSettings.musicEnabled) {
				if (!music.isPlaying()) music.play();
				music.setVolume(MUSIC_VOLUME);
			} else {
				music.pause();
			}
		}
	}

	public static void startMusic(Music music) {	
		// A fade toward a different track is cut off so that only the requested track keeps
		// playing.
		if (musicToFade != null && musicToFade != music && musicToFade.isPlaying()) {
			musicToFade.stop();
			musicToFade = null;
			fading = 0;
		}			
		// Passing the current track again changes nothing; otherwise the old track is stopped and
		// the new one started through updateMusic.
		if (Sounds.music != music) {
			if (Sounds.music != null && Sounds.music.isPlaying()) Sounds.music.stop();
			Sounds.music = music;
			updateMusic();
		}
	}

	public static void stopMusic() {
		if (music != null) music.stop();		
	}

	public static void pauseMusic() {
		if (music != null) music.pause();		
	}

	public static void resumeMusic() {
		if (GameSettings.musicEnabled && music != null) music.play();
	}

	public static void update(float dt) {
		if (sounds != null) {
			for (int i = 0; i < soundCount; i++) {
				SoundHolder sound = sounds[i]; 
				// Each effect's time only counts down while positive and may end slightly below
				// zero.
				if (sound != null && sound.time > 0) sound.time -= dt;
			}

			// Worked example: with fading at 0.75 the current track plays at 0.75 * 0.8 = 0.6 and
			// the incoming one at 0.25 * 0.8 = 0.2.
			if (fading > 0) {
				fading -= dt;
				// Because musicToFade equals the track passed in, startMusic skips its first
				// branch and only swaps the current track.
				if (fading < 0) {
					// When the fade ends, startMusic makes musicToFade the current track and stops
					// the previous one; the incoming track plays on.
					startMusic(musicToFade);
					musicToFade = null;
					fading = 0;
				} else {
					music.setVolume(fading * MUSIC_VOLUME);
					musicToFade.setVolume((1 - fading) * MUSIC_VOLUME);
				}
			}
		}

		// The vibration cooldown runs even before create, since it does not depend on sounds.
		if (vibrateTime > 0) vibrateTime -= dt;
	}

	/**
	 * update sets the volume of music during the fade, so a current track must already be set.
	 * Requests for the current or incoming track are ignored; an earlier incoming track is
	 * stopped.
	 */
	public static void fadeToMusic(Music nextMusic) {
		if (GameSettings.musicEnabled) {
			if (music != nextMusic && musicToFade != nextMusic) {
				fading = 1.0f;
				if (musicToFade != null) musicToFade.stop();
				musicToFade = nextMusic;
				musicToFade.play();
				// The new track starts almost silent and rises as update lowers fading.
				musicToFade.setVolume(0.01f);
			}
		}
	}

	/**
	 * The win track is loaded once, on first use, and plays once at full volume. The current track
	 * is paused rather than stopped, so resumeMusic can continue it.
	 */
	public static void playWin() {
		if (GameSettings.musicEnabled) {			
			if (winSound == null) {
				winSound = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music-win.ogg"));
				winSound.setLooping(false);
				winSound.setVolume(1.0f);
			}
			pauseMusic();
			winSound.play();
		}
	}

	public static void vibrate(int milliseconds) {

		if (vibrateTime <= 0) {
			// Example: 200 ms gives (200 + 100) * 0.002 = 0.6 s of cooldown. The cooldown is set
			// even when vibration is turned off.
			vibrateTime = (milliseconds + 100) * 0.002f;
			if (GameSettings.vibrateEnabled) Gdx.input.vibrate(milliseconds);
		}
	}

}
