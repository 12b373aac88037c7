/*
 * Implements Crypt with javax.crypto AES in CBC mode with PKCS5 padding, using key and IV specs
 * fixed at construction. Callers turn encrypt's bytes into text with bytesToHex. decrypt parses
 * that hex with hexToBytes, decrypts it, and then checks that the result is valid UTF-8.
 * Subclasses supply another key and IV through the protected constructor.
 */
package com.renrevex.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a fixed key and IV. Text is UTF-8; a wrong key or bad hex makes decrypt throw.
 */
public class MCrypt implements Crypt {
	private static final String KEY = "q7Rv2kLm9XwT4bNc";
	private static final String IV = "Hs3eP8uZa1Yd6GfJ";

	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public MCrypt() {
		this(KEY, IV);
	}

	protected MCrypt(String key, String iv) {
		// Both strings become bytes as US-ASCII. AES accepts only 16, 24 or 32 key bytes and CBC
		// needs a 16-byte IV. Cipher.init enforces this, so a wrong length fails at the first
		// encrypt or decrypt, not here.
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
		this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.US_ASCII));
	}

	@Override
	public byte[] encrypt(String text) throws Exception {
		// A new Cipher is created on every call, because a Cipher instance holds state between
		// calls and is not thread-safe.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		// PKCS5 always pads up to the next 16-byte block: 5 UTF-8 bytes encrypt to 16, and exactly
		// 16 bytes encrypt to 32.
		return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public byte[] decrypt(String hex) throws Exception {
		// Null and empty input fail here with a plain message instead of inside the cipher.
		if (hex == null || hex.length() == 0) throw new Exception("Empty string");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		// doFinal throws BadPaddingException when the padding check fails. A non-block length,
		// such as 8 bytes, throws IllegalBlockSizeException.
		byte[] data = cipher.doFinal(hexToBytes(hex));
		// A wrong key passes the padding check now and then; its garbage is almost never UTF-8.
		StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data));
		// Reached only if the strict decoder, whose default action reports malformed input,
		// decoded the bytes without a CharacterCodingException. The decoded text itself is
		// discarded.
		return data;
	}

	public static String bytesToHex(byte[] data) {
		// Null input gives null.
		if (data == null) return null;
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Each byte becomes two lowercase digits, high nibble first. Masking with 0xf undoes
			// sign extension, so byte -1 gives "ff".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	private static byte[] hexToBytes(String hex) throws Exception {
		// Each byte needs exactly two digits, so an odd length can never be parsed.
		if (hex.length() % 2 != 0) throw new Exception("Odd hex length");
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Character.digit accepts upper and lower case and returns -1 for any other character.
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) throw new Exception("Not hex: " + hex.substring(i * 2, i * 2 + 2));
			// Example: "a7" gives 10 << 4 | 7 = 167, which is stored as byte -89.
			data[i] = (byte) (hi << 4 | lo);
		}
		return data;
	}
}
