/*
 * Receives the result of an asynchronous platform call once it completes.
 */
package com.renrevex.asteroid;

/**
 * Result of an asynchronous platform call.
 */
public interface Callback<T> {
	void complete(T result);
}
