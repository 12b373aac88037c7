/*
 * Draws one frame of the field from back to front: background, station, its units, active enemies,
 * then the shots queued in SHOT_LAYER_ADD with additive blending. Positions and sizes are in world
 * units, and the private draw converts them to pixels at SCALE and centres each region on its
 * position. The shot queue is emptied at the end of render, so shots must add themselves again on
 * every update.
 */
package com.renrevex.asteroid.ingame.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renrevex.asteroid.ingame.assets.HudAssets;
import com.renrevex.asteroid.ingame.background.Background;
import com.renrevex.asteroid.ingame.enemy.Enemy;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.shot.Shot;
import com.renrevex.asteroid.ingame.unit.Station;
import com.renrevex.asteroid.ingame.unit.Unit;

import java.util.ArrayList;

public class GameRenderer {
	/** Pixels a world unit */
	public static final float SCALE = 40;
	
	/** Shots drawn additively this frame; the shots add themselves while they update. */
	public static final ArrayList<Shot> SHOT_LAYER_ADD = new ArrayList<Shot>();
	
	public static void render(SpriteBatch batch) {
		Background.draw(batch);
		
		Station station = GameWorld.station;
		// The station is drawn at its diameter, 3 units or 120 pixels for radius 1.5.
		draw(batch, HudAssets.unitButtonBlue, station.pos.x, station.pos.y, station.radius * 2, station.radius * 2, 0);
		for (int i = 0; i < station.units.size; i++) {
			Unit unit = station.units.items[i];
			draw(batch, HudAssets.particleUnit, unit.pos.x, unit.pos.y, 1, 1, unit.angle);
		}
		
		for (int i = 0; i < EnemyManager.enemies.size; i++) {
			Enemy enemy = EnemyManager.enemies.items[i];
			if (enemy.active) {
				// The tint stays on the batch for everything drawn after it, until the reset to
				// white below.
				batch.setColor(enemy.color);
				// Asset id 0 draws an asteroid, and any other id draws the alien.
				TextureRegion region = enemy.type.assetId == 0 ? HudAssets.particleAsteroid[0] : HudAssets.particleAlien;
				draw(batch, region, enemy.pos.x, enemy.pos.y, enemy.size, enemy.size, enemy.angle);
			}
		}
		
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		for (Shot shot : SHOT_LAYER_ADD) {
			batch.setColor(shot.colorBits);
			// Scale (1, 1) gives a quad 0.25 by 0.1 units, or 10 by 4 pixels.
			draw(batch, HudAssets.particleElectric, shot.pos.x, shot.pos.y, shot.scale.y / 4, shot.scale.x / 10, shot.angle);
		}
		// Normal alpha blending is restored so that later drawing with the same batch is not
		// additive.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.setColor(Color.WHITE);
		SHOT_LAYER_ADD.clear();
	}
	
	/** Draws a region centred at a world position, width and height in world units. */
	private static void draw(SpriteBatch batch, TextureRegion region, float x, float y, float width, float height, float angle) {
		// E.g. x 6 and width 3 give w 120 and a left edge at 240 - 60 = 180; the origin at w/2,
		// h/2 makes the sprite rotate about its centre, and the angle is turned from radians into
		// the degrees the batch takes.
		float w = width * SCALE, h = height * SCALE;
		batch.draw(region, x * SCALE - w / 2, y * SCALE - h / 2, w / 2, h / 2, w, h, 1, 1, angle * MathUtils.radiansToDegrees);
	}
}
