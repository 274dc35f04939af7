/*
 * Does its whole job inside onCreate and then finishes, so it shows no screen of its own. It takes
 * the game file from the intent's data path and builds a GameDescription for the game's name and
 * checksum. It then streams each existing slot file from the emulator into the pack. Any exception
 * turns the toast into the error text, and the toast shows either way.
 */
package com.evromex.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvarex.nes.R;
import com.evromex.framework.Emulator;
import com.evromex.framework.ui.gamegallery.GameDescription;
import com.evromex.nes1.NesEmulator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the saved slots of the intent's game into one file beside it: a zip whose
 * entry "game" holds the game's checksum, then one entry a slot, named by its number.
 */
public class LiteExportActivity extends Activity {
	public static final String ENTRY_GAME = "game";
	public static final int SLOT_COUNT = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Emulator emulator = new com.evromex.EmulatorFactory().getEmulatorInstance();
		File rom = new File(getIntent().getData().getPath());
		int text = R.string.export_lite_ok;
		try {
			GameDescription game = new GameDescription(rom);
			File pack = new File(rom.getParentFile(), game.name + "." + NesEmulator.PACK_SUFFIX);
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
			try {
				zip.putNextEntry(new ZipEntry(ENTRY_GAME));
				zip.write(game.md5.getBytes("UTF-8"));
				for (int slot = 0; slot < SLOT_COUNT; slot++) {
					File slotFile = emulator.getSlotFile(this, game, slot);
					// Slots with no file are skipped, so entries name only saved slots: with slots
					// 0 and 3 saved, the pack holds game, 0 and 3.
					if (!slotFile.exists())
						continue;
					zip.putNextEntry(new ZipEntry(String.valueOf(slot)));
					InputStream in = new FileInputStream(slotFile);
					try {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1)
							zip.write(buffer, 0, read);
					} finally {
						in.close();
					}
				}
			} finally {
				// Closed in finally so the pack file is released even when a slot copy throws.
				zip.close();
			}
		} catch (Exception e) {
			text = R.string.export_lite_error;
		}
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		finish();
	}
}
