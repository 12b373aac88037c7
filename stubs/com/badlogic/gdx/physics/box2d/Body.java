// Stand-in for libGDX's Box2D wrapper (not the engine): a jbox2d body (see World).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private Object userData;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef jdef = new org.jbox2d.dynamics.FixtureDef();
		jdef.shape = def.shape.shape;
		jdef.density = def.density;
		jdef.isSensor = def.isSensor;
		return new Fixture(this, body.createFixture(jdef));
	}

	/**
	 * Returns a new vector each call, whereas libGDX reuses one vector per body, so a kept result
	 * won't follow later moves.
	 */
	public Vector2 getPosition() {
		Vec2 p = body.getPosition();
		return new Vector2(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public void setTransform(Vector2 position, float angle) {
		body.setTransform(new Vec2(position.x, position.y), angle);
	}

	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return new Vector2(v.x, v.y);
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}
}
