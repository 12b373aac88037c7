/*
 * Defines a small, fast and fragile asteroid.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidCometType extends AsteroidType {
	public AsteroidCometType(int id) {
		super(id);
		life = 8;
		size = 0.8f;
		impulse = 3.5f;
		color.set(0.6f, 0.9f, 1, 1);
	}
}
