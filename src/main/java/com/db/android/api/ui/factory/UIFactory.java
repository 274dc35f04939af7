/*
 * Builds RelativeLayout params from design coordinates. The position becomes the top and left
 * margins, and the size is scaled per axis through Axis or taken as a special size code.
 */
package com.db.android.api.ui.factory;

import android.widget.RelativeLayout;

import com.ali.fixHelper;

/**
 * 画布配置
 */
public class UIFactory {
	static {
		fixHelper.fixfunc(new int[]{2051, 1});
	}

	public UIFactory() {
	}

	public static RelativeLayout.LayoutParams createRelativeLayoutParams(int x,
			int y, int width, int height, boolean keepRatio) {
		// Both offsets are always scaled per axis, whatever keepRatio says.
		int l_x = Axis.scaleX(x);
		int l_y = Axis.scaleY(y);
		int final_width;
		int final_height;

		// A width or height of -1 means wrap content, and -2 means match parent.
		if (width == -1) {
			final_width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		} else if (width == -2) {
			final_width = RelativeLayout.LayoutParams.MATCH_PARENT;
		} else {
			// With keepRatio true, both sides use Axis.scale, so a 200x200 design box stays
			// square; with it false, 1920x1080 on a 1280x720 screen becomes 1280x720.
			if (keepRatio) {
				final_width = Axis.scale(width);
			} else {
				final_width = Axis.scaleX(width);
			}
		}
		if (height == -1) {
			final_height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		} else if (height == -2) {
			final_height = RelativeLayout.LayoutParams.MATCH_PARENT;
		} else {
			if (keepRatio) {
				final_height = Axis.scale(height);
			} else {
				final_height = Axis.scaleY(height);
			}
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				final_width, final_height);
		layoutParams.setMargins(l_x, l_y, 0, 0);
		return layoutParams;
	}
}
