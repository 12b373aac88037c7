/*
 * Symmetric encryption where encrypt returns raw bytes and decrypt takes them back as hex text.
 */
package com.renrevex.utils;

/**
 * Encrypts text for storage; the result is written as hex.
 */
public interface Crypt {
	byte[] encrypt(String text) throws Exception;

	byte[] decrypt(String hex) throws Exception;
}
