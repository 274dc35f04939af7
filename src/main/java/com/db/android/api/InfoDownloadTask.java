package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.type.TitleAd;
import com.db.android.api.utils.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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
	/**
	 * 下载广告素材到缓存目录（文件名为url的md5），视频到videoCacheDir，其他到imageCacheDir
	 */
	public final void run() {
		DeviceInfoUploader reporter = DeviceInfoUploader.getInstance(appContext);
		AdDownloadChainCallback callback = new AdDownloadChainCallback(reporter, entity, appContext,
				new AdDownloadCallback(reporter, entity, appContext));
		String dir = entity.type == TitleAd.TYPE_VIDEO ? ApiConfig.videoCacheDir : ApiConfig.imageCacheDir;
		File file = new File(dir, Md5Util.md5(url));
		try {
			loader.remove(url);
			InputStream in = new URL(url).openStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				if (out != null)
					out.close();
				in.close();
			}
		} catch (Exception e) {
			file.delete();
			callback.onFail(-1, String.valueOf(e.getMessage()));
			return;
		}
		callback.onDownloadSuccess(url, file);
	}

}
