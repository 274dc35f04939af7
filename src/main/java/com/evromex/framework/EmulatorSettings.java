package com.evromex.framework;

import com.ali.fixHelper;

public class EmulatorSettings {
	boolean loadSavFiles;
	boolean saveSavFiles;
	boolean historyEnabled;
	boolean zapperEnabled;

	int quality;

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{2953, 2954});
	}

	public native int toInt();
}
