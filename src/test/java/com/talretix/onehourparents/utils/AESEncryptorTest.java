/*
 * Encrypts a password with AESEncryptor under a fixed seed, checks that it decrypts back, and
 * checks that another seed does not give it back.
 */
package com.talretix.onehourparents.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved login password (pref password_jiami) is kept AES-encrypted under a seed. */
@RunWith(RobolectricTestRunner.class)
public class AESEncryptorTest {
	private static final String SEED = "AES_SEED_PLACEHOLDER";

	@Test
	public void theSavedPasswordDecryptsBackWithTheSameSeed() throws Exception {
		// The mixed text checks that non-ASCII characters survive the round trip and that the
		// plain ASCII part does not show in the saved form.
		String saved = AESEncryptor.encrypt(SEED, "abc123密码");
		assertFalse(saved.contains("abc123"));
		assertEquals("abc123密码", AESEncryptor.decrypt(SEED, saved));
	}

	@Test
	public void anotherSeedDoesNotGiveThePasswordBack() throws Exception {
		String saved = AESEncryptor.encrypt(SEED, "abc123");
		String other;
		// A wrong seed may throw, which passes the test, or decrypt to some other text, which must
		// not equal the password.
		try {
			other = AESEncryptor.decrypt("another seed", saved);
		} catch (Exception expected) {
			return;
		}
		assertNotEquals("abc123", other);
	}
}
