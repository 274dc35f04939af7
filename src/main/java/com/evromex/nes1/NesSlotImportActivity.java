/*
 * Slot import screen for NES that hands the framework the NES emulator singleton and the NES
 * activity to launch once import finishes.
 */
package com.evromex.nes1;

import com.evromex.framework.Emulator;
import com.evromex.framework.base.EmulatorActivity;
import com.evromex.framework.ui.gamegallery.SlotImportActivity;

public class NesSlotImportActivity extends SlotImportActivity{

	public Class<? extends EmulatorActivity> getEmulatorActivityClass() {
		return NesEmulatorActivity.class;
	}


	public Emulator getEmulatorInstance() {
		return NesEmulator.getInstance();
	}



}
