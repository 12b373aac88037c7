// Stand-in for libGDX (not the engine): GL calls, which draw nothing.
package com.badlogic.gdx.graphics;

public class GLCommon {
	public void glClear(int mask) {
	}
}
