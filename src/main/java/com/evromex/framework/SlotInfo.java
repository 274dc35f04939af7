package com.evromex.framework;

import android.graphics.Bitmap;

import com.ali.fixHelper;

public class SlotInfo {
	public int id;
	public String path;
	public boolean isUsed;
	public Bitmap screenShot;
	public long lastModified;

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{554, 1});
	}
}
