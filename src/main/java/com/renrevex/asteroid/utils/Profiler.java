/*
 * Holds one global flag that init derives from a level number and other code reads.
 */
package com.renrevex.asteroid.utils;

/**
 * Debug switch: a level above 0 turns on extra logging.
 */
public class Profiler {
	public static boolean IS_PROFILING;

	public static void init(int level) {
		IS_PROFILING = level > 0;
	}
}
