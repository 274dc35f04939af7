/*
 * Authenticated AES encryption of strings. generateKey makes a random key. encrypt prepends a
 * random IV to the cipher text and returns Base64; decrypt splits that IV off again. Both bind the
 * package name as associated data through the shared cipher helper, so the same key and package
 * are needed to decrypt.
 */
package net.youmi.android.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES-GCM with the package name as associated data; the IV is kept before the cipher text
public class CryptoUtil {
    private static final SecureRandom random = new SecureRandom();

    public static byte[] generateKey() {
        // A 16-byte key selects AES-128.
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    public static String encrypt(String text, String packageName, byte[] key) {
        try {
            // A fresh 12-byte IV on each call means encrypting the same text twice gives different
            // output.
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, packageName, key, iv);
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Layout is IV, then cipher text with a 16-byte tag. For "hi", that is 12 + 2 + 16 =
            // 30 bytes, or 40 Base64 characters.
            byte[] result = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(data, 0, result, iv.length, data.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a key that is not 16, 24 or 32 bytes, yields null instead of an
            // exception.
            return null;
        }
    }

    // Null when the text doesn't decrypt with this key and package
    public static String decrypt(String text, String packageName, byte[] key) {
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            // The first 12 bytes are the IV.
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, packageName, key, java.util.Arrays.copyOf(data, 12));
            // Input shorter than 12 bytes makes the length negative and throws, so it also yields
            // null.
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String packageName, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag, matching the 16 bytes that encrypt appends.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        // The package name is authenticated but not encrypted; a different one makes tag
        // verification fail.
        cipher.updateAAD(packageName.getBytes(StandardCharsets.UTF_8));
        return cipher;
    }
}
