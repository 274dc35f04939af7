/*
 * Converts the two config objects to and from JSON text and stores them through PrefsStore. Reads
 * yield null when nothing is stored or the stored copy fails isValid, and writing null, or a
 * config whose serialize returns null, clears the stored entry.
 */
package net.youmi.android.config;

import android.content.Context;

import net.youmi.android.storage.PrefsStore;

public class ConfigManager {
    public static LibraryConfig readLibraryConfig(Context ctx) {
        LibraryConfig config = new LibraryConfig();
        return config.deserialize(PrefsStore.getLibraryConfig(ctx));
    }

    public static boolean writeLibraryConfig(Context ctx, LibraryConfig config) {
        return PrefsStore.setLibraryConfig(ctx, config == null ? null : config.serialize());
    }

    public static boolean writeStorageConfig(Context ctx, StorageConfig config) {
        return PrefsStore.setStorageConfig(ctx, config == null ? null : config.serialize());
    }

    public static StorageConfig readStorageConfig(Context ctx) {
        StorageConfig result = new StorageConfig();

        return result.deserialize(PrefsStore.getStorageConfig(ctx));
    }
}
