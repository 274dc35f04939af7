package com.evromex;

import com.ali.fixHelper;
import com.evromex.framework.Emulator;

public class EmulatorFactory implements
		com.evromex.framework.base.EmulatorFactory {

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{890, 891});
	}

	public EmulatorFactory() {
	}

	@Override
	public native Emulator getEmulatorInstance();
}
