/*
 * Sets the asteroid explosion sound and grey colour that all asteroid types share.
 */
package com.renrevex.asteroid.ingame.enemy.types;

import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.enemy.EnemyType;

public class AsteroidType extends EnemyType {
	public AsteroidType(int id) {
		super(id);
		explosionSound = Sounds.EXPLODE_ASTEROID;
		color.set(0.6f, 0.55f, 0.5f, 1);
	}
}
