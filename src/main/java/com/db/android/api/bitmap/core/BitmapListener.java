/*
 * Callback for an image download: a decoded bitmap with its source URL, or a failure.
 */
package com.db.android.api.bitmap.core;

import android.graphics.Bitmap;

public interface BitmapListener {

	void onBitmapReady(Bitmap bitmap, String remoteUrl);

	void onLoadFailed();
}
