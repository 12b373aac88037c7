// Stand-in for libGDX (not the engine): a 2D vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(Vector2 v) {
		return set(v.x, v.y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 cpy() {
		return new Vector2(x, y);
	}

	public Vector2 sub(Vector2 v) {
		return set(x - v.x, y - v.y);
	}

	public Vector2 mul(float scalar) {
		return set(x * scalar, y * scalar);
	}

	public float len() {
		return (float)Math.sqrt(x * x + y * y);
	}

	public Vector2 nor() {
		float len = len();
		return len == 0 ? this : set(x / len, y / len);
	}

	public float dst2(Vector2 v) {
		float dx = v.x - x, dy = v.y - y;
		return dx * dx + dy * dy;
	}
}
