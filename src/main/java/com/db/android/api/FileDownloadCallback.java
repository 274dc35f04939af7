package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.utils.LogUtil;

import java.io.File;

	final class FileDownloadCallback extends DataCallback {

		static {
			fixHelper.fixfunc(new int[]{3003, 3004, 3005});
		}

		FileDownloadCallback() {
		}

		@Override
		public final void onFail(int errorCode, String errorMessage) {
			LogUtil.logError("report failed: " + errorCode + " " + errorMessage);
		}

		@Override
		public final void onDownloadSuccess(String type, File file) {
			LogUtil.logDebug("downloaded " + type + ": " + file);
		}

	}
