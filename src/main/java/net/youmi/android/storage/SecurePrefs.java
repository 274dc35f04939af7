package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import net.youmi.android.security.crypto.CryptoUtil;

public class SecurePrefs {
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

        String decryptedKey;
        try {
            decryptedKey = sp.getString(keyKey, null);
            if (decryptedKey == null) return defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }

        String finalContent;
        try {
            byte[] key;
            key = Base64.decode(decryptedKey, Base64.NO_WRAP);
            if (key == null) return defaultValue;

            String content2;
            content2 = CryptoUtil.decrypt(content, ctx.getPackageName(), key);
            if (content2 == null) return defaultValue;

            content2 = content2.trim();
            if (content2.length() <= 0) return defaultValue;

            finalContent = content2;
        } catch (Throwable e) {
            return defaultValue;
        }

        return finalContent;
    }

    // Each write uses a fresh key, stored Base64-encoded under keyKey next to the encrypted value
    static boolean storeEncrypted(Context ctx, String fileName, String dataKey, String value, String keyKey) {
        boolean result = false;

        if (ctx == null || value == null || value.length() == 0)
            return result;

        try {
            SharedPreferences.Editor editor;
            SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);

            String packageName = ctx.getPackageName();
            byte[] key = CryptoUtil.generateKey();
            String encodedKey = new String(Base64.encode(key, Base64.NO_WRAP));

            String encryptedData = CryptoUtil.encrypt(value, packageName, key);
            if (encryptedData == null) return result;

            editor = sp.edit();
            editor.putString(keyKey, encodedKey);
            editor.putString(dataKey, encryptedData);
            result = editor.commit();
        } catch (Throwable e) {
            return false;
        }

        return result;
    }
}
