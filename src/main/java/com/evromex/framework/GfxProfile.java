package com.evromex.framework;

import com.ali.fixHelper;

/**
 * Base class used for storing information about GFX emulation such as FPS and
 * default resolution. The class can be different for each emulator.
 * 
 */
public abstract class GfxProfile {
	public String name;
	public int fps;
	public int originalScreenWidth, originalScreenHeight;

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{1098, 1});
	}

	/**
	 * @return integer that identifies the profile
	 */
	public abstract int toInt();
}
