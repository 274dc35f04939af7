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
		public final native void onSuccess(String type, String data);

		@Override
		public final native void onFail(int errorCode, String errorMessage);

	}
