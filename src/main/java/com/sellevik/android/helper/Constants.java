/*
 * Holds shared fixed values: the log tag, debug switch, analytics id and delay, and this
 * application's package name.
 */
package com.sellevik.android.helper;

/**
 * some generic constants
 */
public class Constants {
	public static final String TAG = "asteroid2";
	public static final boolean IS_DEBUG = false;

	public static String GOOGLE_ANALYTICS_ID = "UA-XXXXXXXX-X";
	public static final int GOOGLE_ANALYTICS_DELAY = 500;
	public static final String PACKAGE_NAME = "com.renrevex.games.ad2";
}
