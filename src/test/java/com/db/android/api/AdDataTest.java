/*
 * Robolectric tests of the SDK's data side: init and caches, the delayed device upload, post
 * results, reports and their resend, the InfoStore, and parameter encryption. Before each test,
 * startServer takes the shared test server and resets the SDK's statics for the fresh application.
 * TitleAdTest also uses the static helpers reset, received and answerOnce. Requests reach the
 * server from other threads, so the checks poll the server's record rather than asserting at once.
 */
package com.db.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.url.UrlConfig;
import com.db.android.api.utils.DeviceInfo;
import com.db.android.api.utils.ParamUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import adserver.AdServer;
import adserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AdDataTest {
	/**
	 * Robolectric gives each test a new Application, which is why reset runs before every test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.get();
		reset(app);
	}

	/** The SDK's statics outlive each test's application: set them up again for this one. */
	public static void reset(Application app) {
		// isInit is cleared first, as the init test also does before it expects init to empty the
		// image cache.
		AdSystem.isInit = false;
		AdSystem.init(app);
		DeviceInfoUploader.init(app);
	}

	/** The request to the named address that holds the text, waited for. */
	public static String received(AdServer server, String name, String text) throws InterruptedException {
		// Up to 100 checks 50 ms apart, about five seconds. The name-plus-? prefix keeps one name
		// from matching a longer one, so getAppSwitch with appkey=key-1 needs a recorded request
		// that begins getAppSwitch? and contains that text.
		for (int i = 0; i < 100; i++) {
			for (String request : server.getReceived())
				if (request.startsWith(name + "?") && request.contains(text))
					return request;
			Thread.sleep(50);
		}
		throw new AssertionError(name + " with " + text + " not received: " + server.getReceived());
	}

	/** Answers the next request on the socket, then tells whether the client closed the connection within two seconds. */
	public static FutureTask<Boolean> answerOnce(ServerSocket socket, String response) {
		FutureTask<Boolean> closed = new FutureTask<>(() -> {
			try (Socket client = socket.accept()) {
				// A single read of up to 8192 bytes takes in the request before the raw response
				// goes back.
				client.getInputStream().read(new byte[8192]);
				client.getOutputStream().write(response.getBytes("UTF-8"));
				// The two-second timeout starts only after answering: read returning -1 means the
				// client closed, and a timeout means it kept the connection open.
				client.setSoTimeout(2000);
				while (client.getInputStream().read() != -1)
					;
				return true;
			} catch (SocketTimeoutException e) {
				return false;
			}
		});
		// Runs on its own thread so the caller can make the request; get() on the task then blocks
		// until the verdict is in.
		new Thread(closed).start();
		return closed;
	}

	/** A callback that queues "success:data" or "fail:code". */
	static class Answers extends DataCallback {
		final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

		@Override
		public void onSuccess(String type, String data) {
			queue.add("success:" + data);
		}

		@Override
		public void onFail(int errorCode, String errorMessage) {
			queue.add("fail:" + errorCode);
		}

		String next() throws InterruptedException {
			// Returns null after ten seconds with no answer, so a missing callback fails the
			// assertion instead of hanging.
			return queue.poll(10, TimeUnit.SECONDS);
		}
	}

	@Test
	public void initSetsUpCachesKeysAndAsksForTheAppSwitch() throws Exception {
		File stale = new File(ApiConfig.imageCacheDir, "stale");
		assertTrue(stale.createNewFile());
		AdSystem.isInit = false;
		AdSystem.init(app);
		assertFalse(stale.exists());
		assertTrue(new File(ApiConfig.imageCacheDir).isDirectory());
		assertTrue(new File(ApiConfig.videoCacheDir).isDirectory());

		AdSystem.getInstance(app).init("key-1", "secret-1", "tv");
		assertEquals("key-1", ApiConfig.getAppKey());
		assertEquals("secret-1", ApiConfig.getAppSecret());
		assertEquals("tv", ApiConfig.channel);
		// The init call stores key, secret and channel in ApiConfig and also sends getAppSwitch
		// carrying the app key.
		received(server, "getAppSwitch", "appkey=key-1");
		assertTrue(AdSystem.getParams().contains("channel:tv"));
		assertTrue(AdSystem.getValidateParams().contains("sign:"));
	}

	@Test
	public void deviceInfoGoesOnceFiveSecondsAfterInit() throws Exception {
		int before = server.getReceived().size();
		// Waits in real time until the device info is gathered, so the looper timing below starts
		// from a ready state.
		for (int i = 0; i < 100 && DeviceInfo.cachedInfo.isEmpty(); i++)
			Thread.sleep(50); // cat /proc/meminfo, which has five seconds on a device
		// idleFor advances the main looper's clock: the first four seconds must send no
		// deviceRegister, and the fifth must send it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(server.getReceived().subList(before, server.getReceived().size()).stream()
				.noneMatch(request -> request.startsWith("deviceRegister")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String request = received(server, "deviceRegister", "appkey=nes-app-id");
		assertTrue(request.contains("brand="));
		assertTrue(request.contains("networkType="));
		assertTrue(request.contains("memory=") && !request.contains("memory=&"));
		// The upload flag in the dbfile preferences is set asynchronously, so it is polled for up
		// to five seconds.
		for (int i = 0; i < 100 && !app.getSharedPreferences("dbfile", 0).getBoolean("isUploadDeviceInfos", false); i++)
			Thread.sleep(50);
		assertTrue(app.getSharedPreferences("dbfile", 0).getBoolean("isUploadDeviceInfos", false));

		int count = server.getReceived().size();
		// Once the upload has succeeded, a second init must send nothing within six looper seconds
		// plus 300 ms of real time.
		DeviceInfoUploader.init(app);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Thread.sleep(300);
		assertEquals(count, server.getReceived().size());
	}

	@Test
	public void postAnswersSuccessOrFailure() throws Exception {
		DeviceInfoUploader uploader = DeviceInfoUploader.getInstance(app);
		Answers answers = new Answers();
		// transmitResultUrl answers with body code 0, which comes back as the success data.
		uploader.post(UrlConfig.transmitResultUrl, new HashMap<>(), answers);
		assertEquals("success:{\"code\":0}", answers.next());
		uploader.post(server.getBaseUrl() + "dbGold/none.do", new HashMap<>(), answers);
		assertEquals("fail:404", answers.next());
		// A port where nothing listens gives code -1 instead of an HTTP status.
		uploader.post("http://127.0.0.1:1/down", new HashMap<>(), answers);
		assertEquals("fail:-1", answers.next());

		try (ServerSocket socket = new ServerSocket(0)) {
			// A 500 reply must reach onFail with its status, and closed.get() must be true, so the
			// client closes the connection after an error response.
			FutureTask<Boolean> closed = answerOnce(socket, "HTTP/1.1 500 Oops\r\nContent-Length: 5\r\n\r\nerror");
			uploader.post("http://127.0.0.1:" + socket.getLocalPort() + "/", new HashMap<>(), answers);
			assertEquals("fail:500", answers.next());
			assertTrue(closed.get());
		}
	}

	@Test
	public void reportsReachTheServerAndAFailedOneIsSentAgain() throws Exception {
		DeviceInfoUploader uploader = DeviceInfoUploader.getInstance(app);
		uploader.track("click");
		// track and reportInBackground both end in a transmitResult request carrying the key.
		received(server, "transmitResult", "key=click");
		DeviceInfoUploader.reportInBackground("open");
		received(server, "transmitResult", "key=open");

		DeviceInfoUploader.reportStatus(app, "started", 7);
		String status = received(server, "postActivityInfo", "msg=started");
		assertTrue(status.contains("code=7") && status.contains("sign=") && status.contains("timestamp="));

		InfoEntity entity = new InfoEntity();
		entity.adId = "ad-kept";
		// An entity saved under show goes out with the next show report, after which its
		// retry_show preference entry is removed.
		uploader.saveInfo(app, "show", entity);
		uploader.track("show");
		received(server, "transmitResult", "adId=ad-kept");
		for (int i = 0; i < 100 && app.getSharedPreferences("dbfile", 0).contains("retry_show"); i++)
			Thread.sleep(50);
		assertFalse(app.getSharedPreferences("dbfile", 0).contains("retry_show"));
	}

	@Test
	public void infoStoreKeepsEntitiesByAdIdAndHidesExpiredOnes() {
		InfoStore store = InfoStore.getInstance(app);
		store.clearAll();
		InfoEntity expired = new InfoEntity();
		expired.adId = "old";
		// A past close date hides the entity from both queryList and findByAdId.
		expired.closedate = "2000-01-01 00:00:00";
		store.add(expired);
		InfoEntity first = new InfoEntity();
		first.adId = "a1";
		first.type = 1;
		first.adMediaUrls = "http://x/1.png";
		store.add(first);
		first.showTimes = 3;
		// Adding the same entity again updates it, so one row remains, with showTimes 3.
		store.add(first);
		assertEquals(1, store.queryList(10).size());
		assertEquals(3, store.findByAdId("a1").showTimes);
		assertEquals("http://x/1.png", store.get(first.id).adMediaUrls);

		InfoEntity second = new InfoEntity();
		second.adId = "a2";
		store.add(second);
		assertNull(store.findByAdId("old"));
		assertEquals(2, store.queryList(10).size());
		// queryList's argument caps the count: two live entries with limit 1 give one result.
		assertEquals(1, store.queryList(1).size());

		store.remove(store.findByAdId("a1"));
		assertNull(store.findByAdId("a1"));
		store.delete(second);
		assertNull(store.get(second.id));
		store.add(second);
		store.deleteByAdId("a2");
		assertNull(store.findByAdId("a2"));
		store.clearAll();
		assertTrue(store.queryList(10).isEmpty());
	}

	@Test
	public void encryptedParamsDecryptWithTheSecret() throws Exception {
		ApiConfig.setAppKey("key-2");
		ApiConfig.setAppSecret("secret-2");
		Map<String, String> params = new HashMap<>();
		params.put("a", "1");
		params.put("b", "2");
		String text = ParamUtils.mapToString(params);
		// encryptParams replaces the map's content with just appkey and key, so the plain text is
		// taken before the call.
		ParamUtils.encryptParams(params);
		assertEquals(2, params.size());
		assertEquals("key-2", params.get("appkey"));

		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Decryption rebuilds the scheme: the AES key is the 16-byte MD5 of the secret, the cipher
		// is ECB with PKCS5 padding, and key is Base64 without line breaks.
		byte[] key = MessageDigest.getInstance("MD5").digest("secret-2".getBytes("utf-8"));
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		assertEquals(text, new String(cipher.doFinal(Base64.decode(params.get("key"), Base64.NO_WRAP)), "utf-8"));

		// With no secret it must throw IllegalStateException and leave the map unchanged, with c
		// still 3.
		ApiConfig.setAppSecret(null);
		params.put("c", "3");
		try {
			ParamUtils.encryptParams(params);
			throw new AssertionError("encrypted with no secret");
		} catch (IllegalStateException e) {
			assertEquals("3", params.get("c"));
		}
		// ApiConfig is static, so the secret is restored for later tests.
		ApiConfig.setAppSecret("secret-2");
	}
}
