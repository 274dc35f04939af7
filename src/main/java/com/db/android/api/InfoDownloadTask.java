package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;

final class InfoDownloadTask implements Runnable {
	private ImageLoader loader;
	private String url;
	private InfoEntity entity;
	private Context appContext;

	static {
		fixHelper.fixfunc(new int[]{3022, 3023});
	}

	InfoDownloadTask(ImageLoader loader, String url, InfoEntity entity, Context appContext) {
		this.loader = loader;
		this.url = url;
		this.entity = entity;
		this.appContext = appContext;
	}

	@Override
	public final native void run();

}
