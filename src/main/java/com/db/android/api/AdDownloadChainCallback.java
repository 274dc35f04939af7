package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

import java.io.File;

	/**
	 * 下载ad资源之后调用callback
	 * 
	 */
	final class AdDownloadChainCallback extends DataCallback {

		private InfoEntity entity;
		private DataCallback callback;
		private Context appContext;
		private DeviceInfoUploader reporter;

		static {
			fixHelper.fixfunc(new int[]{2979, 2980, 2981});
		}

		AdDownloadChainCallback(DeviceInfoUploader reporter, InfoEntity entity, Context appContext,
				DataCallback callback) {
			this.reporter = reporter;
			this.entity = entity;
			this.callback = callback;
			this.appContext = appContext;
		}

		@Override
		public final void onDownloadSuccess(String type, File file) {
			reporter.track("download");
			callback.onDownloadSuccess(type, file);
		}
		@Override
		public final void onFail(int errorCode, String errorMessage) {
			callback.onFail(errorCode, errorMessage);
		}

	}
