// Stand-in for libGDX's Box2D wrapper (not the engine): a contact between two fixtures.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact contact;

	Contact(org.jbox2d.dynamics.contacts.Contact contact) {
		this.contact = contact;
	}

	public Fixture getFixtureA() {
		return (Fixture)contact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture)contact.getFixtureB().getUserData();
	}
}
