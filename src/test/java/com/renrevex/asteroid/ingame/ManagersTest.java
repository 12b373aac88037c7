/*
 * Checks Sounds, HudAssets, EnemyManager and ShotManager inside the running game. The class setup
 * sets Sounds.soundManager to a factory whose sounds count each play by file path in plays, then
 * rebuilds all sounds through it. The original factory comes back after the class, and every test
 * ends with all four settings true. Each test body runs as one render-thread task, so no frame
 * runs between its steps and time moves only through explicit update calls.
 */
package com.renrevex.asteroid.ingame;

import static com.renrevex.asteroid.ingame.enemy.EnemyManager.*;
import static com.renrevex.asteroid.GameDriver.run;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.renrevex.asteroid.GameDriver;
import com.renrevex.asteroid.ingame.assets.*;
import com.renrevex.asteroid.ingame.enemy.*;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.shot.*;
import java.util.*;
import org.junit.*;

public class ManagersTest {
	static final Map<String, Integer> plays = new HashMap<String, Integer>();
	static SoundManager original;

	@BeforeClass
	public static void start() throws Exception {
		GameDriver.start();
		run(() -> {
			original = Sounds.soundManager;
			// The factory takes a file handle and returns a Sound whose play(volume) adds one to
			// that path's count.
			Sounds.soundManager = file -> new Sound() {
				public void play() { play(1); }
				public void play(float volume) { plays.merge(file.path(), 1, Integer::sum); }
				public void dispose() {}
			};
			// Disposing and recreating rebuilds every sound through the counting factory.
			Sounds.dispose();
			Sounds.createMinimal();
			Sounds.create();
			Sounds.startMusic(Sounds.MUSIC_MENU);
		});
	}

	@After
	public void restoreSettings() throws Exception {
		// The chained assignment sets all four settings to true.
		run(() -> GameSettings.soundEnabled = GameSettings.musicEnabled = GameSettings.vibrateEnabled = GameSettings.useTextureFilter = true);
	}

	@AfterClass
	public static void restoreSoundManager() {
		Sounds.soundManager = original;
	}

	static int count(String name) {
		// The key matches file.path() for sound files. A sound never played counts as 0.
		return plays.getOrDefault("data/sound/" + name + ".wav", 0);
	}

	static void newWorld() {
		// New managers and a new world keep enemies, shots or bodies from other tests out of the
		// counts.
		EnemyManager.create();
		ShotManager.create();
		GameWorld.create();
	}

	static Enemy enemyAt(float x, float y) {
		Enemy enemy = spawn(ASTEROID, 0, 1, 1);
		// spawn() makes the enemy active. The position is set afterwards, so it replaces wherever
		// spawning put it.
		enemy.spawn();
		enemy.pos.set(x, y);
		return enemy;
	}

	@Test
	public void musicCrossfadesFollowsTheSettingAndPausesForTheWin() throws Exception {
		run(() -> {
			var menu = Sounds.MUSIC_MENU;
			var track = Sounds.MUSIC_INGAME;
			int[] stops = {0};
			Music ingame = new Music() { // counts stops, which the stand-in's music doesn't show
				public void play() { track.play(); }
				public void pause() { track.pause(); }
				public void stop() { stops[0]++; track.stop(); }
				public boolean isPlaying() { return track.isPlaying(); }
				public void setLooping(boolean looping) {}
				public void setVolume(float volume) { track.setVolume(volume); }
				public float getVolume() { return track.getVolume(); }
				public void dispose() { track.dispose(); }
			};
			Sounds.startMusic(menu);
			Sounds.fadeToMusic(ingame);
			Sounds.update(0.75f);
			assertEquals(0.2f, menu.getVolume(), 1e-4f);
			assertEquals(0.6f, ingame.getVolume(), 1e-4f);
			// A further 0.3 s, 1.05 s in total, completes the fade, and the incoming track becomes
			// Sounds.music.
			Sounds.update(0.3f);
			assertSame(ingame, Sounds.music);
			assertEquals(0, stops[0]); // the incoming track plays on, not from the start
			assertTrue(ingame.isPlaying() && !menu.isPlaying());
			assertEquals(Sounds.MUSIC_VOLUME, ingame.getVolume(), 0);
			Sounds.startMusic(menu);
			// With music off, updateMusic stops the current track. Turned on again, it resumes at
			// full MUSIC_VOLUME even after the volume was changed by hand to 0.1.
			GameSettings.musicEnabled = false;
			Sounds.updateMusic();
			assertFalse(menu.isPlaying());
			GameSettings.musicEnabled = true;
			menu.setVolume(0.1f);
			Sounds.updateMusic();
			assertTrue(menu.isPlaying() && menu.getVolume() == Sounds.MUSIC_VOLUME);
			// playWin stops the music, and resumeMusic brings it back for the tests that follow.
			Sounds.playWin();
			assertFalse(menu.isPlaying());
			Sounds.resumeMusic();
		});
	}

