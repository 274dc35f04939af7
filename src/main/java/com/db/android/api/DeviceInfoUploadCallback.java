package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.utils.LogUtil;

	final class DeviceInfoUploadCallback extends DataCallback {

		private DeviceInfoUploader reporter;
		private DataCallback delegate;

		static {
			fixHelper.fixfunc(new int[]{3177, 3178, 3179});
		}

		DeviceInfoUploadCallback(DeviceInfoUploader reporter, DataCallback delegate) {
			this.reporter = reporter;
			this.delegate = delegate;
		}

		@Override
		public final void onSuccess(String type, String data) {
			LogUtil.logDebug("device registered: " + data);
			delegate.onSuccess(type, data);
		}

		@Override
		public final void onFail(int errorCode, String errorMessage) {
			delegate.onFail(errorCode, errorMessage);
		}

	}
