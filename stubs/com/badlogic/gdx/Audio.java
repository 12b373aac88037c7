// Stand-in for libGDX (not the engine): opens music and sounds, which make no sound.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	Music newMusic(FileHandle file);
	Sound newSound(FileHandle file);
}
