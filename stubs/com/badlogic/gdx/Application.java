// Stand-in for libGDX (not the engine): the running application.
package com.badlogic.gdx;

public interface Application {
	void log(String tag, String message);
	void log(String tag, String message, Throwable exception);
	Preferences getPreferences(String name);
	/** Runs the runnable on the render thread before the next frame. */
	void postRunnable(Runnable runnable);
}
