/*
 * Runs a shot in two phases: a half-second charge in which it only grows on screen, then a spawned
 * physics shot whose length grows while its damage and alpha decay until it is freed.
 */
package com.renrevex.asteroid.ingame.unit.shot;

import com.badlogic.gdx.math.MathUtils;
import com.renrevex.asteroid.ingame.assets.Sounds;
import com.renrevex.asteroid.ingame.render.GameRenderer;
import com.renrevex.asteroid.ingame.shot.Shot;

public class DevastatorShot extends UnitShot {
	

	@Override
	public void initShot(Shot shot) {
		initNormal(source, shot);
		shot.assetId = 2;
		shot.damageType = 13;
		shot.scale.x = 10;
		shot.scale.y = 0.1f;
		shot.spacing = 0.01f;
		shot.delay = 0.5f;
		shot.doubleShot = true;
		shot.color.r = 1.0f;
		shot.color.g = 1.0f;
		shot.color.b = 0.0f;
		shot.color.a = 1.0f;
		shot.colorBits = shot.color.toFloatBits();
		shot.additive = true;
	}

	@Override
	public void updateShot(Shot shot, float dt) {
		shot.time += dt;
		// Alpha falls 0.5 per second from 1, so the shot is gone after about 2 seconds; green
		// swings between 0 and 1 every 0.2 seconds, flickering between red and yellow.
		shot.color.a -= dt * 0.5f;
		shot.color.g = MathUtils.sin(shot.time * MathUtils.PI * 10) * 0.5f + 0.5f;
		if (shot.color.a < 0.0f) {
			shot.color.a = 0.0f;
		}
		shot.applyColor();
		if (shot.delay > 0.0f) {
			shot.delay -= dt;
			// Only the frame that pushes delay below zero spawns the body, widens the fixture and
			// plays the sound; delay is then clamped to 0, so this branch is not entered again.
			if (shot.delay < 0.0f) {
				shot.delay = 0.0f;
				shot.scale.x = 10;
				shot.scale.y = 1.0f;
				shot.spawn();
				shot.fixture.getShape().setRadius(0.5f);
				Sounds.play(Sounds.SHOT_MORTAR);
			}
			shot.scale.x += dt;
			shot.scale.y += dt * 3;
			GameRenderer.SHOT_LAYER_ADD.add(shot);
		}
		else if (shot.damage < 0.0f || shot.color.a <= 0.0f) {
			shot.active = false;
			shot.damage = 0;
			shot.free();
		}
		else {
			shot.scale.y += shot.speed * dt * 4.0f;
			shot.damage -= dt * 2;
			// Spacing oscillates within plus or minus 0.08.
			shot.spacing = 0.04f *2 * MathUtils.sin(shot.time * MathUtils.PI * 8);
			if (shot.scale.y > 20) {
				shot.scale.y = 20;
			}
			// Copies the physics position so drawing follows the simulated body.
			shot.pos.set(shot.body.getPosition());
			GameRenderer.SHOT_LAYER_ADD.add(shot);
		}
	}

	@Override
	public void onHit(Shot shot) {}

}
