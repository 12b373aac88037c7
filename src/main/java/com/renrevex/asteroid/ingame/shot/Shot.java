/*
 * Holds the state of one pooled shot and the Box2D body that carries it. init resets every field
 * when the pool hands the object out, and spawn then creates a sensor body from pos, angle and
 * speed. free only marks the shot, while disable destroys the body and clears active. The
 * ShotBehavior in behavior decides what the shot does each frame and on a hit.
 */
package com.renrevex.asteroid.ingame.shot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.asteroid.ingame.logic.GameWorld;

public class Shot {
	public boolean active;
	public boolean markedToRemove;
	public ShotBehavior behavior;
	public int assetId;
	public int damageType;
	public final Vector2 scale = new Vector2();
	public float spacing;
	public float delay;
	public boolean doubleShot;
	public final Color color = new Color();
	public float colorBits;
	public boolean additive;
	public float time;
	public float damage;
	public float speed;
	/** Direction of flight, in radians */
	public float angle;
	public final Vector2 pos = new Vector2();
	public Body body;
	public Fixture fixture;
	
	/**
	 * Every field is reset because pooled shots are reused and would otherwise keep the last
	 * shot's values.
	 */
	public void init(ShotBehavior behavior) {
		this.behavior = behavior;
		active = true;
		markedToRemove = false;
		assetId = 0;
		damageType = 0;
		scale.set(1, 1);
		spacing = 0;
		delay = 0;
		doubleShot = false;
		color.set(1, 1, 1, 1);
		// Keeps colorBits in step with the white just set; after changing color, applyColor must
		// be called again.
		applyColor();
		additive = false;
		time = 0;
		damage = 0;
		speed = 0;
		angle = 0;
		pos.set(0, 0);
		body = null;
		fixture = null;
	}
	
	/**
	 * Creates the sensor body at pos, moving at speed along angle.
	 */
	public void spawn() {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		// Bullet mode makes Box2D check this fast body continuously, so a shot does not skip past
		// an enemy between steps.
		def.bullet = true;
		def.position.set(pos);
		def.angle = angle;
		body = GameWorld.world.createBody(def);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = ShotManager.shape;
		// A sensor reports contacts to GameWorld's listener but never pushes anything and is never
		// pushed.
		fixtureDef.isSensor = true;
		fixture = body.createFixture(fixtureDef);
		body.setUserData(this);
		// E.g. speed 8 at angle 0 gives velocity (8, 0), and at PI/2 it gives (0, 8).
		body.setLinearVelocity(new Vector2(MathUtils.cos(angle) * speed, MathUtils.sin(angle) * speed));
	}
	
	public void applyColor() {
		colorBits = color.toFloatBits();
	}
	
	public void free() {
		// Only marks the shot; its body stays in the world until disable runs.
		markedToRemove = true;
	}
	
	public void disable() {
		// The null check makes disable harmless on a shot that was never spawned or is already
		// disabled.
		if (body != null) {
			GameWorld.world.destroyBody(body);
			body = null;
			fixture = null;
		}
		active = false;
	}
}
