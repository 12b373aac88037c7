/*
 * Base for unit weapons, tying a ShotBehavior to the unit that fires it.
 */
package com.renrevex.asteroid.ingame.unit.shot;

import com.renrevex.asteroid.ingame.shot.Shot;
import com.renrevex.asteroid.ingame.shot.ShotBehavior;
import com.renrevex.asteroid.ingame.unit.Unit;

/**
 * A unit's weapon: one behaviour a unit, fired through ShotManager.shoot.
 */
public abstract class UnitShot implements ShotBehavior {
	public Unit source;
	
	/**
	 * Places the shot at the source and aims it with the source's speed and damage.
	 */
	public void initNormal(Unit source, Shot shot) {
		// The position is copied, so the shot starts at the unit but does not follow it.
		shot.pos.set(source.pos);
		shot.angle = source.angle;
		shot.speed = source.speed;
		shot.damage = source.damage;
	}
}
