package com.db.android.api;

import com.ali.fixHelper;

public final class ApiConfig {
	
	private static int ERROR_CODE_INIT = 10000;
	private static int ERROR_CODE_NETWORK = 10001;
	private static int ERROR_CODE_SERVER = 10002;
	private static int ERROR_CODE_PARSE = 10003;
	
	private static String MSG_APPKEY_MISSING = "appkey not exist";
	/**
	 * 版本号
	 */
	public static String VERSION = "12";


	private static String appKey;
	
	private static String appSecret;
	
	/**
	 * 是否打印日志
	 */
	public static boolean logEnabled = false;
	
	/**
	 * 渠道
	 */
	public static String channel = null;
	
	private static String DB_FILE_NAME = "dbinfo.db";
	
	//广告类型定义
	private static int TYPE_BANNER = 1;
	private static int TYPE_INTERSTITIAL = 1;
	private static int TYPE_SPLASH = 2;
	private static int TYPE_VIDEO = 3;
	private static int TYPE_NATIVE = 4;
	private static int TYPE_FEED = 5;
	
	//环境配置
	private static int MODE_ONLINE = 1;
	private static int MODE_OFFLINE = 2;
	private static int MODE_TEST = 3;
	
	public static String imageCacheDir;
	
	public static String videoCacheDir;

	static {
		fixHelper.fixfunc(new int[]{3247, 1});
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String appKey) {
		ApiConfig.appKey = appKey;
	}

	public static String getAppSecret() {
		return appSecret;
	}

	public static void setAppSecret(String appSecret) {
		ApiConfig.appSecret = appSecret;
	}

}
