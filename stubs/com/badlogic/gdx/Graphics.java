// Stand-in for libGDX (not the engine): frame time and the GL handle; nothing is drawn.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public interface Graphics {
	float getDeltaTime();
	int getWidth();
	int getHeight();
	GLCommon getGLCommon();
}
