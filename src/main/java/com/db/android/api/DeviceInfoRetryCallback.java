package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

	final class DeviceInfoRetryCallback extends DataCallback {

		private DeviceInfoUploader reporter;
		private DataCallback delegate;

		static {
			fixHelper.fixfunc(new int[]{3168, 3169, 3170});
		}

		DeviceInfoRetryCallback(DeviceInfoUploader reporter, DataCallback delegate) {
			this.reporter = reporter;
			this.delegate = delegate;
		}

		@Override
		public final void onSuccess(String type, String data) {
			delegate.onSuccess(type, data);
		}

		@Override
		public final void onFail(int errorCode, String errorMessage) {
			delegate.onFail(errorCode, errorMessage);
		}

	}
