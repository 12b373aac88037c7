// Stand-in for libGDX's Box2D wrapper (not the engine): told when two fixtures begin touching.
package com.badlogic.gdx.physics.box2d;

/**
 * Only beginContact here; libGDX's listener also has endContact, preSolve and postSolve.
 */
public interface ContactListener {
	void beginContact(Contact contact);
}
