/*
 * Base Application that initialises the app's ad provider at startup; subclasses choose the
 * provider and whether a game menu exists.
 */
package com.evromex.framework;

import android.app.Application;

public abstract class EmulatorApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created, so showAd later finds the provider already
		// initialised.
		getAdProvider().init(this);
	}

	public abstract AdProvider getAdProvider();

	public abstract boolean hasGameMenu();
}
