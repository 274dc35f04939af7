/*
 * Static getters, each returning one fixed string, with no fields or state. Callers share the
 * names through calls rather than constants. The preference keys run from p1 to p7.
 */
package net.youmi.android;

// The SDK's fixed names: preference file and keys, agents, the temp file suffix and defaults
public class YoumiSdk {
    public static String getPrefsFileName() {
        return "ym_prefs";
    }

    /**
     * Every Aux getter returns its main key with k appended, as p1 and p1k here; keep each pair in
     * step when renaming.
     */
    public static String getKeyAppKey() {
        return "p1";
    }

    public static String getKeyAppKeyAux() {
        return "p1k";
    }

    public static String getKeyChannel() {
        return "p2";
    }

    public static String getKeyChannelAux() {
        return "p2k";
    }

    public static String getKeyLibraryConfig() {
        return "p3";
    }

    public static String getKeyLibraryConfigAux() {
        return "p3k";
    }

    public static String getKeyStorageConfig() {
        return "p4";
    }

    public static String getKeyStorageConfigAux() {
        return "p4k";
    }

    public static String getKeyTimestamp() {
        return "p5";
    }

    public static String getKeyTimestampAux() {
        return "p5k";
    }

    public static String getKeyQuinary() {
        return "p6";
    }

    public static String getKeyQuinaryAux() {
        return "p6k";
    }

    public static String getKeySenary() {
        return "p7";
    }

    public static String getKeySenaryAux() {
        return "p7k";
    }

    public static String getDefaultQuinaryValue() {
        return "0";
    }

    public static String getDefaultSenaryValue() {
        return "0";
    }

    public static String getDefaultLibraryAgent() {
        return "YoumiLibrary/1.0";
    }

    public static String getDefaultStorageAgent() {
        return "YoumiStorage/1.0";
    }

    /**
     * The suffix includes its leading dot, so it is appended to a file name as is.
     */
    public static String getTempFileSuffix() {
        return ".ymtmp";
    }
}
