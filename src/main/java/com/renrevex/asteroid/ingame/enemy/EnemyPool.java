/*
 * Pools reusable Enemy objects to avoid allocating them during play.
 */
package com.renrevex.asteroid.ingame.enemy;

import com.renrevex.asteroid.utils.Pool;

public class EnemyPool extends Pool<Enemy> {
	public EnemyPool() {
		super(Enemy.class);
	}
}
