/*
 * Holds display settings for a view: a full-screen flag, a width, a height and two font sizes,
 * filled either with fixed defaults or with values from the caller.
 */
package com.db.android.api.ui.factory;

import com.ali.fixHelper;

public class ViewConfig {
	public boolean isFullScreen;
	public int width;
	public int height;
	public int timerFontSize;
	public int adCornerFontSize;

	static {
		fixHelper.fixfunc(new int[]{2277, 2278});
	}

	public ViewConfig() {
		this.isFullScreen = true;
		this.width = -1;
		this.height = -2;
		this.timerFontSize = 90;
		this.adCornerFontSize = 25;
	}

	/**
	 * isFullScreen is set to true here as well, so neither constructor gives a non-full-screen
	 * config; callers must clear the public field afterwards.
	 */
	public ViewConfig(int width, int height, int timerFontSize, int adCornerFontSize) {
		this.isFullScreen = true;
		this.width = width;
		this.height = height;
		this.timerFontSize = timerFontSize;
		this.adCornerFontSize = adCornerFontSize;
	}
}
