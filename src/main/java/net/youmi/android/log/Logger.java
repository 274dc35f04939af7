/*
 * Static facade over LogBase that logs every message under one tag, built once when the class
 * loads. Each helper checks the shared enabled flag before delegating to LogBase.log. setEnabled
 * changes that flag for all callers.
 */
package net.youmi.android.log;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class Logger extends LogBase {
    /**
     * buildTag joins these digits into one decimal number, and that number becomes the default
     * tag.
     */
    private final static int[] tagDigits = new int[]{6, 4, 4, 4, 4, 9, 8, 7, 0, 4, 5, 6, 9, 4, 2, 7, 0, 5, 1};
    private static String defaultTag;

    static {
        defaultTag = buildTag(tagDigits);
    }

    // The digits form a decimal number whose bytes are the UTF-8 tag text
    private static String buildTag(int[] seq) {
        StringBuilder sb = new StringBuilder(seq.length);
        for (int d : seq) {
            sb.append(d);
        }
        // Used if UTF-8 decoding throws.
        String result = "debug";
        try {
            // For example, the digits {1, 2} make 12, whose big-endian byte array is the single
            // byte 0x0C, and those bytes are decoded as text.
            result = new String((new BigInteger(sb.toString(), 10)).toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }

    public static void setEnabled(boolean value) {
        // This is the same static field that LogBase.log checks, so turning it off silences every
        // level.
        enabled = value;
    }

    public static void info(String msg) {
        if (enabled)
            log(Log.INFO, defaultTag, null, msg);
    }

    public static void infoFormat(String msg, Object... args) {
        if (enabled)
            log(Log.INFO, defaultTag, null, msg, args);
    }

    public static void error(String msg) {
        if (enabled)
            log(Log.ERROR, defaultTag, null, msg);
    }

    public static void errorWithCause(Throwable e) {
        // The message is passed as null, so the entry carries only the throwable.
        if (enabled)
            log(Log.ERROR, defaultTag, e, null);
    }

    public static void warn(String msg) {
        if (enabled)
            log(Log.WARN, defaultTag, null, msg);
    }

    public static void warnFormat(String msg, Object... args) {
        if (enabled)
            log(Log.WARN, defaultTag, null, msg, args);
    }

    public static void warnWithCause(String msg, Throwable e) {
        if (enabled)
            log(Log.WARN, defaultTag, e, msg);
    }
}
