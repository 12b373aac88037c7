/*
 * Opens each sound file through Gdx.audio.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Opens sounds through the engine's audio.
 */
public class GdxSoundManager implements SoundManager {
	@Override
	public Sound newSound(FileHandle file) {
		return Gdx.audio.newSound(file);
	}
}
