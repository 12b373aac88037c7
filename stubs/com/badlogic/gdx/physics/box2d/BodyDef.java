// Stand-in for libGDX's Box2D wrapper (not the engine): how a body is made (see World).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	/** In jbox2d's order: static, kinematic, dynamic. */
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
	public boolean bullet;
}
