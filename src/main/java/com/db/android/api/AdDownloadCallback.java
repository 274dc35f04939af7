package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.utils.LogUtil;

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
		public final void onFail(int errorCode, String errorMessage) {
			LogUtil.logError("ad " + entity.adId + " not downloaded: " + errorMessage);
		}

		@Override
		public final void onDownloadSuccess(String type, File file) {
			entity.isSave = 1;
			entity.isDownloading = 0;
			InfoStore.getInstance(appContext).add(entity);
		}

	}
