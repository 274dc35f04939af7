/*
 * Holds emulator options and packs them into one int.
 */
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

	/**
	 * The four flags fill bits 0-3 and quality starts at bit 4; for example, load and history on
	 * with quality 2 gives 1|4|32 = 37.
	 */
	public int toInt() {
		return (loadSavFiles ? 1 : 0) | (saveSavFiles ? 2 : 0) | (historyEnabled ? 4 : 0)
				| (zapperEnabled ? 8 : 0) | (quality << 4);
	}
}
