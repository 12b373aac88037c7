// Stand-in for libGDX's Box2D wrapper (not the engine): how a fixture is made; the shape is copied.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density;
	public boolean isSensor;
}
