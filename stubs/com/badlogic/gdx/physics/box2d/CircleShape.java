// Stand-in for libGDX's Box2D wrapper (not the engine): a jbox2d circle.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		this(new org.jbox2d.collision.shapes.CircleShape());
	}

	CircleShape(org.jbox2d.collision.shapes.CircleShape shape) {
		super(shape);
	}
}
