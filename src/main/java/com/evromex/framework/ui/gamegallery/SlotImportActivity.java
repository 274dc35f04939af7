/*
 * Runs once in onCreate and then finishes; an IOException from the import becomes a wrong-format
 * toast. importPack requires the game entry first and reads its checksum text. It then searches
 * external storage for a .nes file with that checksum. Each later entry overwrites the emulator's
 * slot file of that number, and the activity class the subclass names is started on the game.
 * Subclasses supply both the emulator and that activity class.
 */
package com.evromex.framework.ui.gamegallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.dorvarex.nes.R;
import com.evromex.framework.Emulator;
import com.evromex.framework.EmulatorException;
import com.evromex.framework.base.EmulatorActivity;
import com.evromex.framework.base.LiteExportActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Opens a pack made by LiteExportActivity: restores its slots and starts the
 * emulator on the game of the same checksum found on the device.
 */
public abstract class SlotImportActivity extends Activity {

	public abstract Class<? extends EmulatorActivity> getEmulatorActivityClass();

	public abstract Emulator getEmulatorInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			importPack(new File(getIntent().getData().getPath()));
		} catch (IOException e) {
			Toast.makeText(this, R.string.act_import_wrong_format, Toast.LENGTH_LONG).show();
		}
		finish();
	}

	private void importPack(File pack) throws IOException {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(pack));
		try {
			ZipEntry entry = zip.getNextEntry();
			if (entry == null || !LiteExportActivity.ENTRY_GAME.equals(entry.getName()))
				throw new IOException("not a slot pack");
			ByteArrayOutputStream md5 = new ByteArrayOutputStream();
			// copy stops at the end of the current entry, where ZipInputStream reads -1, so md5
			// holds only the checksum text.
			copy(zip, md5);
			GameDescription game = findGame(Environment.getExternalStorageDirectory(), md5.toString("UTF-8"));
			if (game == null) {
				// The finally below still closes the zip when no game is found.
				Toast.makeText(this, R.string.act_import_game_ot_found, Toast.LENGTH_LONG).show();
				return;
			}
			// Stays -1 when the pack has no slot entries; otherwise it ends as the last entry's
			// number, so entries 0 then 3 start the game on slot 3.
			int slot = -1;
			while ((entry = zip.getNextEntry()) != null) {
				slot = Integer.parseInt(entry.getName());
				OutputStream out = new FileOutputStream(getEmulatorInstance().getSlotFile(this, game, slot));
				try {
					copy(zip, out);
				} finally {
					out.close();
				}
			}
			Intent intent = new Intent(this, getEmulatorActivityClass());
			intent.setData(Uri.fromFile(new File(game.path)));
			intent.putExtra(EmulatorActivity.EXTRA_SLOT, slot);
			startActivity(intent);
		} finally {
			zip.close();
		}
	}

	private static void copy(ZipInputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
	}

	/**
	 * Depth-first search that returns the first match; a directory whose listFiles gives null is
	 * passed over.
	 */
	private static GameDescription findGame(File dir, String md5) {
		File[] files = dir.listFiles();
		if (files == null)
			return null;
		for (File file : files) {
			GameDescription game = null;
			// Subfolder results and single files are checked the same way below; the extension
			// test ignores case, so GAME.NES counts too.
			if (file.isDirectory())
				game = findGame(file, md5);
			else if (file.getName().toLowerCase().endsWith(".nes"))
				try {
					game = new GameDescription(file);
				} catch (EmulatorException e) {
					// unreadable: go on with the other files
				}
			if (game != null && md5.equals(game.md5))
				return game;
		}
		return null;
	}
}
