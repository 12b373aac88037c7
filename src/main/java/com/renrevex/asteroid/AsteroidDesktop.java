package com.renrevex.asteroid;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.renrevex.asteroid.ingame.GameSettings.PlayerStats;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.LoadSaveManager;
import com.renrevex.asteroid.ingame.assets.GdxSoundManager;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.utils.Profiler;

import java.util.ArrayList;
import java.util.HashMap;

public class AsteroidDesktop implements AsteroidGameEventHandler {
	public static void main (String[] argv) {
		new AsteroidDesktop();
	}
	
	private boolean registered;
	
	public AsteroidDesktop() {
		Profiler.init(2);
		// Set before the game starts, so every load and save in this run sees the flag off.
		LoadSaveManager.useCrypt = false;
		Sounds.soundManager = new GdxSoundManager();
		new JoglApplication(new AsteroidGame(this), "Asteroid Defense", 480, 800, false);
	}

	@Override
	public void onInitialized(Runnable callback) {
		// The callback runs synchronously inside this call, so the continuation given to
		// `GameContext.loadUp` runs before `loadUp` returns.
		callback.run();
	}
	
	@Override
	public void onStartGame() {
	}

	@Override
	public void onShowBottomAds() {
		System.out.println("onShowBottomAds");
	}
	
	@Override
	public void onHideAds() {
	}

	@Override
	public void onOpenSignUp() {
		// Only this sets the flag, and nothing clears it, so after the first sign-up `isSignedUp`
		// returns true for the rest of the run.
		registered = true;
	}

	@Override
	public boolean isSignedUp() {
		return registered;
	}
	
	@Override
	public void onWaveFinished(int wave) {
	}

	@Override
	public void onGameOver(int score, int wave) {
	}

	@Override
	public void onSubmitScore(int score) {
	}
	
	@Override
	public void onShowMainAds() {
	}

	@Override
	public void onOpenFeedback() {
	}
	
	@Override
	public void onChangeGameSettings(Runnable callback) {
	}
	
	@Override
	public void activateBadge(String id) {
	}

	@Override
	public void getBadges(Callback<HashMap<String, Boolean>> callback) {
		// Completes with `null` rather than an empty map, so callers get no badge data.
		callback.complete(null);
	}

	@Override
	public void onShowFullGameAds() {
		System.out.println("onShowFullGameAds");
	}

	@Override
	public void onOpenRenrevexPlus() {
	}

	@Override
	public void onOpenBeintoo() {
	}

	@Override
	public void onRequestAutoSignIn() {
	}

	@Override
	public void getHighScores(Callback<ArrayList<PlayerStats>> callback) {
		callback.complete(new ArrayList<PlayerStats>());
	}

	@Override
	public boolean isSignedIn() {
		// Always true, so code that checks sign-in treats the desktop player as signed in.
		return true;
	}

	@Override
	public void getPlayerScores(Callback<ArrayList<PlayerStats>> callback) {
		// Returns 17 fixed entries ranked 1 to 17, then appends the player last with rank 12, the
		// live score and the flag true. The player entry is added at the end, not placed by score,
		// so with a score of 3000 it still follows the 1000 entry.
		ArrayList<PlayerStats> l = new ArrayList<PlayerStats>();
		l.add(new PlayerStats(1, "Comet 77", 70000, false));
		l.add(new PlayerStats(2, "ORBITX", 60000, false));
		l.add(new PlayerStats(3, "Nebulon", 50000, false));
		l.add(new PlayerStats(4, "Astro", 40000, false));
		l.add(new PlayerStats(5, "Lunara", 26000, false));
		l.add(new PlayerStats(6, "Quasar", 25000, false));
		l.add(new PlayerStats(7, "Pulsar", 15000, false));
		l.add(new PlayerStats(8, "StarHop", 10000, false));
		l.add(new PlayerStats(9, "Rex Void", 5000, false));
		l.add(new PlayerStats(10, "Meteor", 2500, false));
		
		l.add(new PlayerStats(11, "Maik", 1060, false));
		l.add(new PlayerStats(12, "Waik", 1050, false));
		l.add(new PlayerStats(13, "Zaik", 1040, false));
		l.add(new PlayerStats(14, "Leik", 1030, false));
		l.add(new PlayerStats(15, "Bob", 1020, false));
		l.add(new PlayerStats(16, "Turh", 1010, false));
		l.add(new PlayerStats(17, "Crap", 1000, false));
		
		l.add(new PlayerStats(12, "YOU", GameStats.score.value, true));
		
		callback.complete(l);
	}
}
