package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class ReportTaskCallback extends DataCallback {
	private DeviceInfoDelayTask reportTask;

	static {
		fixHelper.fixfunc(new int[]{2986, 2987, 2988});
	}

	ReportTaskCallback(DeviceInfoDelayTask reportTask) {
		this.reportTask = reportTask;
	}

	@Override
	public final native void onSuccess(final String type, final String data);

	@Override
	public final native void onFail(final int errorCode,
			final String errorMessage);
}
