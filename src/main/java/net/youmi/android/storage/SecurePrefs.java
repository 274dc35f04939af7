/*
 * Keeps string values in SharedPreferences in encrypted form, pairing each data key with a key
 * entry that holds the Base64 form of its cipher key. Encryption and decryption also take the
 * app's package name. storeEncrypted writes both entries in one commit, and loadEncrypted needs
 * both of them to decrypt.
 */
package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import net.youmi.android.security.crypto.CryptoUtil;

public class SecurePrefs {
    /**
     * Any failure returns defaultValue: a null context, a missing data or key entry, a failed
     * Base64 decode or decryption, or a blank result. On success the decrypted text is returned
     * trimmed.
     */
    static String loadEncrypted(Context ctx, String fileName, String dataKey, String keyKey, String defaultValue) {
        String content;
        SharedPreferences sp;
        try {
            if (ctx == null) return defaultValue;

            sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            if (sp == null) return defaultValue;

            content = sp.getString(dataKey, null);
            if (content == null) return defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }

        String encodedKey;
        try {
            encodedKey = sp.getString(keyKey, null);
            if (encodedKey == null) return defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }

        String finalContent;
        try {
            byte[] key = Base64.decode(encodedKey, Base64.NO_WRAP);
            if (key == null) return defaultValue;

            String decrypted = CryptoUtil.decrypt(content, ctx.getPackageName(), key);
            if (decrypted == null) return defaultValue;

            decrypted = decrypted.trim();
            if (decrypted.length() <= 0) return defaultValue;

            finalContent = decrypted;
        } catch (Throwable e) {
            return defaultValue;
        }

        return finalContent;
    }

    // Each write uses a fresh key, stored Base64-encoded under keyKey next to the encrypted value
    static boolean storeEncrypted(Context ctx, String fileName, String dataKey, String value, String keyKey) {
        boolean result = false;

        // Null or empty values are refused with false, so deleting an entry has to go through
        // other code, such as PrefsStore.removeKeys.
        if (ctx == null || value == null || value.length() == 0)
            return result;

        try {
            SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);

            String packageName = ctx.getPackageName();
            byte[] key = CryptoUtil.generateKey();
            String encodedKey = new String(Base64.encode(key, Base64.NO_WRAP));

            String encryptedData = CryptoUtil.encrypt(value, packageName, key);
            if (encryptedData == null) return result;

            SharedPreferences.Editor editor = sp.edit();
            // Both entries go into the same editor, so one commit replaces the key and the data
            // together.
            editor.putString(keyKey, encodedKey);
            editor.putString(dataKey, encryptedData);
            // commit writes synchronously and returns whether the write succeeded.
            result = editor.commit();
        } catch (Throwable e) {
            return false;
        }

        return result;
    }
}
