/*
 * ImageView that reads a file fully into memory and shows it through ImageDecoder, starting
 * playback when the result is animated.
 */
package com.db.android.api.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * 播放GIF文件的ImageView
 */
public class GifImageView extends ImageView {

	public GifImageView(Context context) {
		super(context);
	}

	public void setGifPath(String path) throws IOException {
		byte[] data = Files.readAllBytes(new File(path).toPath());
		// For an animated GIF, ImageDecoder returns an AnimatedImageDrawable; otherwise it returns
		// a static Drawable. Read or decode errors surface as IOException to the caller.
		Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
		setImageDrawable(drawable);
		// An animated drawable stays on its first frame until start is called.
		if (drawable instanceof AnimatedImageDrawable) {
			((AnimatedImageDrawable) drawable).start();
		}
	}
}
