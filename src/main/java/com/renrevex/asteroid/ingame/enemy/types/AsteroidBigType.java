/*
 * Defines a large asteroid that breaks into 3 parts when destroyed.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidBigType extends AsteroidType {
	public AsteroidBigType(int id) {
		super(id);
		life = 40;
		size = 2;
		impulse = 1.5f;
		cash = 30;
		points = 40;
		split = 3;
	}
}
