package com.db.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;

final class DeviceInfoDelayTask implements Runnable {
	private DeviceInfoUploader reporter;
	private Context appContext;
	SharedPreferences prefs;

	static {
		fixHelper.fixfunc(new int[]{2982, 2983});
	}

	DeviceInfoDelayTask(DeviceInfoUploader reporter, Context appContext,
			SharedPreferences prefs) {
		this.reporter = reporter;
		this.appContext = appContext;
		this.prefs = prefs;
	}

	@Override
	public final void run() {
		reporter.uploadDeviceInfo(appContext, new TimedUploadCallback(reporter,
				System.currentTimeMillis(), prefs, new ReportTaskCallback(this)));
	}
}
