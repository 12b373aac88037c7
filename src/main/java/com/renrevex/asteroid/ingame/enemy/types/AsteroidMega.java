/*
 * Defines the largest asteroid, which breaks into 4 parts.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidMega extends AsteroidType {
	public AsteroidMega(int id) {
		super(id);
		life = 80;
		size = 3;
		impulse = 1;
		cash = 60;
		points = 80;
		split = 4;
	}
}
