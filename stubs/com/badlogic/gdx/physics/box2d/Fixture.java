// Stand-in for libGDX's Box2D wrapper (not the engine): a jbox2d fixture, whose shape is its own copy.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;
	private final Shape shape;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		fixture.setUserData(this);
		shape = new CircleShape((org.jbox2d.collision.shapes.CircleShape)fixture.getShape());
	}

	public Body getBody() {
		return body;
	}

	public Shape getShape() {
		return shape;
	}
}
