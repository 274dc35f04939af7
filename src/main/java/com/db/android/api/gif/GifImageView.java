package com.db.android.api.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * 播放GIF文件的ImageView
 */
public class GifImageView extends ImageView {
	private Movie movie;
	private long startTime;

	public GifImageView(Context context) {
		super(context);
	}

	public void setGifPath(String path) {
		movie = Movie.decodeFile(path);
		startTime = SystemClock.uptimeMillis();
		invalidate();
	}

	public Movie getMovie() {
		return movie;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
		movie.draw(canvas, 0, 0);
		invalidate();
	}
}
