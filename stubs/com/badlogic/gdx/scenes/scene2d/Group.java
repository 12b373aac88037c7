// Stand-in for libGDX (not the engine): an actor holding other actors.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		actor.remove();
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) actor.parent = null;
	}

	public List<Actor> getActors() {
		return children;
	}

	public void clear() {
		for (Actor actor : children) actor.parent = null;
		children.clear();
	}

	/** The first actor of that name in this group or below it, or null. */
	public Actor findActor(String name) {
		for (Actor actor : children) {
			if (name.equals(actor.name)) return actor;
		}
		for (Actor actor : children) {
			if (actor instanceof Group) {
				Actor found = ((Group)actor).findActor(name);
				if (found != null) return found;
			}
		}
		return null;
	}

	public void act(float delta) {
		for (Actor actor : new ArrayList<Actor>(children)) actor.act(delta);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor actor : children) actor.draw(batch, parentAlpha * color.a);
	}
}
