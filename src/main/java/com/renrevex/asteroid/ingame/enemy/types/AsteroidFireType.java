/*
 * Defines an asteroid with 15 life, 15 damage and an orange colour.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidFireType extends AsteroidType {
	public AsteroidFireType(int id) {
		super(id);
		life = 15;
		damage = 15;
		points = 15;
		color.set(1, 0.5f, 0.1f, 1);
	}
}
