// Stand-in for libGDX (not the engine): the math helpers the project calls.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	public static final float PI = (float)Math.PI;
	public static final float radiansToDegrees = 180f / PI;
	public static final Random random = new Random();

	/**
	 * Uses exact Math.sin, whereas libGDX reads a lookup table, so results can differ slightly.
	 */
	public static float sin(float radians) {
		return (float)Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float)Math.cos(radians);
	}

	public static float atan2(float y, float x) {
		return (float)Math.atan2(y, x);
	}

	/** A random number from start to end, both included. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	public static float random(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}
}
