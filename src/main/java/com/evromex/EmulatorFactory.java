package com.evromex;

import com.ali.fixHelper;
import com.evromex.framework.Emulator;
import com.evromex.nes1.NesEmulator;

public class EmulatorFactory implements
		com.evromex.framework.base.EmulatorFactory {

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{890, 891});
	}

	public EmulatorFactory() {
	}

	@Override
	public Emulator getEmulatorInstance() {
		return NesEmulator.getInstance();
	}
}
