/*
 * Result callback for loading an image into an ImageView: failure with a code and message, or
 * success with the bitmap.
 */
package com.db.android.api.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载回调
 */
public abstract class ImageLoadCallback {

	public abstract void onFail(int code, String message);

	public abstract void onImageSuccess(String url, ImageView imageView, Bitmap bitmap);
}
