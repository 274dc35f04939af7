/*
 * Carries either a string resource id with an optional format argument or a plain message, and
 * getMessage(Context) turns whichever was given into display text.
 */
package com.evromex.framework;

import android.content.Context;

import com.ali.fixHelper;

public class EmulatorException extends RuntimeException {
	private int stringResId;
	private String formatArg;

	// Binds the native method bodies at class load
	static {
		fixHelper.fixfunc(new int[]{1140, 1141, 1142, 1143});
	}

	public EmulatorException(int stringResId) {
		super();
		this.stringResId = stringResId;
	}

	public EmulatorException(int stringResId, String formatArg) {
		this.stringResId = stringResId;
		this.formatArg = formatArg;
	}

	public EmulatorException(String message) {
		super(message);
	}

	private static final long serialVersionUID = 1L;

	/**
	 * A resource id of 0 means the plain-message constructor was used, so the ordinary message is
	 * returned; otherwise the resource is formatted with formatArg, which stays null after the
	 * one-argument id constructor.
	 */
	public String getMessage(Context context) {
		if (stringResId == 0)
			return getMessage();
		return context.getString(stringResId, formatArg);
	}
}
