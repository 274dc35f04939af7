/*
 * Stores values in one private SharedPreferences file, each encrypted by SecurePrefs under a data
 * key with a companion aux key that holds its cipher key. The file name and all key names are read
 * from the SDK class once, when the class loads. Every getter and setter locks on the file-name
 * string, so these calls run one at a time. The app key and channel are cached in static fields
 * after the first non-empty read, and the config setters treat null or empty text as a request to
 * delete both keys. Errors are logged and turned into null, zero, false or default values.
 */
package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.android.YoumiSdk;
import net.youmi.android.log.Logger;
import net.youmi.android.util.StringUtils;

public class PrefsStore {
    /**
     * Also serves as the lock object shared by every synchronized block below.
     */
    private final static String prefsFileName;
    private final static String keyAppKey;
    private final static String keyAppKeyAux;
    /**
     * Once non-empty, getAppKey returns this without reading storage, and setAppKey replaces it.
     */
    private static String cachedAppKey;
    private final static String keyQuinary;
    private final static String keyQuinaryAux;
    private final static String keySenary;
    private final static String keySenaryAux;
    private final static String keyLibraryConfig;
    private final static String keyLibraryConfigAux;
    private final static String keyStorageConfig;
    private final static String keyStorageConfigAux;
    private final static String keyTimestamp;
    private final static String keyTimestampAux;
    private final static String keyChannel;
    private final static String keyChannelAux;
    private static String cachedChannel;

    static {
        prefsFileName = YoumiSdk.getPrefsFileName();

        keyAppKey = YoumiSdk.getKeyAppKey();
        keyAppKeyAux = YoumiSdk.getKeyAppKeyAux();

        keyChannel = YoumiSdk.getKeyChannel();
        keyChannelAux = YoumiSdk.getKeyChannelAux();

        keyLibraryConfig = YoumiSdk.getKeyLibraryConfig();
        keyLibraryConfigAux = YoumiSdk.getKeyLibraryConfigAux();

        keyStorageConfig = YoumiSdk.getKeyStorageConfig();
        keyStorageConfigAux = YoumiSdk.getKeyStorageConfigAux();

        keyTimestamp = YoumiSdk.getKeyTimestamp();
        keyTimestampAux = YoumiSdk.getKeyTimestampAux();

        keyQuinary = YoumiSdk.getKeyQuinary();
        keyQuinaryAux = YoumiSdk.getKeyQuinaryAux();

        keySenary = YoumiSdk.getKeySenary();
        keySenaryAux = YoumiSdk.getKeySenaryAux();
    }

    /**
     * Removes all the given keys in a single commit and returns false when the commit fails or an
     * error is thrown. It takes no lock itself, and the config setters call it while holding the
     * lock.
     */
    static boolean removeKeys(Context ctx, String... keys) {
        boolean result = false;
        try {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
            for (String key : keys) {
                editor.remove(key);
            }
            result = editor.commit();
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    /**
     * Reads storage only while the cache is empty, so a missing value is looked up again on every
     * call and null is returned until one is stored.
     */
    public static String getAppKey(Context ctx) {
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(cachedAppKey)) {
                    cachedAppKey = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyAppKey, keyAppKeyAux, null);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return cachedAppKey;
    }

    public static String getChannel(Context ctx) {
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(cachedChannel)) {
                    cachedChannel = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyChannel, keyChannelAux, null);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return cachedChannel;
    }

    /**
     * Not cached, so each call decrypts again, and an absent, blank or unreadable value yields the
     * SDK class's default.
     */
    public static String getQuinaryValue(Context ctx) {
        try {
            synchronized (prefsFileName) {
                String result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyQuinary, keyQuinaryAux, null);
                if (!StringUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return YoumiSdk.getDefaultQuinaryValue();
    }

    /**
     * Kept as decimal text. A missing value loads as "0", and text that parseLong rejects is
     * logged and gives 0.
     */
    public static long getTimestamp(Context ctx) {
        long result = 0;
        try {
            synchronized (prefsFileName) {
                result = Long.parseLong(SecurePrefs.loadEncrypted(ctx, prefsFileName, keyTimestamp, keyTimestampAux, "0"));
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    /**
     * Same fallback rule as getQuinaryValue, using the SDK class's senary default.
     */
    public static String getSenaryValue(Context ctx) {
        try {
            synchronized (prefsFileName) {
                String result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keySenary, keySenaryAux, null);
                if (!StringUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return YoumiSdk.getDefaultSenaryValue();
    }

    /**
     * Trims the value before caching and storing it, and ignores null or blank input, leaving the
     * old key and cache in place. The cache is set before the write, so it holds the new key even
     * if storing fails.
     */
    public static void setAppKey(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String trimmed = value.trim();
                    if (trimmed.length() > 0) {
                        cachedAppKey = trimmed;
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyAppKey, trimmed, keyAppKeyAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    /**
     * Follows the same rules as setAppKey, for the channel and its cache.
     */
    public static void setChannel(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String trimmed = value.trim();
                    if (trimmed.length() > 0) {
                        cachedChannel = trimmed;
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyChannel, trimmed, keyChannelAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    /**
     * Stored as its decimal string, so 1500 becomes "1500".
     */
    public static void setTimestamp(Context ctx, long value) {
        try {
            synchronized (prefsFileName) {
                SecurePrefs.storeEncrypted(ctx, prefsFileName, keyTimestamp, String.valueOf(value), keyTimestampAux);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    /**
     * Unlike setAppKey, this caches nothing, since getQuinaryValue reads storage on every call.
     */
    public static void setQuinaryValue(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String trimmed = value.trim();
                    if (trimmed.length() > 0) {
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyQuinary, trimmed, keyQuinaryAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    /**
     * Null or empty text deletes both the data and aux keys, and any other text is encrypted and
     * stored. Returns whether the commit succeeded.
     */
    public static boolean setLibraryConfig(Context ctx, String value) {
        boolean result = false;
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(value)) {
                    result = removeKeys(ctx, keyLibraryConfig, keyLibraryConfigAux);
                } else {
                    result = SecurePrefs.storeEncrypted(ctx, prefsFileName, keyLibraryConfig, value, keyLibraryConfigAux);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    /**
     * Returns the decrypted text, or null when it is absent or unreadable, for ConfigManager to
     * parse.
     */
    public static String getLibraryConfig(Context ctx) {
        String result = null;
        try {
            synchronized (prefsFileName) {
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyLibraryConfig, keyLibraryConfigAux, null);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    /**
     * Mirrors setLibraryConfig for the storage config keys.
     */
    public static boolean setStorageConfig(Context ctx, String value) {
        boolean result = false;
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(value)) {
                    result = removeKeys(ctx, keyStorageConfig, keyStorageConfigAux);
                } else {
                    result = SecurePrefs.storeEncrypted(ctx, prefsFileName, keyStorageConfig, value, keyStorageConfigAux);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    public static String getStorageConfig(Context ctx) {
        String result = null;
        try {
            synchronized (prefsFileName) {
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyStorageConfig, keyStorageConfigAux, null);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

}
