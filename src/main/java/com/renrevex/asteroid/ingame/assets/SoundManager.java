/*
 * Lets each platform decide how a sound effect is created from a file.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Creates sound effects, so each platform can choose how sounds are opened.
 */
public interface SoundManager {
	Sound newSound(FileHandle file);
}
