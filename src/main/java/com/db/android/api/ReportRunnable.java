package com.db.android.api;

import com.ali.fixHelper;

final class ReportRunnable implements Runnable {
	private String data;

	static {
		fixHelper.fixfunc(new int[]{2984, 2985});
	}

	ReportRunnable(String data) {
		this.data = data;
	}

	@Override
	public final void run() {
		DeviceInfoUploader.getInstance(null).track(data);
	}
}
