/*
 * Supplies default answers for an EmulatorInfo implementation that concrete subclasses inherit.
 * These are an eight-key pad, single-player play with no zapper, a filter for characters not
 * allowed in cheat codes, and a starting map from Android key codes to pad keys. The three
 * keyboard arrays and the default profile all use the same KEY_* constants.
 */
package com.evromex.framework;

import android.view.KeyEvent;

import com.ali.fixHelper;

public abstract class BasicEmulatorInfo implements EmulatorInfo{
	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{1454, 1455, 1456, 1457, 1458, 1459, 1460, 1461});
	}

	@Override
	public int[] getDeviceKeyboardCodes() {
		// The codes, names and descriptions arrays list the keys in the same order, so index i
		// means the same key in all three; change them together.
		return new int[]{KEY_UP, KEY_DOWN, KEY_LEFT, KEY_RIGHT, KEY_A, KEY_B, KEY_SELECT, KEY_START};
	}

	@Override
	public String[] getDeviceKeyboardNames() {
		return new String[]{"UP", "DOWN", "LEFT", "RIGHT", "A", "B", "SELECT", "START"};
	}

	@Override
	public String[] getDeviceKeyboardDescriptions() {
		return new String[]{"Up", "Down", "Left", "Right", "A", "B", "Select", "Start"};
	}

	@Override
	public boolean isMultiPlayerSupported() {
		return false;
	}
	
	@Override
	public boolean hasZapper() {
		return false;
	}
	
	@Override
	public String getCheatInvalidCharsRegex() {
		// Matches any character that is not a Unicode letter, digit or colon; for example, in
		// "0C:3F!" only "!" matches.
		return "[^\\p{L}\\p{N}:]";
	}

	@Override
	public KeyboardProfile getDefaultKeyboardProfile() {
		// Two Android keys map to A (D-pad center and gamepad A) and two map to START (gamepad
		// Start and Enter), so either key of a pair presses that button.
		KeyboardProfile profile = new KeyboardProfile();
		profile.keyMap.put(KeyEvent.KEYCODE_DPAD_UP, KEY_UP);
		profile.keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, KEY_DOWN);
		profile.keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, KEY_LEFT);
		profile.keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, KEY_RIGHT);
		profile.keyMap.put(KeyEvent.KEYCODE_DPAD_CENTER, KEY_A);
		profile.keyMap.put(KeyEvent.KEYCODE_BUTTON_A, KEY_A);
		profile.keyMap.put(KeyEvent.KEYCODE_BUTTON_B, KEY_B);
		profile.keyMap.put(KeyEvent.KEYCODE_BUTTON_SELECT, KEY_SELECT);
		profile.keyMap.put(KeyEvent.KEYCODE_BUTTON_START, KEY_START);
		profile.keyMap.put(KeyEvent.KEYCODE_ENTER, KEY_START);
		return profile;
	}


}
