/*
 * Robolectric tests of image loading and the title ad. They cover the cache order, the download
 * connection, fetching, the countdown, reporting, keys, the ad over the emulator screen, and
 * stored video ads. Each test shares the test server, resets the SDK through AdDataTest and
 * empties the InfoStore. Ads are served by writing PNGs to the server's media folder and a
 * materials file, and await drives the main looper while background work finishes.
 */
package com.db.android.api.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.db.android.api.AdDataTest;
import com.db.android.api.ApiConfig;
import com.db.android.api.DeviceInfoUploader;
import com.db.android.api.ImageLoader;
import com.db.android.api.InfoStore;
import com.db.android.api.callback.ImageLoadCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.PictureAdView;
import com.db.android.api.view.VideoAdView;
import com.evromex.framework.base.EmulatorActivity;
import com.evromex.nes1.NesEmulatorActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import adserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class TitleAdTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;

	@Before
	public void setUp() throws IOException {
		server = TestServer.get();
		AdDataTest.reset(app);
		InfoStore.getInstance(app).clearAll();
	}

	/**
	 * Encodes an 8x8 bitmap of one colour as PNG, so a loaded image reports width 8.
	 */
	static byte[] png(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static File media(String name, byte[] data) throws IOException {
		// Tests fetch files written here at the base URL plus media/ and the name.
		File file = new File(TestServer.media, name);
		Files.write(file.toPath(), data);
		return file;
	}

	/** Runs the main looper until the condition holds, the other threads working meanwhile. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of idling the main looper and then sleeping 25 ms, about five seconds,
		// before the final assert.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	static class Images extends ImageLoadCallback {
		final BlockingQueue<String> results = new LinkedBlockingQueue<>();

		@Override
		public void onFail(int code, String message) {
			results.add("fail");
		}

		@Override
		public void onImageSuccess(String url, ImageView imageView, Bitmap bitmap) {
			results.add("ok " + bitmap.getWidth());
		}

		String next() throws InterruptedException {
			// next awaits so callbacks posted to the main looper get run; tests that expect a
			// synchronous answer poll results directly instead.
			await(() -> !results.isEmpty());
			return results.poll();
		}
	}

	@Test
	public void imagesComeFromMemoryThenDiskThenNetwork() throws Exception {
		File file = media("pic.png", png(Color.RED));
		String url = server.getBaseUrl() + "media/pic.png";
		ImageLoader loader = ImageLoader.getInstance(app);
		ImageView view = new ImageView(app);
		Images images = new Images();

		loader.display(view, url, images);
		assertEquals("ok 8", images.next());
		assertNotNull(view.getDrawable());
		// The server copy is deleted so later hits can only come from the caches.
		file.delete();

		view.setImageDrawable(null);
		loader.display(view, url, images);
		// poll without waiting: a memory hit must call back before display returns.
		assertEquals("ok 8", images.results.poll());
		assertNotNull(view.getDrawable());
		loader.clearMemory();
		loader.display(view, url, images);
		// After clearMemory the answer is still synchronous, now from the single file in the image
		// cache folder.
		assertEquals("ok 8", images.results.poll());
		assertEquals(1, new File(ApiConfig.imageCacheDir).list().length);

		loader.remove(url);
		loader.display(view, url, images);
		// With the memory, disk and server copies all gone, the load fails.
		assertEquals("fail", images.next());

		media("pic.png", png(Color.BLUE));
		loader.display(view, url, images);
		assertEquals("ok 8", images.next());
		// clearCache empties the folder but keeps it, since list() still returns an array.
		loader.clearCache(app, ApiConfig.imageCacheDir);
		assertEquals(0, new File(ApiConfig.imageCacheDir).list().length);
	}

	private void serveTitleAd(String adId, int seconds) throws Exception {
		media(adId + ".png", png(Color.GREEN));
		// One ad of type 1 that shows the green PNG for the given seconds and has a click address.
		TestServer.setMaterials("{\"data\":[{\"adId\":\"" + adId + "\",\"type\":1,\"seconds\":" + seconds
				+ ",\"adMediaUrls\":\"{server}/media/" + adId + ".png\",\"clickUrls\":\"http://ads.invalid/"
				+ adId + "\"}]}");
	}

	@Test
	public void aDownloadWithNoCacheFolderClosesItsConnection() throws Exception {
		// File.delete removes a directory only when it is empty, so the folder may be absent
		// during the download.
		new File(ApiConfig.imageCacheDir).delete();
		try (ServerSocket socket = new ServerSocket(0)) {
			FutureTask<Boolean> closed = AdDataTest.answerOnce(socket,
					"HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nimage");
			ImageLoader.getInstance(app).download("http://127.0.0.1:" + socket.getLocalPort() + "/a.png", new InfoEntity());
			// The loader must close the connection even when it has no folder to save into.
			assertTrue(closed.get());
		}
	}

	@Test
	public void titleAdIsFetchedThenShownCountedDownReportedAndClosed() throws Exception {
		serveTitleAd("t1", 3);
		RelativeLayout layout = layout();
		Activity activity = (Activity) layout.getContext();
		TitleAd ad = new TitleAd(activity, layout, new ViewConfig());
		InfoEntity kept = new InfoEntity();
		kept.adId = "kept";
		// This earlier saved show report must go out together with t1's show report.
		DeviceInfoUploader.getInstance(app).saveInfo(app, "show", kept);

		ad.open();
		await(() -> layout.getChildAt(0) instanceof PictureAdView);
		PictureAdView view = (PictureAdView) layout.getChildAt(0);
		await(() -> view.pictureView.getDrawable() != null);
		AdDataTest.received(server, "transmitResult", "adId=t1");
		// the show report that failed before goes out with this one
		AdDataTest.received(server, "transmitResult", "adId=kept");
		// Counting down from three seconds: after 1.1 s the label reads 2, and after two more
		// seconds the ad view has been removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("2", view.descView.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, layout.getChildCount());

		// back closes it
		ad.open();
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the activity closes the ad at once.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, layout.getChildCount());

		// OK follows the click address
		ad.open();
		shadowOf(Looper.getMainLooper()).idle();
		// DPAD_CENTER opens the click address with ACTION_VIEW and also closes the ad.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		Intent click = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, click.getAction());
		assertEquals("http://ads.invalid/t1", click.getDataString());
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void theEmulatorScreenShowsTheServedTitleAdOverTheGame() throws Exception {
		serveTitleAd("game-ad", 2);
		EmulatorActivity activity = NesEmulatorActivityTest.open(NesEmulatorActivityTest.rom("AdGame.nes", 20));
		// The ad layout is the content view's second child.
		RelativeLayout adLayout = (RelativeLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(1);
		await(() -> adLayout.getChildAt(0) instanceof PictureAdView);
		AdDataTest.received(server, "transmitResult", "adId=game-ad");
		int frames = activity.framesRun;
		// The 2-second ad is gone after 2.1 s, and a second later the game must have run more than
		// 100 further frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertNull(adLayout.getChildAt(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.framesRun > frames + 100);
	}

	private InfoEntity store(String adId, int type) throws IOException {
		InfoEntity entity = new InfoEntity();
		entity.adId = adId;
		entity.type = type;
		entity.isSave = 1;
		// Sets isSave and writes one byte at the path TitleAd.getMediaFile gives, so the ad's
		// media file exists.
		entity.adMediaUrls = server.getBaseUrl() + "media/" + adId;
		InfoStore.getInstance(app).add(entity);
		Files.write(TitleAd.getMediaFile(entity).toPath(), new byte[1]);
		return entity;
	}

	private RelativeLayout layout() {
		// setup drives the activity through create, start and resume, so it can receive key
		// events.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout layout = new RelativeLayout(activity);
		activity.setContentView(layout);
		return layout;
	}

	@Test
	public void aStoredVideoAdIsShownForAVideoAdBehindAnAdOfAnotherType() throws Exception {
		store("picture", 1);
		String video = TitleAd.getMediaFile(store("video", TitleAd.TYPE_VIDEO)).getPath();
		// Registers the video path with the shadow player as 3000 ms long and ready with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		RelativeLayout layout = layout();
		// open(true) must pick the stored video even though the picture ad was stored first.
		new TitleAd((Activity) layout.getContext(), layout, new ViewConfig()).open(true);
		assertTrue(layout.getChildAt(0) instanceof VideoAdView);
	}

	@Test
	public void aVideoThePlayerCannotOpenIsNeitherReportedNorCountedDown() throws Exception {
		store("broken", TitleAd.TYPE_VIDEO); // no media the player knows: it fails in setVideoPath
		RelativeLayout layout = layout();
		new TitleAd((Activity) layout.getContext(), layout, new ViewConfig()).open(true);
		// Nothing stays on screen when the player fails to open the file.
		assertEquals(0, layout.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(300);
		// After two looper seconds and 300 ms of real time, no request may name the broken ad.
		assertTrue(server.getReceived().stream().noneMatch(request -> request.contains("adId=broken")));
	}
}
