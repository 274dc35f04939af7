/*
 * Encrypts text with AES and returns Base64 text without line breaks.
 */
package com.db.android.api.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtil {

	// AES with the MD5 of the secret as key, Base64 encoded
	public static String encrypt(String secret, String text) throws Exception {
		// An MD5 digest is 16 bytes, so the cipher runs as AES-128.
		byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("utf-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
	}
}
