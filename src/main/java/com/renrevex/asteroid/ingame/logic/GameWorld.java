/*
 * Keeps the Box2D world, the station and the game-over flag as shared static state, and runs a
 * level from them. create must run before anything that builds bodies, then createFirstUnit places
 * the starting unit. Each update steps physics, which fires the contact listener, and then
 * advances the level, station, enemies and shots. The contact that drops station life to zero or
 * below runs gameOver, which reports the score and hands control to GameContext.
 */
package com.renrevex.asteroid.ingame.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.renrevex.asteroid.GameContext;
import com.renrevex.asteroid.ingame.GameSettings;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.enemy.Enemy;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.level.LevelManager;
import com.renrevex.asteroid.ingame.shot.Shot;
import com.renrevex.asteroid.ingame.shot.ShotManager;
import com.renrevex.asteroid.ingame.unit.Station;
import com.renrevex.asteroid.ingame.unit.Unit;

/**
 * The Box2D world of a level, in world units: the field is WIDTH x HEIGHT, 40 pixels a unit.
 */
public class GameWorld {
	public static final float WIDTH = 12;
	public static final float HEIGHT = 20;
	
	/**
	 * Null after dispose until the next create, and every call that creates or destroys a body
	 * reads it.
	 */
	public static World world;
	public static Station station;
	/** Set when the station is destroyed; the game can't be paused after that */
	public static boolean gameOver;
	
	public static void create() {
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(contacts);
		// Must follow the world's creation, because the station's constructor creates its body in
		// world.
		station = new Station();
		gameOver = false;
	}
	
	public static void dispose() {
		// The null check lets dispose run twice, or before any create.
		if (world != null) {
			world.dispose();
			world = null;
		}
	}
	
	/**
	 * Takes a unit from the station's pool as type 0, one unit above the station centre, e.g. (6,
	 * 3) for the station at (6, 2); load builds its body and weapon, and afterLoad fills life to
	 * maxLife.
	 */
	public static void createFirstUnit() {
		Unit unit = station.units.get();
		unit.type = 0;
		unit.x = station.pos.x;
		unit.y = station.pos.y + 1;
		station.load(unit);
		station.afterLoad();
	}
	
	public static void update(float dt) {
		// A long frame, such as the first after loading, is stepped as 1/30 s so nothing passes through.
		world.step(Math.min(dt, 1 / 30f), 6, 2);
		// After game over the score stays as submitted while the end screen fades in.
		if (!gameOver) {
			LevelManager.update(dt);
			station.update(dt);
		}
		// Enemies and shots keep moving after game over.
		EnemyManager.update(dt);
		ShotManager.update(dt);
	}
	
	/**
	 * Bodies are not destroyed here: enemies and shots are only marked, their managers remove them.
	 */
	private static final ContactListener contacts = new ContactListener() {
		@Override
		public void beginContact(Contact contact) {
			Object a = contact.getFixtureA().getBody().getUserData();
			Object b = contact.getFixtureB().getBody().getUserData();
			// Box2D gives the two fixtures in either order, so both orders are tried, and collide
			// acts only on the order that matches.
			collide(a, b);
			collide(b, a);
		}
	};
	
	private static void collide(Object a, Object b) {
		if (a instanceof Shot && b instanceof Enemy) {
			Shot shot = (Shot)a;
			Enemy enemy = (Enemy)b;
			if (shot.active && enemy.active) {
				enemy.hit(shot.damageType, shot.damage);
				shot.behavior.onHit(shot);
			}
		} else if (a instanceof Enemy && (b instanceof Station || b instanceof Unit)) {
			Enemy enemy = (Enemy)a;
			// The mark makes each enemy count once, even if it touches the station and a unit in
			// the same step, e.g. damage 20 takes life 100 to 80 only once.
			if (enemy.active && !enemy.markedToRemove) {
				enemy.markedToRemove = true;
				station.life -= enemy.damage;
				Sounds.play(Sounds.HIT_UNIT);
				Sounds.vibrate(50);
				// The flag stops a second enemy in the same step from ending the game again.
				if (station.life <= 0 && !gameOver) gameOver();
			}
		}
	}
	
	private static void gameOver() {
		gameOver = true;
		// Clamped so that a hit larger than the remaining life shows 0, not a negative value.
		station.life = 0;
		int score = GameStats.score.value;
		GameContext.EVENT_HANDLER.onGameOver(score, LevelManager.level.wave);
		// onGameOver is told in every mode, but the score is submitted only in game mode 1 and
		// only when signed in.
		if (LevelManager.gameMode == 1 && GameContext.EVENT_HANDLER.isSignedIn()) {
			GameContext.EVENT_HANDLER.onSubmitScore(score);
		}
		// Asked again, so the end screen's ranking holds the final score.
		if (LevelManager.gameMode == 1) GameSettings.loadRanking();
		GameContext.gameOver();
	}
}
