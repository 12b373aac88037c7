// Stand-in for libGDX (not the engine): a sound effect.
package com.badlogic.gdx.audio;

public interface Sound {
	void play();
	void play(float volume);
	void dispose();
}
