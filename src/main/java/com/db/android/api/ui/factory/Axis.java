/*
 * Maps a 1920x1080 design grid onto the real screen pixels that init measures once and stores in w
 * and h.
 */
package com.db.android.api.ui.factory;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ali.fixHelper;

public class Axis {
	public static int w;
	public static int h;
	public static final int width = 1920;
	public static final int height = 1080;

	static {
		fixHelper.fixfunc(new int[]{1162, 1});
	}

	public Axis() {
	}

	public static void init(Context context) {
		if ((w == 0) || (h == 0)) {
			DisplayMetrics displayMetrics = context.getResources()
					.getDisplayMetrics();
			w = displayMetrics.widthPixels;
			h = displayMetrics.heightPixels;
			// w always holds the longer side, so portrait metrics are treated as landscape.
			if (h > w) {
				w = displayMetrics.heightPixels;
				h = displayMetrics.widthPixels;
			} else {
				w = displayMetrics.widthPixels;
				h = displayMetrics.heightPixels;
			}
			if (h == 672)
				h = 720;
			else if (h == 1008)
				h = 1080;
		}
	}

	public static int scale(int value) {
		// Uses the shorter sides so both axes share one factor; on a 1280x720 screen, scale(100) =
		// 720*100/1080 = 66 after integer division.
		return Math.min(w, h) * value
				/ Math.min(width, height);
	}

	public static int scaleX(int value) {
		// On a screen 1280 pixels wide, scaleX(1920) = 1280, so the full design width fills the
		// screen.
		return w * value / width;
	}

	public static int scaleY(int value) {
		return h * value / height;
	}
}
