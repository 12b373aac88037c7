/*
 * A growable pool of reusable objects, created by reflection through their no-argument
 * constructor. get() reuses a parked slot past size or builds a new instance there, remove() parks
 * an object behind the live range, and dispose() forgets every object.
 */
package com.renrevex.asteroid.utils;

import java.lang.reflect.Array;

/**
 * Keeps the objects in use in items[0..size); removed ones stay behind them and get() hands them out again.
 */
public class Pool<T> {
	private final Class<T> type;
	public T[] items;
	public int size;
	
	public Pool(Class<T> type) {
		this.type = type;
		items = newArray(16);
	}
	
	@SuppressWarnings("unchecked")
	private T[] newArray(int length) {
		return (T[])Array.newInstance(type, length);
	}
	
	public T get() {
		// When the array is full its capacity doubles, for example 16 to 32 to 64, and the
		// existing entries are copied over.
		if (size == items.length) {
			T[] larger = newArray(size * 2);
			System.arraycopy(items, 0, larger, 0, size);
			items = larger;
		}
		// A slot past size may hold an object removed earlier. It is handed out with whatever
		// state it had, so callers must reset it.
		if (items[size] == null) {
			try {
				// T needs an accessible constructor without arguments; any reflective failure is
				// rethrown unchecked.
				items[size] = type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return items[size++];
	}
	
	/**
	 * The ones after index move down by one, so their order is kept, and the removed one goes behind them.
	 */
	public void remove(int index) {
		T item = items[index];
		// Example: with size 4, remove(1) copies items 2 and 3 down to 1 and 2, puts the removed
		// object at 3, and size becomes 3.
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = item;
	}
	
	public void dispose() {
		size = 0;
		// The fresh array drops every pooled object, so later get() calls construct new ones.
		items = newArray(16);
	}
}