	@Test
	public void aReplacedFadeAndDisposedBossMusicStop() throws Exception {
		run(() -> {
			var boss = Sounds.MUSIC_BOSS;
			Sounds.startMusic(Sounds.MUSIC_INGAME);
			Sounds.fadeToMusic(boss);
			Sounds.update(0.5f);
			// Replacing a fade halfway through stops the track that was fading in.
			Sounds.fadeToMusic(Sounds.MUSIC_MENU);
			assertFalse(boss.isPlaying());
			Sounds.update(1.1f);
			Sounds.startMusic(boss);
			// Dispose stops a playing track. The sounds are then rebuilt and the menu music
			// restarted, so later tests find the usual state.
			Sounds.dispose();
			assertFalse(boss.isPlaying());
			Sounds.createMinimal();
			Sounds.create();
			Sounds.startMusic(Sounds.MUSIC_MENU);
		});
	}

	@Test
	public void soundPlaysOncePerIntervalAndNothingPlaysWithSoundOff() throws Exception {
		run(() -> {
			int before = count("shot-blaster");
			Sounds.play(Sounds.SHOT_BLASTER);
			// 0.2 s after the first play is still inside the interval, so the second play is
			// dropped.
			Sounds.update(0.2f);
			Sounds.play(Sounds.SHOT_BLASTER);
			assertEquals(before + 1, count("shot-blaster"));
			Sounds.update(0.1f); // the 0.27 s interval is over
			Sounds.play(Sounds.SHOT_BLASTER);
			assertEquals(before + 2, count("shot-blaster"));

			GameSettings.soundEnabled = false;
			// A snapshot of all counts must equal the map after four calls made with sound off, so
			// none of them played.
			var all = new HashMap<>(plays);
			Sounds.play(Sounds.SHOT_GATLING);
			Sounds.play(Sounds.SHOT_GATLING, 1);
			Sounds.playLoud(Sounds.SHOT_GATLING);
			Sounds.clickSound();
			assertEquals(all, plays);
		});
	}

	@Test
	public void vibrateKeepsItsCooldownWhenVibrationIsOff() throws Exception {
		int[] vibrations = {0};
		run(() -> {
			var input = Gdx.input;
			// Gdx.input is swapped for one that counts vibrations, and is restored in finally.
			Gdx.input = ms -> vibrations[0]++;
			try {
				GameSettings.vibrateEnabled = false;
				// With vibration off, the call still starts the cooldown, so the enabled call
				// right after it is also suppressed.
				Sounds.vibrate(50);
				GameSettings.vibrateEnabled = true;
				Sounds.vibrate(50);
				assertEquals(0, vibrations[0]);
				// 0.31 s clears the cooldown, so the next call vibrates once.
				Sounds.update(0.31f);
				Sounds.vibrate(50);
				assertEquals(1, vibrations[0]);
			} finally {
				Gdx.input = input;
			}
		});
	}

	@Test
	public void hudTextureLoadsOnceUntilDisposedAndFollowsTheFilterSetting() throws Exception {
		run(() -> {
			var first = HudAssets.texture;
			// A second create keeps the texture already loaded.
			HudAssets.create();
			assertSame(first, HudAssets.texture);
			HudAssets.dispose();
			HudAssets.create();
			var second = HudAssets.texture;
			// After dispose, create loads a new texture, and the white region refers to it.
			assertTrue(second != null && second != first && HudAssets.white.getTexture() == second);
			// With filtering on, the minification filter is Nearest and the magnification filter
			// Linear. Turning the setting off makes magnification Nearest.
			assertTrue(second.getMinFilter() == TextureFilter.Nearest && second.getMagFilter() == TextureFilter.Linear);
			GameSettings.useTextureFilter = false;
			HudAssets.updateTextureFilter();
			assertEquals(TextureFilter.Nearest, second.getMagFilter());
		});
	}

	@Test
	public void typesSitAtTheirIdsAndSmallAsteroidsAreScaled() throws Exception {
		run(() -> {
			EnemyManager.create();
			int n = 0;
			// Counts the defined types and checks that each sits at the index equal to its id.
			for (int i = 0; i < types.length; i++) {
				if (types[i] != null) {
					n++;
					assertEquals(i, types[i].id);
				}
			}
			assertEquals(27, n);
			// Paired in order with GROUP_SMALL_ASTEROIDS, each small kind must share its big
			// kind's class and have 0.2 of its life factor, 1.5 of its impulse and 0.75 of its
			// base XP.
			int[] big = {ASTEROID, ASTEROID_FIRE, ASTEROID_COMET, ASTEROID_ELECTRIC, ASTEROID_BOMB, ASTEROID_RADIOACTIVE};
			for (int i = 0; i < big.length; i++) {
				EnemyType small = types[GROUP_SMALL_ASTEROIDS[i]], b = types[big[i]];
				assertSame(b.getClass(), small.getClass());
				assertEquals(0.2f * b.lifeFactor, small.lifeFactor, 1e-6f);
				assertEquals(1.5f * b.impulse, small.impulse, 1e-6f);
				assertEquals(0.75f * b.baseXp, small.baseXp, 1e-6f);
				assertTrue(small.size == 0.5f && small.cash == 5 && small.wide == 9);
			}
		});
	}

