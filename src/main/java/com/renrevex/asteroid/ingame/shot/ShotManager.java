package com.renrevex.asteroid.ingame.shot;

import com.badlogic.gdx.physics.box2d.CircleShape;

public class ShotManager {

	public static final int				MAX_TYPES = 20;
	
	protected static CircleShape		shape;

	private static ShotPool				shots;

	
	/**
	 * Creates all the basic shot type objects.
	 */
	public static void create() {
		
		shape = new CircleShape();
		shape.setRadius(0.1f);
		shots = new ShotPool();
		
	}
	
	/**
	 * Disposes all the basic shot type objects.
	 */
	public static void dispose() {
		// Each field is checked for null, so dispose is harmless before create or when called
		// twice.
		if (shots != null) {
			shots.dispose();
			shots = null;
		}
		if (shape != null) {
			shape.dispose();
			shape = null;
		}
	}
	
	public static void update(float dt) {
		for (int i = 0; i < shots.size; i++) {
			Shot shot = shots.items[i];
			if (shot.active) {
				shot.behavior.updateShot(shot, dt);
			}
			// This is checked even for inactive shots, so a shot marked during its own update is
			// dropped in the same pass.
			if (shot.markedToRemove) {
				shot.disable();
				// Stepping i back makes the loop look at slot i again after the removal.
				shots.remove(i--);
			}
		}
	}
	
	/**
	 * Creates a new shot and adds it to the list of shot that needs to be updated.
	 * 
	 * @param behavior
	 * 			ShotBehavior used by the shot.
	 * @return
	 * 			A reference to the new created shot.
	 */
	public static Shot shoot(ShotBehavior behavior) {
		Shot shot = shots.get();
		shot.init(behavior);
		behavior.initShot(shot);
		return shot;
	}
	
}
