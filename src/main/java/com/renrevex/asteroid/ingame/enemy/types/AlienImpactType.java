/*
 * Defines the base alien: 20 life and faster than the default. It keeps a formation code that
 * subclasses pass through.
 */
package com.renrevex.asteroid.ingame.enemy.types;

import com.renrevex.asteroid.ingame.enemy.EnemyType;

public class AlienImpactType extends EnemyType {
	/** 0 line, 1 triple, 2 double */
	public int formation;
	
	public AlienImpactType(int id, int formation) {
		super(id);
		this.formation = formation;
		life = 20;
		impulse = 2.5f;
		cash = 15;
		points = 20;
		assetId = 1;
		color.set(0.5f, 0.3f, 1, 1);
	}
}
