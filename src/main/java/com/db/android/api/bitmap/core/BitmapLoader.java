/*
 * Fetches an image URL on a new thread for each call, decodes the stream into a Bitmap, and posts
 * the outcome to a Handler on the main looper. Either listener method therefore runs on the UI
 * thread.
 */
package com.db.android.api.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程下载图片，在主线程回调
 */
public class BitmapLoader {
	private Handler handler = new Handler(Looper.getMainLooper());

	public void load(final String url, final BitmapListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
				}
				// A bad URL, a network error or any other exception leaves bitmap null.
				// decodeStream also returns null for data it cannot decode. Both cases reach
				// onLoadFailed. The final copy is what lets the inner Runnable capture the value.
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null)
							listener.onBitmapReady(result, url);
						else
							listener.onLoadFailed();
					}
				});
			}
		}).start();
	}
}
