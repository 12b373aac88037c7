/*
 * Behaves exactly like MCrypt but is constructed with a different key and IV pair.
 */
package com.renrevex.utils;

/**
 * The earlier crypter: the same scheme with its own key and IV, kept to read older saves.
 */
public class OldMCrypt extends MCrypt {
	public OldMCrypt() {
		super("Wd5nJ0sQx8CtE3hV", "m2UuY2eNp6ElT5aC");
	}
}
