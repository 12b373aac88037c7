/*
 * Creates the station's circular body when constructed and, through load, a smaller body and a
 * weapon for each unit taken from its pool. Both kinds of body carry their owner as user data,
 * which GameWorld's contact listener uses to detect an enemy reaching the station or a unit.
 * afterLoad sets life from the station level, and update lets every unit aim and fire.
 */
package com.renrevex.asteroid.ingame.unit;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.asteroid.ingame.GameStats;
import com.renrevex.asteroid.ingame.logic.GameWorld;
import com.renrevex.asteroid.ingame.unit.shot.DevastatorShot;
import com.renrevex.asteroid.utils.Pool;

/**
 * The station at the bottom of the field and its units.
 */
public class Station {
	public final Pool<Unit> units = new Pool<Unit>(Unit.class);
	/**
	 * Centred horizontally near the bottom, at (6, 2) on the 12 unit wide field.
	 */
	public final Vector2 pos = new Vector2(GameWorld.WIDTH / 2, 2);
	public final float radius = 1.5f;
	public float life;
	public float maxLife;
	
	public Station() {
		// GameWorld.world must already exist, because the body is created in it.
		createBody(pos, radius).setUserData(this);
	}
	
	private static Body createBody(Vector2 pos, float radius) {
		// The def keeps its default type, so the body is static.
		BodyDef def = new BodyDef();
		def.position.set(pos);
		Body body = GameWorld.world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the shape can be freed right away.
		shape.dispose();
		return body;
	}
	
	/**
	 * Builds a unit's body and weapon from its saved fields.
	 */
	public void load(Unit unit) {
		unit.pos.set(unit.x, unit.y);
		// Each unit gets a 0.4 unit circle at its saved x and y.
		createBody(unit.pos, 0.4f).setUserData(unit);
		
		// Every unit fires a DevastatorShot; its damage grows with the station level.
		DevastatorShot weapon = new DevastatorShot();
		weapon.source = unit;
		unit.weapon = weapon;
		unit.speed = 8;
		// E.g. station level 3 gives 15 + 5 * 2 = 25 damage.
		unit.damage = 15 + 5 * (GameStats.level.value - 1);
		unit.range = 10;
		unit.cooldown = 1.5f;
		// A reload of zero lets the unit fire on its first update that finds a target.
		unit.reload = 0;
	}
	
	public void afterLoad() {
		// E.g. level 3 gives 100 + 20 * 2 = 140, and life starts full.
		maxLife = 100 + 20 * (GameStats.level.value - 1);
		life = maxLife;
	}
	
	public void update(float dt) {
		for (int i = 0; i < units.size; i++) {
			units.items[i].update(dt);
		}
	}
}
