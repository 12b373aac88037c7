/*
 * Loads the English text file from the internal assets and hands each tag and its text to
 * Translate, which screens later query by tag.
 */
package com.renrevex.asteroid.translation;

import com.badlogic.gdx.Gdx;
import com.renrevex.translation.Translate;

public class AsteroidTranslation {
	public static final String FILE = "data/translation/en.txt";

	/**
	 * Reads one "tag=text" a line; blank lines and lines starting with # are skipped.
	 */
	public static void loadTranslations() {
		// The pattern accepts both Windows and Unix line endings.
		String[] lines = Gdx.files.internal(FILE).readString().split("\r?\n");
		for (String line : lines) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			int eq = line.indexOf('=');
			// A line with no '=' (eq is -1) or one starting with '=' (eq is 0) would give no tag,
			// so it is skipped. Only the tag is trimmed, so spaces after '=' stay in the text.
			if (eq <= 0) continue;
			Translate.put(line.substring(0, eq).trim(), line.substring(eq + 1));
		}
	}
}
