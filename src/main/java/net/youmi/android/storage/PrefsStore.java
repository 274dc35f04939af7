package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.android.YoumiSdk;
import net.youmi.android.log.Logger;
import net.youmi.android.util.StringUtils;

public class PrefsStore {
    private final static String prefsFileName;
    private final static String keyPrimary;
    private final static String keyPrimaryAux;
    private static String cachedAppKey;
    private final static String keyQuinary;
    private final static String keyQuinaryAux;
    private final static String keySenary;
    private final static String keySenaryAux;
    private final static String keyTertiary;
    private final static String keyTertiaryAux;
    private final static String keyQuaternary;
    private final static String keyQuaternaryAux;
    private final static String keyTimestamp;
    private final static String keyTimestampAux;
    private final static String keyChannel;
    private final static String keyChannelAux;
    private static String cachedChannel;

    static {
        prefsFileName = YoumiSdk.getPrefsFileName();

        keyPrimary = YoumiSdk.getKeyPrimary();
        keyPrimaryAux = YoumiSdk.getKeyPrimaryAux();

        keyChannel = YoumiSdk.getKeyChannel();
        keyChannelAux = YoumiSdk.getKeyChannelAux();

        keyTertiary = YoumiSdk.getKeyTertiary();
        keyTertiaryAux = YoumiSdk.getKeyTertiaryAux();

        keyQuaternary = YoumiSdk.getKeyQuaternary();
        keyQuaternaryAux = YoumiSdk.getKeyQuaternaryAux();

        keyTimestamp = YoumiSdk.getKeyTimestamp();
        keyTimestampAux = YoumiSdk.getKeyTimestampAux();

        keyQuinary = YoumiSdk.getKeyQuinary();
        keyQuinaryAux = YoumiSdk.getKeyQuinaryAux();

        keySenary = YoumiSdk.getKeySenary();
        keySenaryAux = YoumiSdk.getKeySenaryAux();
    }

    static boolean removeKeys(Context ctx, String... keys) {
        boolean result = false;
        try {
            SharedPreferences prefs;
            SharedPreferences.Editor editor;
            prefs = ctx.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
            editor = prefs.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            result = editor.commit();
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    public static String getAppKey(Context ctx) {
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(cachedAppKey)) {
                    cachedAppKey = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyPrimary, keyPrimaryAux, null);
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

    public static String getQuinaryValue(Context ctx) {
        try {
            synchronized (prefsFileName) {
                String result;
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyQuinary, keyQuinaryAux, null);
                if (!StringUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return YoumiSdk.getDefaultQuinaryValue();
    }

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

    public static String getSenaryValue(Context ctx) {
        try {
            synchronized (prefsFileName) {
                String result;
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keySenary, keySenaryAux, null);
                if (!StringUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return YoumiSdk.getDefaultSenaryValue();
    }

    public static void setAppKey(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String value2 = value.trim();
                    if (value2.length() > 0) {
                        cachedAppKey = value2;
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyPrimary, value2, keyPrimaryAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    public static void setChannel(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String value2 = value.trim();
                    if (value2.length() > 0) {
                        cachedChannel = value2;
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyChannel, value2, keyChannelAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    public static void setTimestamp(Context ctx, long value) {
        try {
            synchronized (prefsFileName) {
                SecurePrefs.storeEncrypted(ctx, prefsFileName, keyTimestamp, String.valueOf(value), keyTimestampAux);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    public static void setQuinaryValue(Context ctx, String value) {
        try {
            synchronized (prefsFileName) {
                if (value != null) {
                    String value2 = value.trim();
                    if (value2.length() > 0) {
                        SecurePrefs.storeEncrypted(ctx, prefsFileName, keyQuinary, value2, keyQuinaryAux);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }
    }

    public static boolean setTertiaryValue(Context ctx, String value) {
        boolean result = false;
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(value)) {
                    result = removeKeys(ctx, keyTertiary, keyTertiaryAux);
                } else {
                    result = SecurePrefs.storeEncrypted(ctx, prefsFileName, keyTertiary, value, keyTertiaryAux);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    public static String getTertiaryValue(Context ctx) {
        String result = null;
        try {
            synchronized (prefsFileName) {
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyTertiary, keyTertiaryAux, null);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    public static boolean setQuaternaryValue(Context ctx, String value) {
        boolean result = false;
        try {
            synchronized (prefsFileName) {
                if (StringUtils.isEmpty(value)) {
                    result = removeKeys(ctx, keyQuaternary, keyQuaternaryAux);
                } else {
                    result = SecurePrefs.storeEncrypted(ctx, prefsFileName, keyQuaternary, value, keyQuaternaryAux);
                }
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

    public static String getQuaternaryValue(Context ctx) {
        String result = null;
        try {
            synchronized (prefsFileName) {
                result = SecurePrefs.loadEncrypted(ctx, prefsFileName, keyQuaternary, keyQuaternaryAux, null);
            }
        } catch (Throwable e) {
            Logger.errorWithCause(e);
        }

        return result;
    }

}
