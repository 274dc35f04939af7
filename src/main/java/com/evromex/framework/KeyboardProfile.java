package com.evromex.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps device key codes to emulator key codes.
 */
public class KeyboardProfile {
	public Map<Integer, Integer> keyMap = new HashMap<Integer, Integer>();
}
