/*
 * Declares the calls the game makes to its host platform: startup, sign-in and sign-up, game
 * progress, badges, settings, scores, ads and outside links. Methods that take a `Callback`
 * deliver their result through that callback's `complete` rather than a return value.
 */
package com.renrevex.asteroid;

import com.renrevex.asteroid.ingame.GameSettings.PlayerStats;

import java.util.ArrayList;
import java.util.HashMap;

public interface AsteroidGameEventHandler {
	/**
	 * The host must run the given callback once it is ready. `GameContext.loadUp` passes its own
	 * continuation here.
	 */
	void onInitialized(Runnable callback);
	
	void onRequestAutoSignIn();
	boolean isSignedIn();
	boolean isSignedUp();
	void onOpenSignUp();
	
	void onStartGame();
	void onWaveFinished(int wave);
	void onGameOver(int score, int wave);
	
	void activateBadge(String id);
	void getBadges(Callback<HashMap<String, Boolean>> callback);
	
	void onChangeGameSettings(Runnable callback);
	
	void onSubmitScore(int score);
	void getHighScores(Callback<ArrayList<PlayerStats>> callback);
	void getPlayerScores(Callback<ArrayList<PlayerStats>> callback);
	
	void onShowMainAds();
	void onShowBottomAds();
	void onShowFullGameAds();
	void onHideAds();
	
	void onOpenFeedback();
	void onOpenRenrevexPlus();
	void onOpenBeintoo();
}
