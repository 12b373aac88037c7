// Stand-in for libGDX (not the engine): a music track.
package com.badlogic.gdx.audio;

public interface Music {
	void play();
	void pause();
	void stop();
	boolean isPlaying();
	void setLooping(boolean looping);
	void setVolume(float volume);
	float getVolume();
	void dispose();
}
