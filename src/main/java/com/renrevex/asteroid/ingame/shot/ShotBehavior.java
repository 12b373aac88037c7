/*
 * Lets each kind of shot set up its shots, move them each frame and react when GameWorld reports a
 * hit on an active enemy.
 */
package com.renrevex.asteroid.ingame.shot;

/**
 * What a kind of shot does; ShotManager calls it for each of its shots.
 */
public interface ShotBehavior {
	void initShot(Shot shot);
	void updateShot(Shot shot, float dt);
	void onHit(Shot shot);
}
