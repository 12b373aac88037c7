// Stand-in for libGDX's JOGL desktop backend (not the engine): opens no window and draws nothing. On a
// thread of its own it calls create(), then render() about 60 times a second with the real frame time,
// until its thread is interrupted, then dispose(). Music and sounds open their file and make no sound.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoglApplication implements Application {
	private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private volatile boolean running = true;
	private float deltaTime;

	public JoglApplication(final ApplicationListener listener, String title, final int width, final int height, boolean useGL20) {
		Gdx.app = this;
		Gdx.files = new Files() {
			public FileHandle internal(String path) {
				return new FileHandle(path);
			}
		};
		Gdx.audio = new Audio() {
			public Music newMusic(FileHandle file) {
				open(file);
				return new StandInMusic();
			}

			public Sound newSound(FileHandle file) {
				open(file);
				return new Sound() {
					public void play() {
					}

					public void play(float volume) {
					}

					public void dispose() {
					}
				};
			}
		};
		Gdx.input = new Input() {
			public void vibrate(int milliseconds) {
			}
		};
		Gdx.graphics = new Graphics() {
			private final GLCommon gl = new GLCommon();

			public float getDeltaTime() {
				return deltaTime;
			}

			// Always the size given to the constructor, whereas the engine reports the window's
			// current size, which changes on resize.
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public GLCommon getGLCommon() {
				return gl;
			}
		};
		Thread loop = new Thread(title) {
			public void run() {
				listener.create();
				listener.resize(width, height);
				long last = System.nanoTime();
				while (running) {
					long now = System.nanoTime();
					deltaTime = (now - last) / 1e9f;
					last = now;
					List<Runnable> posted;
					synchronized (runnables) {
						posted = new ArrayList<Runnable>(runnables);
						runnables.clear();
					}
					for (Runnable runnable : posted) runnable.run();
					listener.render();
					long sleep = 16 - (System.nanoTime() - now) / 1000000;
					if (sleep > 0) {
						try {
							Thread.sleep(sleep);
						} catch (InterruptedException e) {
							running = false;
						}
					}
				}
				listener.pause();
				listener.dispose();
			}
		};
		loop.start();
	}

	/**
	 * Reads just one byte, so any readable file, even an empty one, loads as music or a sound. The
	 * engine instead decodes the audio and throws on a file it cannot decode.
	 */
	private static void open(FileHandle file) {
		try (InputStream in = file.read()) {
			in.read();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
		}
	}

	public void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	public void log(String tag, String message, Throwable exception) {
		System.out.println(tag + ": " + message);
		exception.printStackTrace(System.out);
	}

	public Preferences getPreferences(String name) {
		synchronized (preferences) {
			Preferences prefs = preferences.get(name);
			if (prefs == null) {
				prefs = new Preferences(name);
				preferences.put(name, prefs);
			}
			return prefs;
		}
	}

	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/** Keeps its playing and volume state. */
	static class StandInMusic implements Music {
		private boolean playing;
		private float volume = 1;

		public void play() {
			playing = true;
		}

		public void pause() {
			playing = false;
		}

		public void stop() {
			playing = false;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void setLooping(boolean looping) {
		}

		public void setVolume(float volume) {
			this.volume = volume;
		}

		public float getVolume() {
			return volume;
		}

		public void dispose() {
			playing = false;
		}
	}
}
