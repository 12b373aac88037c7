/*
 * Boots the desktop game inside the test JVM and drives it from the test thread. Every interaction
 * goes through get, which posts the work to the libGDX render thread and blocks for its result, so
 * game state is touched only between frames; run, waitFor, screen, find and click are all built on
 * get. The platform hooks append their names to calls, and tests check them with called. Both
 * sides lock the list because the game and the test may use it from different threads.
 */
package com.renrevex.asteroid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renrevex.asteroid.ingame.hud.HudButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as AsteroidDesktop does, with fresh preferences, and acts between frames as the
 * engine's input would. Its handler records the hooks the game calls.
 */
public class GameDriver extends AsteroidDesktop {
	public final List<String> calls = new ArrayList<String>();
	
	public static GameDriver start() throws Exception {
		// Removing the preferences directory first means every start sees no saves, badges or
		// settings from earlier runs.
		deleteTree(new File(System.getProperty("user.home"), ".prefs"));
		GameDriver driver = new GameDriver();
		// Construction starts the application. The wait of up to 20 s ends once the main screen
		// exists and is the one shown.
		waitFor(() -> GameContext.MAIN_SCREEN != null && GameContext.GAME.getScreen() == GameContext.MAIN_SCREEN, 20);
		return driver;
	}
	
	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		// Children are deleted first, because File.delete fails on a non-empty directory. A path
		// that is missing or is a file gives null children.
		if (children != null) for (File child : children) deleteTree(child);
		file.delete();
	}
	
	/** Runs on the render thread before the next frame and returns its result. */
	public static <T> T get(Callable<T> callable) throws Exception {
		// The future carries the result or the failure back from the render thread to the waiting
		// test thread.
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable e) {
				// Catching Throwable, not only Exception, means a failed assertion inside the
				// callable reaches the test at once instead of leaving the future incomplete until
				// the timeout.
				result.completeExceptionally(e);
			}
		});
		// A failure from the callable arrives wrapped in ExecutionException. A render thread that
		// never runs the task gives TimeoutException after 20 s.
		return result.get(20, TimeUnit.SECONDS);
	}
	
	public static void run(Runnable runnable) throws Exception {
		get(() -> {
			runnable.run();
			return null;
		});
	}
	
	public static void waitFor(Callable<Boolean> condition, float seconds) throws Exception {
		// Example: seconds 2 gives a deadline 2000 ms from now. The deadline is checked only after
		// a failed poll, so the condition is always evaluated at least once.
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		// Each poll is a full round trip to the render thread. The 20 ms sleep between polls lets
		// frames run.
		while (!get(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
	
	public static Screen screen() throws Exception {
		return get(() -> GameContext.GAME.getScreen());
	}
	
	/** The actor of that name on the current screen's stage, or null */
	@SuppressWarnings("unchecked")
	public static <T> T find(String name) throws Exception {
		return get(() -> {
			Screen screen = GameContext.GAME.getScreen();
			// The current screen must expose a public field named stage. Otherwise getField
			// throws, and the caller receives the error through get.
			Stage stage = (Stage)screen.getClass().getField("stage").get(screen);
			// The unchecked cast lets callers assign the result to the type they expect; a wrong
			// type fails at that assignment.
			return (T)stage.findActor(name);
		});
	}
	
	/** Clicks the button of that name on the current screen, as a touch released on it would. */
	public static void click(String name) throws Exception {
		HudButton button = find(name);
		// A missing button fails the test with its name, instead of a NullPointerException later.
		if (button == null) throw new AssertionError("no button " + name);
		// The button's own click listener runs on the render thread, so no touch coordinates or
		// hit test are involved.
		run(() -> button.clickListener.click(button));
	}
	
	private void record(String call) {
		// The same lock guards adding and reading, so a hook firing during a check cannot corrupt
		// the list.
		synchronized (calls) {
			calls.add(call);
		}
	}
	
	public boolean called(String call) {
		synchronized (calls) {
			return calls.contains(call);
		}
	}
	
	@Override
	public void onStartGame() {
		record("onStartGame");
	}
	
	@Override
	public void onShowBottomAds() {
		record("onShowBottomAds");
	}
	
	@Override
	public void onHideAds() {
		record("onHideAds");
	}
	
	@Override
	public void onWaveFinished(int wave) {
		// The wave number is part of the entry, so a test can match one particular wave.
		record("onWaveFinished " + wave);
	}
	
	@Override
	public void onGameOver(int score, int wave) {
		// Score and wave are not recorded, so only the fact that the game ended can be checked.
		record("onGameOver");
	}
	
	@Override
	public void onSubmitScore(int score) {
		// The score is part of the entry, so a test must match the exact value.
		record("onSubmitScore " + score);
	}
	
	@Override
	public void activateBadge(String id) {
		record("activateBadge " + id);
	}
	
	@Override
	public void onOpenFeedback() {
		record("onOpenFeedback");
	}
	
	@Override
	public void onOpenRenrevexPlus() {
		record("onOpenRenrevexPlus");
	}
	
	@Override
	public void onOpenBeintoo() {
		record("onOpenBeintoo");
	}
}
