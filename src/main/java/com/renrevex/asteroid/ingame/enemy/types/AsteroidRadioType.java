/*
 * Defines a green asteroid with 15 life and 15 points that plays the radioactive explosion sound.
 */
package com.renrevex.asteroid.ingame.enemy.types;

import com.renrevex.asteroid.ingame.assets.Sounds;

public class AsteroidRadioType extends AsteroidType {
	public AsteroidRadioType(int id) {
		super(id);
		life = 15;
		points = 15;
		explosionSound = Sounds.EXPLODE_RADIOACTIVE;
		color.set(0.3f, 1, 0.3f, 1);
	}
}
