/*
 * Holds one pooled enemy. init copies a type's stats scaled by the level and difficulty factors.
 * update waits out spawnTime, then spawn builds a Box2D body aimed at the station, and after that
 * pos and angle follow the body each frame. hit takes life and, on death, pays cash, score and xp
 * once and marks the enemy for removal. A destroyed enemy of a splitting type then breaks up.
 * disable frees the body so the pooled object can be reused.
 */
package com.renrevex.asteroid.ingame.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.logic.GameWorld;

public class Enemy {
	public EnemyType type;
	public int typeId;
	/** true from spawn() until disable() */
	public boolean active;
	public boolean markedToRemove;
	/** true when its life ran out, not when it reached the station */
	public boolean destroyed;
	public float spawnTime;
	public float levelFactor;
	public float lifeFactor;
	public float size;
	public float life;
	public float maxLife;
	public float damage;
	public int cash;
	public int points;
	public float radius2;
	public float angle;
	public final Color color = new Color();
	public final Vector2 pos = new Vector2();
	public Body body;
	
	public void init(EnemyType type, float levelFactor, float lifeFactor) {
		this.type = type;
		typeId = type.id;
		this.levelFactor = levelFactor;
		this.lifeFactor = lifeFactor;
		active = false;
		markedToRemove = false;
		destroyed = false;
		spawnTime = 0;
		angle = 0;
		size = type.size;
		// Life is the type's life times its lifeFactor times both factors. For example, 10 × 1 ×
		// 1.5 for level 2 × 0.75 for easy gives 11.25.
		life = type.life * type.lifeFactor * levelFactor * lifeFactor;
		maxLife = life;
		damage = type.damage * levelFactor;
		cash = type.cash;
		// The points are truncated, so 10 points at levelFactor 1.25 give 12.
		points = (int)(type.points * levelFactor);
		color.set(type.color);
	}
	
	/**
	 * Creates the body at the top of the field, at a random x of the type's strip, pushed towards the station.
	 */
	public void spawn() {
		float radius = size / 2;
		radius2 = radius * radius;
		// x is within half the strip width of the centre, and y is one radius above the top edge,
		// so the enemy enters the field from just out of view.
		pos.set(GameWorld.WIDTH / 2 + MathUtils.random(-type.wide / 2, type.wide / 2), GameWorld.HEIGHT + radius);
		
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(pos);
		body = GameWorld.world.createBody(def);
		
		FixtureDef fixtureDef = new FixtureDef();
		// The circle shape is shared by every enemy, so its radius is set again before each
		// fixture is made.
		EnemyManager.shape.setRadius(radius);
		fixtureDef.shape = EnemyManager.shape;
		// A mass of 1, so the impulse is the speed
		fixtureDef.density = 1 / (MathUtils.PI * radius2);
		body.createFixture(fixtureDef);
		body.setUserData(this);
		
		// cpy keeps the station's position unchanged. The normalised direction is scaled by
		// type.impulse.
		Vector2 impulse = GameWorld.station.pos.cpy().sub(pos).nor().mul(type.impulse);
		body.applyLinearImpulse(impulse, pos);
		active = true;
	}
	
	public void update(float dt) {
		if (!active) {
			spawnTime -= dt;
			// An enemy marked before it spawned never gets a body.
			if (spawnTime <= 0 && !markedToRemove) spawn();
			return;
		}
		if (markedToRemove) {
			// Only a whole enemy of a splitting type breaks up, its parts sharing its full life; the parts
			// are smaller than the type.
			if (destroyed && type.split > 0 && size >= type.size) {
				life = maxLife;
				EnemyManager.split(this, type.split);
			}
			return;
		}
		pos.set(body.getPosition());
		angle = body.getAngle();
		// An enemy that falls below the bottom edge is marked but not destroyed, so it gives no
		// reward and does not split.
		if (pos.y < -size) markedToRemove = true;
	}
	
	public void hit(int damageType, float damage) {
		// This guard makes sure the rewards are paid only on the hit that first empties life.
		if (!active || markedToRemove) return;
		
		life -= damage;
		if (life <= 0) {
			life = 0;
			destroyed = true;
			markedToRemove = true;
			GameStats.cash.value += cash;
			GameStats.cash.update();
			GameStats.score.value += points;
			GameStats.score.update();
			// The xp is truncated to a whole number.
			GameStats.xp.value += (int)(type.baseXp * levelFactor);
			GameStats.xp.update();
			Sounds.play(type.explosionSound);
		}
	}
	
	public void disable() {
		// The null check lets disable run more than once, and also on an enemy that never spawned.
		if (body != null) {
			GameWorld.world.destroyBody(body);
			body = null;
		}
		active = false;
	}
}
