/*
 * Runs one ROM or slot pack from the command line through Robolectric and prints a short text
 * report. A pack goes first through NesSlotImportActivity, and the intent that it starts, with its
 * slot number, then opens NesEmulatorActivity; a ROM's own view intent is used directly. The loop
 * steps the main looper one frame period at a time until the frame counter reaches the target.
 */
package com.evromex.nes1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evromex.framework.base.EmulatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.CRC32;

/**
 * The start command (README): opens -Drom=FILE as a file manager would, a ROM on
 * NesEmulatorActivity or a slot pack on NesSlotImportActivity, runs -Dframes=N frames with
 * -Dkey=KEYCODE_... held at the game's speed and prints what the screen shows, the title ad included.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws IOException, InterruptedException {
		File file = new File(System.getProperty("rom"));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file.getAbsoluteFile()));
		// Only the suffix marks a pack; Files.copy throws if a ROM of the same name is already in
		// the emulated storage.
		if (file.getName().endsWith("." + NesEmulator.PACK_SUFFIX)) {
			// the device's storage holds the ROMs that lie beside the pack
			for (File rom : file.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.endsWith(".nes")))
				Files.copy(rom.toPath(), new File(Environment.getExternalStorageDirectory(), rom.getName()).toPath());
			Activity importer = Robolectric.buildActivity(NesSlotImportActivity.class, intent).setup().get();
			intent = shadowOf(importer).getNextStartedActivity();
			// If no intent was started, the import failed: its toast is the report and the
			// emulator is not opened.
			if (intent == null) {
				System.out.println("message: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			System.out.println("slot: " + intent.getIntExtra(EmulatorActivity.EXTRA_SLOT, -1));
		}
		EmulatorActivity activity = Robolectric.buildActivity(NesEmulatorActivity.class, intent).setup().get();
		System.out.println("game: " + activity.game.name + " (md5 " + activity.game.md5 + ")");
		if (activity.frame != null) {
			String key = System.getProperty("key", "");
			// Only a key-down is sent and never a key-up, so the key stays held for the whole run.
			if (!key.isEmpty())
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString(key)));
			int frames = Integer.getInteger("frames", 60);
			while (activity.framesRun < frames) {
				// Integer division gives the frame period, such as 1000 / 50 = 20 ms; the looper
				// idles that much simulated time and the thread then sleeps as long in real time.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / activity.gfxProfile.fps));
				Thread.sleep(1000 / activity.gfxProfile.fps); // the ad's requests take real time
			}
			int[] pixels = new int[activity.frame.getWidth() * activity.frame.getHeight()];
			activity.frame.getPixels(pixels, 0, activity.frame.getWidth(), 0, 0, activity.frame.getWidth(),
					activity.frame.getHeight());
			CRC32 crc = new CRC32();
			// CRC32.update(int) takes only the low eight bits of its argument, so each pixel adds
			// its low byte to the checksum.
			for (int pixel : pixels)
				crc.update(pixel);
			System.out.println("video: " + activity.gfxProfile.name + " " + activity.frame.getWidth() + "x"
					+ activity.frame.getHeight() + " at " + activity.gfxProfile.fps + " fps");
			System.out.println("frames run: " + activity.framesRun + (key.isEmpty() ? "" : " holding " + key));
			System.out.printf("last frame crc32: %08x%n", crc.getValue());
			// The ad view is taken as the first child of the content view's second child;
			// getChildAt gives null when there is none.
			View ad = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
			System.out.println("ad: " + (ad == null ? "none" : ad.getClass().getSimpleName()));
		}
		System.out.println("message: " + activity.message.getText());
	}
}
