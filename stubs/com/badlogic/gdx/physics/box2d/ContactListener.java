// Stand-in for libGDX's Box2D wrapper (not the engine): told when two fixtures begin and end touching.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact contact);
	void endContact(Contact contact);
}
