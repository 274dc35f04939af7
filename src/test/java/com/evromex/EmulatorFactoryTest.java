/*
 * Checks, under Robolectric, that EmulatorFactory hands out the NesEmulator singleton and that its
 * EmulatorInfo describes the NES setup: its capabilities, its graphics and sound profiles, the
 * default key layout and the cheat filter. All the checks read one info object, so a change to a
 * profile list or a key table shows up here.
 */
package com.evromex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evromex.framework.Emulator;
import com.evromex.framework.EmulatorInfo;
import com.evromex.framework.GfxProfile;
import com.evromex.framework.SfxProfile;
import com.evromex.nes1.NesEmulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmulatorFactoryTest {

	@Test
	public void theFactoryGivesTheNesEmulatorAndItsInfo() {
		Emulator emulator = new EmulatorFactory().getEmulatorInstance();
		// assertSame, not assertEquals: the factory must give the very instance that getInstance
		// returns.
		assertSame(NesEmulator.getInstance(), emulator);
		EmulatorInfo info = emulator.getInfo();
		assertEquals("NES", info.getName());
		assertTrue(info.hasZapper());
		assertTrue(info.supportsRawCheats());
		assertFalse(info.isMultiPlayerSupported());
		assertEquals(3, info.getNumQualityLevels());

		GfxProfile ntsc = info.getDefaultGfxProfile();
		assertEquals("NTSC", ntsc.name);
		assertEquals(0, ntsc.toInt());
		assertEquals(1, info.getAvailableGfxProfiles().get(1).toInt());
		SfxProfile sound = info.getDefaultSfxProfile();
		// Shift binds tighter than or, so the expected code is (11025 << 1) | 1 = 22051.
		assertEquals(11025 << 1 | 1, sound.toInt());
		assertEquals(3, info.getAvailableSfxProfiles().size());

		// every device key of the default profile reaches a distinct core key bit
		Map<Integer, Integer> bits = info.getKeyMapping();
		// Two lookups: the keyboard profile maps a device key code to a code, and getKeyMapping
		// maps that code to a core key bit.
		assertEquals(Integer.valueOf(0x01), bits.get(info.getDefaultKeyboardProfile().keyMap.get(KeyEvent.KEYCODE_BUTTON_A)));
		assertEquals(Integer.valueOf(0x10), bits.get(info.getDefaultKeyboardProfile().keyMap.get(KeyEvent.KEYCODE_DPAD_UP)));
		int all = 0;
		// Or-ing the bit of every device code must give 0xFF, so the codes together cover all
		// eight low bits; a code with no entry would unbox null and throw.
		for (int code : info.getDeviceKeyboardCodes())
			all |= bits.get(code);
		assertEquals(0xFF, all);
		assertEquals(info.getDeviceKeyboardCodes().length, info.getDeviceKeyboardNames().length);
		assertEquals(info.getDeviceKeyboardCodes().length, info.getDeviceKeyboardDescriptions().length);

		// a raw cheat keeps letters, digits and ':', anything else is invalid
		assertEquals("079F:01", "0 79F:01!".replaceAll(info.getCheatInvalidCharsRegex(), ""));
	}
}
