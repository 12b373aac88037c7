/*
 * A global map from tag to text, filled by put while loading and read by fromTag. A later put for
 * the same tag replaces the earlier text.
 */
package com.renrevex.translation;

import java.util.HashMap;

/**
 * Texts by tag. A tag without text is returned as it is.
 */
public class Translate {
	private static final HashMap<String, String> texts = new HashMap<String, String>();

	public static String fromTag(String tag) {
		String text = texts.get(tag);
		// With no text loaded, the tag itself shows on screen instead of null.
		return text != null ? text : tag;
	}

	public static void put(String tag, String text) {
		texts.put(tag, text);
	}
}
