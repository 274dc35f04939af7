/*
 * Single synchronized entry point that formats a message and sends it to the Android log at a
 * given level. A static flag shared with subclasses switches all output on or off.
 */
package net.youmi.android.log;

import android.util.Log;

import java.util.Locale;

public class LogBase {
    protected static boolean enabled = true;

    protected synchronized static void log(int level, String tag, Throwable e, String msg, Object... args) {
        if (enabled) {
            try {
                // A tag that is only whitespace counts as missing as well.
                if (tag == null || "".equals(tag.trim()))
                    tag = "debug";
                // With no arguments the message is not formatted, so a stray % in plain text is
                // logged unchanged instead of failing.
                if (args.length != 0) {
                    msg = String.format(Locale.getDefault(), msg, args);
                }
                switch (level) {
                    case Log.VERBOSE:
                        Log.v(tag, msg, e);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, msg, e);
                        break;
                    case Log.WARN:
                        Log.w(tag, msg, e);
                        break;
                    case Log.INFO:
                        Log.i(tag, msg, e);
                        break;
                    case Log.ERROR:
                        Log.e(tag, msg, e);
                        break;
                    // Unrecognised level values are logged as verbose.
                    default:
                        Log.v(tag, msg, e);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
