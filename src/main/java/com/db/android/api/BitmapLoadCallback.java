package com.db.android.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.BitmapListener;
import com.db.android.api.callback.ImageLoadCallback;

final class BitmapLoadCallback implements BitmapListener {
	
	private String url;
	private ImageView imageView;
	private ImageLoadCallback callback;
	private ImageLoader loader;

	static {
		fixHelper.fixfunc(new int[]{3019, 3020, 3021});
	}

	BitmapLoadCallback(ImageLoader loader, String url, ImageLoadCallback callback, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap, String remoteUrl) {
		loader.cache.put(url, bitmap);
		imageView.setImageBitmap(bitmap);
		callback.onImageSuccess(url, imageView, bitmap);
	}

	@Override
	public final void onLoadFailed() {
		callback.onFail(-1, "load failed: " + url);
	}
}