	@Test
	public void splitSharesSizeAndLifeAmongTheParts() throws Exception {
		run(() -> {
			newWorld();
			Enemy big = spawn(ASTEROID_BIG, 0, 1, 1);
			big.spawn();
			// Destroyed, it breaks up on its next update.
			big.hit(0, 1e6f);
			big.update(0);
			// The destroyed asteroid stays at index 0, followed by its three parts, making 4
			// enemies.
			assertEquals(4, enemies.size);
			for (int i = 1; i < 4; i++) {
				Enemy part = enemies.items[i];
				// Each part gets a third of 40 life, about 13.33, as both life and maximum life.
				// The size may differ from 2/3 by up to 0.1.
				assertTrue(Math.abs(part.life - 40 / 3f) < 1e-4f && part.maxLife == part.life);
				assertEquals(2 / 3f, part.size, 0.1001f);
				assertTrue(part.active && part.body != null);
			}
		});
	}

	@Test
	public void damageHitsActiveEnemiesWithinRangeSquaredPlusRadiusSquared() throws Exception {
		run(() -> {
			newWorld();
			// range 2, radius² 0.25: the limit is a distance of 2.06
			Enemy inside = enemyAt(8.05f, 10), outside = enemyAt(6, 12.07f), inactive = spawn(ASTEROID, 0, 1, 1);
			inactive.pos.set(6, 10);
			// Only the enemy inside the limit loses life, 4 of its 10.
			damage(new Vector2(6, 10), 0, 4, 2);
			assertTrue(inside.life == 6 && outside.life == 10 && inactive.life == 10);
		});
	}

	@Test
	public void removedEnemiesGoBackToThePool() throws Exception {
		run(() -> {
			newWorld();
			Enemy gone = enemyAt(6, 15), kept = enemyAt(5, 15);
			int bodies = GameWorld.world.getBodyCount();
			// The removal takes effect on the next update, which drops the enemy, its physics body
			// and its place in the list.
			gone.markedToRemove = true;
			EnemyManager.update(0.01f);
			// kept shifts down to index 0.
			assertTrue(enemies.size == 1 && enemies.items[0] == kept);
			assertTrue(!gone.active && gone.body == null);
			assertEquals(bodies - 1, GameWorld.world.getBodyCount());
			// The next spawn hands back the removed object, which the pool keeps behind its live
			// range.
			assertSame(gone, spawn(ASTEROID, 0, 1, 1));
		});
	}

	@Test
	public void devastatorShotSpawnsAfterItsDelayFadesAndReturnsToThePool() throws Exception {
		run(() -> {
			newWorld();
			var unit = GameWorld.station.units.get();
			// Loading the unit into the station gives it a weapon to shoot from.
			GameWorld.station.load(unit);
			int mortar = count("shot-mortar");
			var shot = ShotManager.shoot(unit.weapon);
			// Two updates of 0.2 s, 0.4 s in total, stay within the delay: no body and no sound
			// yet.
			ShotManager.update(0.2f);
			ShotManager.update(0.2f);
			assertTrue(shot.body == null && count("shot-mortar") == mortar);
			// The third update, at 0.6 s, creates the beam with radius 0.5 and plays the mortar
			// sound once.
			ShotManager.update(0.2f);
			assertEquals(0.5f, shot.fixture.getShape().getRadius(), 0);
			assertEquals(mortar + 1, count("shot-mortar"));
			int steps = 0;
			// Each further 0.2 s step must lower the alpha until the shot is marked for removal,
			// for at most 20 steps.
			while (!shot.markedToRemove && steps++ < 20) {
				float alpha = shot.color.a;
				ShotManager.update(0.2f);
				assertTrue(shot.color.a < alpha);
			}
			// alpha falls 0.5 a second from 1, so the beam ends about 2 s after the shot
			assertEquals(2, 0.6f + steps * 0.2f, 0.21f);
			// A removed shot is inactive and has no body, and the next shot reuses the same
			// object.
			assertTrue(!shot.active && shot.body == null);
			assertSame(shot, ShotManager.shoot(unit.weapon));
		});
	}
}
