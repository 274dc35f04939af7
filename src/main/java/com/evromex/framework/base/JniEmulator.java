/*
 * Emulator base that forwards work to a native JniBridge. It owns the frame pixel buffer, the
 * sound buffer, an AudioTrack and a bit mask of pressed keys. start sizes the buffers and opens
 * audio; emulateFrame runs the core with the mask and streams its sound out; renderFrame copies
 * pixels into a Bitmap. Native failures in loading or saving raise EmulatorException with a string
 * resource.
 */
package com.evromex.framework.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dorvarex.nes.R;
import com.evromex.framework.Emulator;
import com.evromex.framework.EmulatorException;
import com.evromex.framework.EmulatorSettings;
import com.evromex.framework.GfxProfile;
import com.evromex.framework.SfxProfile;
import com.evromex.framework.ui.gamegallery.GameDescription;

import java.io.File;

public abstract class JniEmulator implements Emulator {
	private GfxProfile gfx;
	private AudioTrack audioTrack;
	private byte[] sfxBuffer;
	private int[] pixels;
	private int keys;

	public abstract JniBridge getBridge();

	@Override
	public void start(GfxProfile gfx, SfxProfile sfx, EmulatorSettings settings) {
		// Restarting without a stop would otherwise leak the previous AudioTrack and native
		// session.
		stop();
		this.gfx = gfx;
		keys = 0;
		// One int per pixel; for example, 256 × 240 gives 61,440 entries.
		pixels = new int[gfx.originalScreenWidth * gfx.originalScreenHeight];
		sfxBuffer = new byte[sfx.bufferSize];
		getBridge().start(gfx.toInt(), sfx.toInt(), settings.toInt());
		// The track's buffer in bytes equals the size of sfxBuffer, so one frame's sound fits in
		// it.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sfx.rate,
				sfx.isStereo ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, sfx.bufferSize, AudioTrack.MODE_STREAM);
		audioTrack.play();
	}

	@Override
	public void loadGame(GameDescription game) {
		if (!getBridge().loadGame(game.path))
			throw new EmulatorException(R.string.act_emulator_load_game_failed);
	}

	@Override
	public void setKeyPressed(int key, boolean pressed) {
		Integer bit = getInfo().getKeyMapping().get(key);
		if (bit == null)
			return;
		// With keys 0b0001 and bit 0b0100, pressing gives 0b0101 and releasing clears it back to
		// 0b0001. Other bits are untouched. Keys with no mapping are ignored.
		keys = pressed ? keys | bit : keys & ~bit;
	}

	@Override
	public void emulateFrame() {
		getBridge().emulate(keys);
		// Only the byte count the core reports is written; a count of zero or less writes nothing.
		int count = getBridge().readSfxData(sfxBuffer);
		if (count > 0)
			audioTrack.write(sfxBuffer, 0, count);
	}

	@Override
	public void renderFrame(Bitmap bitmap) {
		getBridge().render(pixels);
		int width = gfx.originalScreenWidth;
		// The stride equals the width because rows are packed one after another in pixels.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, gfx.originalScreenHeight);
	}

	@Override
	public File getSlotFile(Context context, GameDescription game, int slot) {
		// Slot files live in the app's private "slots" directory, named by game checksum and slot
		// number, for example "<md5>.2".
		return new File(context.getDir("slots", Context.MODE_PRIVATE), game.md5 + "." + slot);
	}

	@Override
	public void saveState(File slotFile) {
		if (!getBridge().saveState(slotFile.getPath()))
			throw new EmulatorException(R.string.act_emulator_save_state_failed);
	}

	@Override
	public void loadState(File slotFile) {
		if (!getBridge().loadState(slotFile.getPath()))
			throw new EmulatorException(R.string.act_emulator_load_state_failed);
	}

	@Override
	public void stop() {
		// A null track means the emulator was never started or is already stopped, which makes
		// repeated calls harmless.
		if (audioTrack == null)
			return;
		getBridge().stop();
		audioTrack.release();
		audioTrack = null;
	}
}
