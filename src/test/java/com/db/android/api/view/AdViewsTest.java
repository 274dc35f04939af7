/*
 * Robolectric tests of the ad views on their own: the video view's play cycle under
 * ShadowMediaPlayer, and the picture and GIF views' label, image, attach flag and clear. No server
 * or SDK init is needed. Each test builds its own activity and moves time forward with idle.
 */
package com.db.android.api.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.db.android.api.gif.GifImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
	/** A 1x1 GIF. */
	private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0,
			0, 0, 0, '!', (byte) 0xf9, 4, 0, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Advances the paused main looper's clock, which also drives the shadow player.
	 */
	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void videoViewPlaysAFileAndTellsItsListeners() {
		String path = activity.getCacheDir() + "/ad.mp4";
		// Media info with a 3000 ms duration and a 100 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(path)),
				new ShadowMediaPlayer.MediaInfo(3000, 100));
		VideoAdView adView = new VideoAdView(activity);
		DBVideoView video = adView.videoView;
		assertSame(adView, video.getParent());
		List<String> events = new ArrayList<>();
		video.setOnPreparedListener(mp -> events.add("prepared"));
		video.setOnCompletionListener(mp -> events.add("completed"));
		// The listener returns true, marking the error as handled.
		video.setOnErrorListener((mp, what, extra) -> events.add("error") || true);

		video.setVideoPath(path);
		// A start before preparation completes does not play yet; after the 100 ms delay the view
		// is prepared and playing.
		video.start();
		assertFalse(video.isPlaying());
		idle(100);
		assertEquals("[prepared]", events.toString());
		assertTrue(video.isPlaying());
		assertEquals(3000, video.getDuration());
		idle(1000);
		assertEquals(1000, video.getCurrentPosition());
		video.pause();
		assertFalse(video.isPlaying());
		// Seeking to 2500 leaves 500 ms, so 600 ms of play reaches completion.
		video.seekTo(2500);
		idle(10);
		assertEquals(2500, video.getCurrentPosition());
		video.start();
		idle(600);
		assertEquals("[prepared, completed]", events.toString());
		// start after completion plays again.
		video.start();
		assertTrue(video.isPlaying());

		video.stopPlayback();
		assertEquals(-1, video.getDuration());
		assertEquals(0, video.getCurrentPosition());

		// a file the player can't open
		video.setVideoPath(activity.getCacheDir() + "/missing.mp4");
		// The missing file fails inside setVideoPath, calling the error listener at once with no
		// idling.
		assertEquals("[prepared, completed, error]", events.toString());
		assertFalse(video.isPlaying());
	}

	@Test
	public void pictureAndGifViewsShowTheirImageUnderTheLabel() throws Exception {
		PictureAdView picture = new PictureAdView(activity);
		assertEquals("广告", picture.titleView.getText().toString());
		assertEquals("", picture.descView.getText().toString());
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		picture.pictureView.setImageBitmap(bitmap);
		assertSame(bitmap, ((BitmapDrawable) picture.pictureView.getDrawable()).getBitmap());
		// setText takes a visibility and applies it to the description label.
		picture.setText(View.GONE);
		assertEquals(View.GONE, picture.descView.getVisibility());

		picture.onViewAttached(activity.getWindow().getDecorView());
		assertTrue(picture.attached);
		picture.onViewDetached(activity.getWindow().getDecorView());
		assertFalse(picture.attached);
		// clear removes every child and drops the picture.
		picture.clear();
		assertEquals(0, picture.getChildCount());
		assertEquals(null, picture.pictureView.getDrawable());

		File gif = new File(activity.getCacheDir(), "ad.gif");
		Files.write(gif.toPath(), GIF);
		GifAdView gifAd = new GifAdView(activity);
		GifImageView gifView = gifAd.gifView;
		// setGifPath decodes the file at once; the drawable's intrinsic width is the GIF's 1
		// pixel.
		gifView.setGifPath(gif.getPath());
		assertNotNull(gifView.getDrawable());
		assertEquals(1, gifView.getDrawable().getIntrinsicWidth());
		// clear on the GIF view empties it the same way.
		gifAd.clear();
		assertEquals(0, gifAd.getChildCount());
		assertEquals(null, gifView.getDrawable());
	}
}
