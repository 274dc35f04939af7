package com.db.android.api;

import com.ali.fixHelper;

/**
 * sdk的配置项，常量，默认的配置
 */
public final class SdkConfig {

	/**
	 * 包名
	 */
	private static String packageName = "com.db.android.api";

	/**
	 * 开发使用的log
	 */
	private static String debugTag = "debug";

	private static String tagPrefix = "";

	/**
	 * api的种类
	 */
	private static int sdkType = 1;

	/**
	 * sdk 版本
	 */
	private static String sdkVersion = "1.0";

	private static boolean DEBUG;

	static {
		fixHelper.fixfunc(new int[]{3039, 1});
	}
}
