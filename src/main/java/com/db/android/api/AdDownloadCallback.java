package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

import java.io.File;

	/**
	 * 下载ad资源
	 * 
	 */
	final class AdDownloadCallback extends DataCallback {

		private InfoEntity entity;
		private Context appContext;
		private DeviceInfoUploader reporter;

		static {
			fixHelper.fixfunc(new int[]{2971, 2972, 2973});
		}

		AdDownloadCallback(DeviceInfoUploader reporter, InfoEntity entity, Context appContext) {
			this.reporter = reporter;
			this.entity = entity;
			this.appContext = appContext;
		}

		@Override
		public final native void onFail(int errorCode, String errorMessage);

		@Override
		public final native void onDownloadSuccess(String type, File file);

	}
