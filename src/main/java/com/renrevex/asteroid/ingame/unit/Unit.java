/*
 * Represents one turret on the station. Each update counts the reload down, and once the reload is
 * over it picks the closest active enemy, turns toward it and fires its weapon through
 * ShotManager.
 */
package com.renrevex.asteroid.ingame.unit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.renrevex.asteroid.ingame.enemy.Enemy;
import com.renrevex.asteroid.ingame.enemy.EnemyManager;
import com.renrevex.asteroid.ingame.shot.ShotManager;
import com.renrevex.asteroid.ingame.unit.shot.UnitShot;

/**
 * A unit on the station. The public fields are saved, the transient ones are built by Station.load.
 */
public class Unit {
	public int type;
	public float x;
	public float y;
	
	public transient Vector2 pos = new Vector2();
	/** Aim, in radians */
	public transient float angle;
	public transient float speed;
	public transient float damage;
	public transient float range;
	public transient float cooldown;
	public transient float reload;
	public transient UnitShot weapon;
	
	/**
	 * Fires at the nearest active enemy in range once the cooldown is over.
	 */
	public void update(float dt) {
		if (reload > 0) {
			reload -= dt;
			// The frame that brings reload to zero or below does not fire; the next frame does.
			return;
		}
		Enemy target = null;
		// Squared distances avoid square roots, and the strict comparison leaves out an enemy
		// exactly at range, 10 units away.
		float nearest = range * range;
		for (int i = 0; i < EnemyManager.enemies.size; i++) {
			Enemy enemy = EnemyManager.enemies.items[i];
			if (enemy.active && !enemy.markedToRemove && enemy.pos.dst2(pos) < nearest) {
				nearest = enemy.pos.dst2(pos);
				target = enemy;
			}
		}
		if (target != null) {
			// The angle is set before shooting because the weapon copies it into the shot.
			angle = MathUtils.atan2(target.pos.y - pos.y, target.pos.x - pos.x);
			ShotManager.shoot(weapon);
			reload = cooldown;
		}
	}
}
