// Stand-in for libGDX (not the engine): the engine's global handles, set by JoglApplication.
package com.badlogic.gdx;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Files files;
	public static Audio audio;
	public static Input input;
}
