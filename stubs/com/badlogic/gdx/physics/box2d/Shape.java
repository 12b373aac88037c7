// Stand-in for libGDX's Box2D wrapper (not the engine): a jbox2d shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	public float getRadius() {
		return shape.m_radius;
	}

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}

	/**
	 * Frees nothing in this stub; libGDX releases the native shape.
	 */
	public void dispose() {
	}
}
