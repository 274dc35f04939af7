/*
 * Exports the save slots of a generated ROM into a pack beside it, imports the pack back, and
 * checks the slot bytes, the intent that starts the game on that slot and the toasts on failure.
 * It uses the file and intent helpers of NesEmulatorActivityTest, so its files lie in the same
 * emulated external storage.
 */
package com.evromex.nes1;

import static com.evromex.nes1.NesEmulatorActivityTest.open;
import static com.evromex.nes1.NesEmulatorActivityTest.rom;
import static com.evromex.nes1.NesEmulatorActivityTest.view;
import static com.evromex.nes1.NesEmulatorActivityTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evromex.framework.base.EmulatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SlotPackTest {

	private static <T extends Activity> T run(Class<T> type, File file) {
		// Opens an activity of any type on a view intent for the file and takes it through create,
		// start and resume.
		return Robolectric.buildActivity(type, view(file)).setup().get();
	}

	@Test
	public void exportedSlotsComeBackOnImportWithTheGameStarted() throws IOException {
		File rom = rom("Pack.nes", 10);
		EmulatorActivity game = open(rom);
		File slot = game.emulator.getSlotFile(game, game.game, 3);
		game.emulator.saveState(slot);
		byte[] state = Files.readAllBytes(slot.toPath());

		run(NesLiteExportActivity.class, rom);
		assertEquals("The slots were exported", ShadowToast.getTextOfLatestToast());
		// The pack lies in the ROM's folder, named after the ROM with "." and PACK_SUFFIX
		// appended.
		File pack = new File(rom.getParentFile(), "Pack.nes." + NesEmulator.PACK_SUFFIX);
		assertTrue(pack.isFile());

		// Deleting the slot first shows that the bytes read back were written by the import and
		// not left from before.
		slot.delete();
		Activity importer = run(NesSlotImportActivity.class, pack);
		assertArrayEquals(state, Files.readAllBytes(slot.toPath()));
		Intent started = shadowOf(importer).getNextStartedActivity();
		assertEquals(NesEmulatorActivity.class.getName(), started.getComponent().getClassName());
		// The started intent points at the ROM file and carries slot 3, the one saved above.
		assertEquals(rom.getPath(), started.getData().getPath());
		assertEquals(3, started.getIntExtra(EmulatorActivity.EXTRA_SLOT, -1));

		EmulatorActivity restored = Robolectric.buildActivity(NesEmulatorActivity.class, started).setup().get();
		assertEquals("", restored.message.getText().toString());
	}

	@Test
	public void exportThatCannotBeWrittenSaysSo() throws IOException {
		File rom = rom("Blocked.nes", 11);
		// A directory already sits at the pack's path, so the export cannot write its file there.
		new File(rom.getParentFile(), "Blocked.nes." + NesEmulator.PACK_SUFFIX).mkdir();
		run(NesLiteExportActivity.class, rom);
		assertEquals("Unable to export the slots", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void importOfAnotherFormatOrOfAMissingGame() throws IOException {
		// A file that is not a zip archive gets the format toast, and nothing is started.
		Activity importer = run(NesSlotImportActivity.class, write("photo.nness", "not a zip".getBytes()));
		assertEquals("This file is not a slot pack", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(importer).getNextStartedActivity());

		File rom = rom("Gone.nes", 12);
		run(NesLiteExportActivity.class, rom);
		// The pack is made while the ROM exists, and then the ROM is deleted; a link named like a
		// ROM that points to a missing file is placed beside it, and the import must still end
		// with the not-found toast.
		rom.delete();
		Files.createSymbolicLink(new File(rom.getParentFile(), "Unreadable.nes").toPath(), new File("missing").toPath());
		importer = run(NesSlotImportActivity.class, new File(rom.getPath() + "." + NesEmulator.PACK_SUFFIX));
		assertEquals("The game of this slot pack was not found", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(importer).getNextStartedActivity());
	}
}
