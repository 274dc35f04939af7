package com.db.android.api.utils;

import com.ali.fixHelper;

final class CommandRunner implements Runnable {
	private String command;
	private ResultCallback callback;
	private int type;

	static {
		fixHelper.fixfunc(new int[]{2427, 2428});
	}

	CommandRunner(String cmd, int type, ResultCallback callback) {
		this.command = cmd;
		this.callback = callback;
		this.type = type;
	}

	@Override
	public final native void run();
}
