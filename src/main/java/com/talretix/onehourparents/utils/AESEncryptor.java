/*
 * Both public methods build the key the same way through key(seed) and share one layout: hex of
 * the IV followed by the cipher text. Output of encrypt therefore decrypts only with the same
 * seed. Encrypting one text twice gives different strings, because each call draws a new IV.
 */
package com.talretix.onehourparents.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (CBC, PKCS5 padding) with a key made from a seed text (first 16 bytes of its SHA-256).
 * encrypt gives hex of a random 16-byte IV followed by the cipher text; decrypt reverses it with the
 * same seed.
 */
public class AESEncryptor {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(seed), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
		// The padded cipher text is a multiple of 16 bytes. A 5-byte text pads to 16, so the
		// output is 32 bytes, or 64 hex characters.
		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return toHex(out);
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] data = fromHex(encrypted);
		// Padding always yields at least one cipher block, so 16 bytes or fewer cannot hold both
		// the IV and the data.
		if (data.length <= IV_LENGTH) {
			throw new IllegalArgumentException("not an encrypted text");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(seed), new IvParameterSpec(data, 0, IV_LENGTH));
		// A wrong seed or altered data typically fails here with a padding exception rather than
		// returning text.
		byte[] clear = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		return new String(clear, "UTF-8");
	}

	private static SecretKeySpec key(String seed) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		// AES-128 takes a 16-byte key, so the 32-byte digest is cut to its first half.
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two lowercase digits, high nibble first. The masks drop the sign
			// extension of negative bytes, so -1 gives "ff".
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Character.digit returns -1 for a character that is not hex. Both upper and lower
			// case digits are accepted.
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex");
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
