/*
 * Defines an impact alien that deals 15 damage and is coloured yellow.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AlienElectricType extends AlienImpactType {
	public AlienElectricType(int id, int formation) {
		super(id, formation);
		damage = 15;
		color.set(1, 1, 0.3f, 1);
	}
}
