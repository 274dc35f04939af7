package net.youmi.android.util;

public class StringUtils {
    // True when any of the values is null or blank
    public static boolean isEmpty(String... values) {
        for (String value : values) {
            // trim drops whitespace, so "  " counts as empty.
            if (value == null || value.trim().length() == 0) return true;
        }
        return false;
    }
}
