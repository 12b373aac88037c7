/*
 * Defines an asteroid that keeps all the asteroid defaults.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AsteroidNormalType extends AsteroidType {
	public AsteroidNormalType(int id) {
		super(id);
	}
}
