// Stand-in for libGDX (not the engine): one screen of a Game.
package com.badlogic.gdx;

public interface Screen {
	void render(float delta);
	void resize(int width, int height);
	void show();
	void hide();
	void pause();
	void resume();
	void dispose();
}
