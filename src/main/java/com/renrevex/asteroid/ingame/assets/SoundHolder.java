/*
 * Limits how often a sound repeats: after each play, further plays are ignored until time drops
 * back to zero. For example, with an interval of 0.1, a second call 0.05 seconds later makes no
 * sound.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.audio.Sound;

/**
 * A sound that plays at most once per interval. Sounds.update counts time down.
 */
public class SoundHolder {
	public Sound sound;
	public float interval;
	public float time;

	public SoundHolder(Sound sound, float interval) {
		this.sound = sound;
		this.interval = interval;
	}

	public void play(float volume) {
		if (time <= 0) {
			sound.play(volume);
			time = interval;
		}
	}

	public void dispose() {
		sound.dispose();
	}
}
