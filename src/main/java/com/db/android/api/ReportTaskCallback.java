package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.utils.LogUtil;

final class ReportTaskCallback extends DataCallback {
	private DeviceInfoDelayTask reportTask;

	static {
		fixHelper.fixfunc(new int[]{2986, 2987, 2988});
	}

	ReportTaskCallback(DeviceInfoDelayTask reportTask) {
		this.reportTask = reportTask;
	}

	@Override
	public final void onSuccess(final String type, final String data) {
		reportTask.prefs.edit().putBoolean("isUploadDeviceInfos", true).commit();
	}

	@Override
	public final void onFail(final int errorCode,
			final String errorMessage) {
		LogUtil.logError("device info upload failed: " + errorCode + " " + errorMessage);
	}
}
