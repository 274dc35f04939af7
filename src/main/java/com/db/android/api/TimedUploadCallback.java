package com.db.android.api;

import android.content.SharedPreferences;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

	final class TimedUploadCallback extends DataCallback {
		private DataCallback callback;
		private long startTime;
		private DeviceInfoUploader reporter;
		private SharedPreferences prefs;

		static {
			fixHelper.fixfunc(new int[]{2997, 2998, 2999});
		}

		TimedUploadCallback(DeviceInfoUploader reporter,
				long startTime, SharedPreferences prefs, DataCallback callback) {
			this.reporter = reporter;
			this.startTime = startTime;
			this.callback = callback;
			this.prefs = prefs;
		}

		@Override
		public final void onSuccess(final String type, final String data) {
			prefs.edit().putLong("uploadTime", startTime).commit();
			callback.onSuccess(type, data);
		}
		@Override
		public final void onFail(final int errorCode, final String errorMessage) {
			callback.onFail(errorCode, errorMessage);
		}
	}
