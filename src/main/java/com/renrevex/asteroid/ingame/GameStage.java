/*
 * Builds and runs one level's screen. The constructor creates sounds, enemies, shots and the
 * physics world in dependency order, and then a 480x800 stage that holds the HUD. Each frame the
 * world is advanced unless the level is waiting for the start-wave button, then the world is
 * drawn, and the HUD is drawn on top. Showing the screen starts the in-game music and ads. Pausing
 * saves the game, and dispose releases what the constructor created.
 */
package com.renrevex.asteroid.ingame;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.hud.UnitHud;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.render.GameRenderer;
import com.renrevex.asteroid.ingame.shot.ShotManager;

/**
 * The screen of a running level: its world, and the HUD on its stage.
 */
public class GameStage implements Screen {
	public final Stage stage;
	private final SpriteBatch batch = new SpriteBatch();
	
	public GameStage() {
		// Sounds first: the enemy types keep the ids of their explosion sounds.
		Sounds.create();
		EnemyManager.create();
		ShotManager.create();
		// The world is created after the enemy and shot managers it uses.
		GameWorld.create();
		stage = new Stage(480, 800, false);
		stage.addActor(new UnitHud());
	}
	
	@Override
	public void render(float delta) {
		// While LevelManager.paused is set, the world and the level timer stand still, but the HUD
		// still acts, so its start-wave button can be clicked.
		if (!LevelManager.paused) GameWorld.update(delta);
		batch.begin();
		GameRenderer.render(batch);
		batch.end();
		stage.act(delta);
		// The stage is drawn after the batch has ended, so the HUD appears above the world.
		stage.draw();
	}
	
	@Override
	public void show() {
		Sounds.startMusic(Sounds.MUSIC_INGAME);
		GameContext.showInGameAds();
		GameContext.EVENT_HANDLER.onStartGame();
	}
	
	@Override
	public void pause() {
		GameContext.saveGameInBackground();
	}
	
	@Override
	public void dispose() {
		EnemyManager.dispose();
		ShotManager.dispose();
		GameWorld.dispose();
		stage.dispose();
		batch.dispose();
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void hide() {
		GameContext.EVENT_HANDLER.onHideAds();
	}
	
	@Override
	public void resume() {
	}
}
