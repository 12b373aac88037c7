/*
 * A pool of reusable Shot objects, built on the shared Pool for the Shot class.
 */
package com.renrevex.asteroid.ingame.shot;

import com.renrevex.asteroid.utils.Pool;

public class ShotPool extends Pool<Shot> {
	public ShotPool() {
		super(Shot.class);
	}
}
