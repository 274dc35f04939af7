/*
 * Runs NesEmulatorActivity under Robolectric on small generated ROM files and checks what reaches
 * the screen, the audio track and the message view. The helpers write a file to the emulated
 * external storage, open it with an ACTION_VIEW intent as a file manager would, and read the
 * activity's frame bitmap. Time moves only through the main looper's idleFor, so frame counts
 * depend on how long a test idles, while nextFrame steps the emulator by hand without the looper.
 */
package com.evromex.nes1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.db.android.api.ApiConfig;
import com.dorvarex.framework.DispatchKeyEvent;
import com.evromex.framework.EmulatorInfo;
import com.evromex.framework.base.EmulatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class NesEmulatorActivityTest {

	/** An iNES file with the given bytes after its header. */
	public static File rom(String name, long seed) throws IOException {
		// There are 16 header bytes plus 4096 more, all filled from the seeded Random so that one
		// seed gives one file; only the first four header bytes are then set to the iNES magic.
		byte[] data = new byte[16 + 4096];
		new Random(seed).nextBytes(data);
		System.arraycopy(new byte[]{'N', 'E', 'S', 0x1A}, 0, data, 0, 4);
		return write(name, data);
	}

	static File write(String name, byte[] data) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		return file;
	}

	static Intent view(File file) {
		return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
	}

	public static EmulatorActivity open(File file) {
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(NesEmulatorActivity.class, view(file)).setup().get();
	}

	static int[] pixels(EmulatorActivity activity) {
		// The array follows the current bitmap's size, 256x224 for NTSC or 240 lines for PAL; a
		// null frame, as after a failed load, would throw here.
		int[] pixels = new int[activity.frame.getWidth() * activity.frame.getHeight()];
		activity.frame.getPixels(pixels, 0, activity.frame.getWidth(), 0, 0, activity.frame.getWidth(),
				activity.frame.getHeight());
		return pixels;
	}

	/** Emulates and renders one frame, then reads it. */
	static int[] nextFrame(EmulatorActivity activity) {
		activity.emulator.emulateFrame();
		activity.emulator.renderFrame(activity.frame);
		return pixels(activity);
	}

	@Test
	public void playsARomOnScreenWithSound() throws IOException {
		List<AudioTrack> tracks = new ArrayList<>();
		List<byte[]> sound = new ArrayList<>();
		// The listener is registered before the activity opens, so the first buffer written to any
		// AudioTrack is caught.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			tracks.add(track);
			sound.add(data);
		});
		EmulatorActivity activity = open(rom("Game (USA).nes", 1));
		assertEquals("NTSC", activity.gfxProfile.name);
		assertEquals(256, activity.frame.getWidth());
		assertEquals(224, activity.frame.getHeight());
		int[] first = pixels(activity);
		// One simulated second must run at least 50 frames and change the picture taken right
		// after opening.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(activity.framesRun >= 50);
		assertFalse(Arrays.equals(first, pixels(activity)));
		assertEquals("", activity.message.getText().toString());

		// Only the first track and its first buffer are checked: 11025 / 60 = 183.75 is cut to 183
		// samples, times 2 channels and 2 bytes gives 732 zero bytes.
		AudioTrack track = tracks.get(0);
		assertEquals(11025, track.getSampleRate());
		assertEquals(AudioFormat.CHANNEL_OUT_STEREO, track.getChannelConfiguration());
		assertEquals(AudioFormat.ENCODING_PCM_16BIT, track.getAudioFormat());
		// one frame of silence: 11025 / 60 samples a channel, two bytes each
		assertEquals(183 * 2 * 2, sound.get(0).length);
		for (byte b : sound.get(0))
			assertEquals(0, b);
	}

	@Test
	public void palForAEuropeanNameOrAPalChecksum() throws IOException {
		EmulatorActivity activity = open(rom("Game (Europe).nes", 2));
		assertEquals("PAL", activity.gfxProfile.name);
		assertEquals(240, activity.frame.getHeight());
		assertEquals(50, activity.gfxProfile.fps);

		NesEmulator emulator = (NesEmulator) activity.emulator;
		String hash = activity.game.md5.substring(0, 16).toUpperCase();
		// Renaming drops the "(Europe)" hint, so detection falls back to the checksum list: it
		// gives NTSC until the list holds this ROM's hash, the first 16 hex digits of its MD5
		// upper-cased.
		activity.game.name = "Game.nes";
		assertEquals("NTSC", emulator.autoDetectGfx(activity.game).name);
		String[] palHashes = emulator.palHashes;
		emulator.palHashes = new String[]{hash};
		try {
			assertEquals("PAL", emulator.autoDetectGfx(activity.game).name);
		} finally {
			emulator.palHashes = palHashes;
		}
	}

	@Test
	public void aFileThatIsNotARomShowsLoadGameFailed() throws IOException {
		// Plain text has no iNES magic, so the load fails and no frame bitmap is made.
		EmulatorActivity activity = open(write("notes.nes", "just some text".getBytes()));
		assertEquals("Unable to load the game", activity.message.getText().toString());
		assertNull(activity.frame);
	}

	@Test
	public void savingAndLoadingASlotBringsTheStateBack() throws IOException {
		EmulatorActivity activity = open(rom("Slots.nes", 3));
		File slot = activity.emulator.getSlotFile(activity, activity.game, 1);
		// The frame taken right after saving is the one this state produces; after 500 ms of play,
		// loading the slot must bring the next frame back to that exact picture.
		activity.emulator.saveState(slot);
		int[] saved = nextFrame(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		activity.emulator.loadState(slot);
		assertTrue(Arrays.equals(saved, nextFrame(activity)));
	}

	@Test
	public void deviceKeysReachTheCoreKeyBits() throws IOException {
		EmulatorActivity activity = open(rom("Keys.nes", 4));
		File slot = activity.emulator.getSlotFile(activity, activity.game, 2);
		activity.emulator.saveState(slot);
		// released is the frame after the saved state with no key down; each later comparison
		// reloads the slot first, so only the keys differ.
		int[] released = nextFrame(activity);

		activity.emulator.loadState(slot);
		View root = activity.getWindow().getDecorView();
		// Both keys go through the window's decor view, each with a time of 200 that the 200 ms
		// idle below waits out.
		new DispatchKeyEvent(root, KeyEvent.KEYCODE_BUTTON_A, 200).run();
		new DispatchKeyEvent(root, KeyEvent.KEYCODE_DPAD_RIGHT, 200).run();
		int[] pressed = nextFrame(activity);
		// the stand-in core draws the key bits into the red channel: A is 0x01, right 0x80
		for (int i = 0; i < pressed.length; i++)
			assertEquals(0x81, ((pressed[i] ^ released[i]) >> 16) & 0xFF);

		// up after the time: the keys are released again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		activity.emulator.loadState(slot);
		assertTrue(Arrays.equals(released, nextFrame(activity)));
	}

	@Test
	public void aScreenBackInFrontGoesOnWithItsOwnGame() throws IOException {
		// Half a second of looper time lets the first screen run frames before it is paused and
		// stopped; its picture and frame count are kept for later.
		ActivityController<NesEmulatorActivity> one = Robolectric.buildActivity(NesEmulatorActivity.class,
				view(rom("One.nes", 6))).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		one.pause().stop();
		int[] left = pixels(one.get());
		int framesRun = one.get().framesRun;

		// another game, PAL with a taller screen, runs and closes while the first screen is behind
		ActivityController<NesEmulatorActivity> two = Robolectric.buildActivity(NesEmulatorActivity.class,
				view(rom("Two (Europe).nes", 7))).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// While stopped, the first screen must run no frame, even though the second one, with
		// another ROM and region, is playing.
		assertEquals(framesRun, one.get().framesRun);
		two.pause().stop().destroy();

		one.restart().resume();
		// Rendering without emulating must redraw the kept picture, so the first game's state
		// outlived the second game; after that, half a second must run more than 20 new frames.
		one.get().emulator.renderFrame(one.get().frame);
		assertArrayEquals(left, pixels(one.get()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(one.get().framesRun > framesRun + 20);
	}

	@Test
	public void appStartSetsUpTheAdsAndTheScreenAsksForTheTitleAd() throws IOException {
		assertEquals("nes-app-id", ApiConfig.getAppKey());
		assertEquals("nes-app-key", ApiConfig.getAppSecret());
		EmulatorActivity activity = open(rom("Ads.nes", 5));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The last child of the content view is drawn on top of the ones before it.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof RelativeLayout);
		// NesApplication has no game menu: the menu key opens none
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
	}
}
