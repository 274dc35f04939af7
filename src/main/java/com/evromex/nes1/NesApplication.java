/*
 * Abstract NES application base that builds a new ConcreteAdProvider on each call and turns off
 * the game menu.
 */
package com.evromex.nes1;

import com.evromex.framework.AdProvider;
import com.evromex.framework.EmulatorApplication;

public abstract class NesApplication extends EmulatorApplication {

	@Override
	public AdProvider getAdProvider() {
		
		return new ConcreteAdProvider();
	}
	
	@Override
	public boolean hasGameMenu() {
		return false;
	}
	
}
