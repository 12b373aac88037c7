// Stand-in for libGDX's Box2D wrapper (not the engine): hands on to the pure-Java port jbox2d, so bodies
// move and contacts reach the ContactListener for real.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

public class World {
	final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef jdef = new org.jbox2d.dynamics.BodyDef();
		jdef.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
		jdef.position.set(def.position.x, def.position.y);
		jdef.angle = def.angle;
		jdef.bullet = def.bullet;
		return new Body(world.createBody(jdef));
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public int getBodyCount() {
		return world.getBodyCount();
	}

	public void setContactListener(final ContactListener listener) {
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				// A new Contact is made for each callback, whereas libGDX reuses one object.
				listener.beginContact(new Contact(contact));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, Manifold oldManifold) {
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {
			}
		});
	}

	/**
	 * Releases nothing in this stub, whereas libGDX frees the native world.
	 */
	public void dispose() {
	}
}
