/*
 * Defines an asteroid with 15 life, 15 points and a yellow colour.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidElectricType extends AsteroidType {
	public AsteroidElectricType(int id) {
		super(id);
		life = 15;
		points = 15;
		color.set(1, 1, 0.3f, 1);
	}
}
