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
		int l_x = Axis.scaleX(x);
		int l_y = Axis.scaleY(y);
		int final_wdith;
		int final_height;

		if (width == -1) {
			final_wdith = -2;
		} else if (width == -2) {
			final_wdith = -1;
		} else {
			if (keepRatio) {
				final_wdith = Axis.scale(width);
			} else {
				final_wdith = Axis.scaleX(width);
			}
		}
		if (height == -1) {
			final_height = -2;
		} else if (height == -2) {
			final_height = -1;
		} else {
			if (keepRatio) {
				final_height = Axis.scale(height);
			} else {
				final_height = Axis.scaleY(height);
			}
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				final_wdith, final_height);
		layoutParams.setMargins(l_x, l_y, 0, 0);
		return layoutParams;
	}
}
