/*
 * Holds the default stats that subclasses override in their constructors and that Enemy.init
 * copies.
 */
package com.renrevex.asteroid.ingame.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrevex.asteroid.ingame.assets.Sounds;

/**
 * The stats an enemy is built from.
 */
public class EnemyType {
	public int id;
	public String name;
	public String description;
	
	public float life = 10;
	/**
	 * This value multiplies life in Enemy.init on top of the level and difficulty factors.
	 */
	public float lifeFactor = 1;
	public float damage = 10;
	public int cash = 10;
	public int points = 10;
	public float baseXp = 10;
	/** Diameter in world units */
	public float size = 1;
	/** Speed towards the station, in world units a second */
	public float impulse = 2;
	/** Width of the strip the enemy appears in */
	public float wide = 8;
	/** Parts it breaks into when destroyed, 0 for none */
	public int split;
	/**
	 * The subclasses set this to 1 for aliens and leave 0 for asteroids.
	 */
	public int assetId;
	public final Color color = new Color(1, 1, 1, 1);
	/**
	 * This value is a Sounds id, passed to Sounds.play when the enemy dies.
	 */
	public int explosionSound = Sounds.EXPLODE_ALIEN;
	
	public EnemyType(int id) {
		this.id = id;
	}
}
