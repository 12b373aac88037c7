/*
 * Defines a tentacle type with 30 life and the alien assets and colour.
 */
package com.renrevex.asteroid.ingame.enemy.types;

import com.renrevex.asteroid.ingame.enemy.EnemyType;

public class AlienBossTentacle extends EnemyType {
	public boolean tongue;
	public int[] assetTypes;
	
	public AlienBossTentacle(int id) {
		super(id);
		life = 30;
		assetId = 1;
		color.set(0.8f, 0.3f, 1, 1);
	}
}
