/*
 * Robolectric tests for the ad SDK's support code: encrypted configs in the SDK's shared
 * preferences, the preference store, file downloads from a local HTTP server, and the logger. The
 * preference keys, the temp suffix and the default values all come from the SDK class's getters,
 * so the tests follow them if they change.
 */
package net.youmi.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import net.youmi.android.config.ConfigManager;
import net.youmi.android.config.LibraryConfig;
import net.youmi.android.config.StorageConfig;
import net.youmi.android.download.Downloader;
import net.youmi.android.log.Logger;
import net.youmi.android.storage.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;
import adserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class YoumiTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		// The raw stored values are read from the preference file that the SDK names.
		return context.getSharedPreferences(YoumiSdk.getPrefsFileName(), Context.MODE_PRIVATE);
	}

	@Test
	public void configsRoundTripEncryptedWithAFreshKey() {
		LibraryConfig library = LibraryConfig.createDefault(context);
		library.status = 1;
		library.tag = "t";
		assertTrue(ConfigManager.writeLibraryConfig(context, library));
		// The aux entry holds the key for the library config; the stored value must not show the
		// plain "max-con" text, and each later write must store a new key.
		String key = prefs().getString(YoumiSdk.getKeyLibraryConfigAux(), null);
		assertFalse(prefs().getString(YoumiSdk.getKeyLibraryConfig(), "").contains("max-con"));
		assertEquals(library.toString(), ConfigManager.readLibraryConfig(context).toString());
		assertTrue(ConfigManager.writeLibraryConfig(context, library));
		assertNotEquals(key, prefs().getString(YoumiSdk.getKeyLibraryConfigAux(), null));

		StorageConfig storage = StorageConfig.createDefault(context);
		storage.status = 2;
		assertTrue(ConfigManager.writeStorageConfig(context, storage));
		assertEquals(storage.toString(), ConfigManager.readStorageConfig(context).toString());

		// null removes; an invalid value or one that doesn't decrypt reads as null
		assertTrue(ConfigManager.writeStorageConfig(context, null));
		assertNull(ConfigManager.readStorageConfig(context));
		assertFalse(prefs().contains(YoumiSdk.getKeyStorageConfig()));
		// Status 0 is the invalid case, so this config is written but reads back as null.
		storage.status = 0;
		ConfigManager.writeStorageConfig(context, storage);
		assertNull(ConfigManager.readStorageConfig(context));
		// Putting back the key from the first write leaves the second write's value with the wrong
		// key, so decrypting fails and the read gives null.
		prefs().edit().putString(YoumiSdk.getKeyLibraryConfigAux(), key).commit();
		assertNull(ConfigManager.readLibraryConfig(context));
	}

	@Test
	public void prefsStoreRoundTripsAndFallsBackToDefaults() {
		// Robolectric gives each test fresh preferences, so these reads see the defaults before
		// anything is set.
		assertEquals(YoumiSdk.getDefaultQuinaryValue(), PrefsStore.getQuinaryValue(context));
		assertEquals(YoumiSdk.getDefaultSenaryValue(), PrefsStore.getSenaryValue(context));
		assertEquals(0, PrefsStore.getTimestamp(context));
		PrefsStore.setAppKey(context, " key ");
		PrefsStore.setChannel(context, "tv");
		PrefsStore.setTimestamp(context, 1234L);
		PrefsStore.setQuinaryValue(context, "five");
		// The app key comes back trimmed: " key " reads as "key".
		assertEquals("key", PrefsStore.getAppKey(context));
		assertEquals("tv", PrefsStore.getChannel(context));
		assertEquals(1234L, PrefsStore.getTimestamp(context));
		assertEquals("five", PrefsStore.getQuinaryValue(context));
	}

	@Test
	public void downloadsThroughTheTempFileAndChecksTheChecksum() throws Exception {
		AdServer server = TestServer.get();
		byte[] content = "media content".getBytes();
		// The file is put in the server's media folder and fetched under media/; its expected MD5
		// is passed as hex.
		Files.write(new File(TestServer.media, "file.bin").toPath(), content);
		String md5 = new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)).toString(16);
		File dir = context.getCacheDir();
		String url = server.getBaseUrl() + "media/file.bin";

		assertTrue(Downloader.downloadFile(context, url, md5, dir.getPath(), "ok.bin"));
		assertEquals("media content", new String(Files.readAllBytes(new File(dir, "ok.bin").toPath())));
		// After success only ok.bin remains, and the temp file, ok.bin plus the temp suffix, is
		// gone.
		assertFalse(new File(dir, "ok.bin" + YoumiSdk.getTempFileSuffix()).exists());

		// The failures in turn are a wrong checksum, a 404 for a missing media file, a refused
		// connection on port 1, and a server that never answers.
		assertFalse(Downloader.downloadFile(context, url, "0123", dir.getPath(), "bad.bin"));
		assertFalse(Downloader.downloadFile(context, server.getBaseUrl() + "media/none", null, dir.getPath(), "none.bin"));
		assertFalse(Downloader.downloadFile(context, "http://127.0.0.1:1/down", null, dir.getPath(), "down.bin"));
		// ServerSocket(0) binds a free port and never accepts, yet the system still completes
		// connections into its backlog, so the client connects and waits; the download must give
		// up with false within 30 seconds, or get throws a timeout.
		try (ServerSocket stalled = new ServerSocket(0)) {
			String stalledUrl = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
			FutureTask<Boolean> download = new FutureTask<>(() -> Downloader.downloadFile(context, stalledUrl, null, dir.getPath(), "stalled.bin"));
			new Thread(download).start();
			assertFalse(download.get(30, TimeUnit.SECONDS));
		}
		// No failure may leave the target file or its temp file behind.
		for (String name : new String[]{"bad.bin", "none.bin", "down.bin", "stalled.bin"}) {
			assertFalse(new File(dir, name).exists());
			assertFalse(new File(dir, name + YoumiSdk.getTempFileSuffix()).exists());
		}
	}

	@Test
	public void loggerWritesUnderItsTagUnlessDisabled() {
		ShadowLog.clear();
		Logger.info("i");
		Logger.warnFormat("w %d", 1);
		Logger.error("e");
		assertEquals(3, ShadowLog.getLogsForTag("YoumiSdk").size());
		// Entries keep the call order, so index 1 is the warning, formatted with its argument.
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("YoumiSdk").get(1).type);
		assertEquals("w 1", ShadowLog.getLogsForTag("YoumiSdk").get(1).msg);
		Logger.setEnabled(false);
		try {
			Logger.info("hidden");
		} finally {
			// The switch is static, so it is turned back on even if logging throws, and later
			// tests still log.
			Logger.setEnabled(true);
		}
		assertEquals(3, ShadowLog.getLogsForTag("YoumiSdk").size());
	}
}
