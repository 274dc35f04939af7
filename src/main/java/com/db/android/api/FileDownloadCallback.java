package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.io.File;

	final class FileDownloadCallback extends DataCallback {

		static {
			fixHelper.fixfunc(new int[]{3003, 3004, 3005});
		}

		FileDownloadCallback() {
		}

		@Override
		public final native void onFail(int errorCode, String errorMessage);

		@Override
		public final native void onDownloadSuccess(String type, File file);

	}
