package com.evromex.framework;

import com.ali.fixHelper;

public class GameInfo {
	public String path;
	public String md5;

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{154, 1});
	}
}
