// Stand-in for libGDX (not the engine): device input; touches are not routed.
package com.badlogic.gdx;

public interface Input {
	void vibrate(int milliseconds);
}
