/*
 * Defines the final boss: large, slow, tough and heavily rewarded. Level adds it as the last enemy
 * of the campaign's last wave.
 */
package com.renrevex.asteroid.ingame.enemy.types;

import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.enemy.EnemyType;

public class AlienBossType extends EnemyType {
	public AlienBossType(int id) {
		super(id);
		life = 150;
		damage = 50;
		size = 3;
		impulse = 0.5f;
		cash = 200;
		points = 500;
		assetId = 1;
		explosionSound = Sounds.EXPLODE_ALIEN_BOSS;
		color.set(0.8f, 0.3f, 1, 1);
	}
}
