/*
 * Defines an asteroid that deals 25 damage and is coloured red.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidBombType extends AsteroidType {
	public AsteroidBombType(int id) {
		super(id);
		damage = 25;
		points = 15;
		color.set(1, 0.2f, 0.2f, 1);
	}
}
