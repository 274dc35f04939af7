package com.evromex.framework;

import com.ali.fixHelper;

public abstract class BasicEmulatorInfo implements EmulatorInfo{
	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{1454, 1455, 1456, 1457, 1458, 1459, 1460, 1461});
	}

	@Override
	public native int[] getDeviceKeyboardCodes() ;

	@Override
	public native String[] getDeviceKeyboardNames() ;

	@Override
	public native String[] getDeviceKeyboardDescriptions() ;

	@Override
	public native boolean isMultiPlayerSupported() ;
	
	@Override
	public native boolean hasZapper();
	
	@Override
	public native String getCheatInvalidCharsRegex() ;

	@Override
	public native KeyboardProfile getDefaultKeyboardProfile();


}
