/*
 * Static description of an emulator. KEY_UP to KEY_START, 0 to 7, are the codes keyboard profiles
 * produce. getKeyMapping turns each code into the core's bit, which JniEmulator ORs into its key
 * mask. Also lists profiles, device keys and feature flags.
 */
package com.evromex.framework;

import java.util.List;
import java.util.Map;

public interface EmulatorInfo {
	// emulator key codes
	int KEY_UP = 0;
	int KEY_DOWN = 1;
	int KEY_LEFT = 2;
	int KEY_RIGHT = 3;
	int KEY_A = 4;
	int KEY_B = 5;
	int KEY_SELECT = 6;
	int KEY_START = 7;

	String getName();

	SfxProfile getDefaultSfxProfile();

	GfxProfile getDefaultGfxProfile();

	List<GfxProfile> getAvailableGfxProfiles();

	List<SfxProfile> getAvailableSfxProfiles();

	/**
	 * @return emulator key code to the core's key bit
	 */
	Map<Integer, Integer> getKeyMapping();

	int[] getDeviceKeyboardCodes();

	String[] getDeviceKeyboardNames();

	String[] getDeviceKeyboardDescriptions();

	boolean isMultiPlayerSupported();

	boolean hasZapper();

	String getCheatInvalidCharsRegex();

	boolean supportsRawCheats();

	int getNumQualityLevels();

	KeyboardProfile getDefaultKeyboardProfile();
}
