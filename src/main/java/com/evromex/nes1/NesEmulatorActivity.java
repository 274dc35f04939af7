/*
 * Binds the generic emulator screen to the emulator from NesEmulator.getInstance().
 */
package com.evromex.nes1;

import com.evromex.framework.Emulator;
import com.evromex.framework.base.EmulatorActivity;

public class NesEmulatorActivity extends EmulatorActivity {

	@Override
	public Emulator getEmulatorInstance() {
		return NesEmulator.getInstance();
	}
}
