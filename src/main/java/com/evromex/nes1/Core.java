/*
 * Native bridge for NES emulation, shared as one instance and backed by the "nostalgia" library
 * loaded when the class initializes.
 */
package com.evromex.nes1;

import com.evromex.framework.base.JniBridge;

public class Core extends JniBridge{

	private static Core instance = new Core();

	static
	{
		System.loadLibrary("nostalgia");
	}
	
	public static Core getInstance() {
		
		return instance;
	}

	
	private Core()
	{}


	
}
