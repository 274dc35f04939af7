/*
 * Builds the API endpoint URLs when the class is first loaded: the static initializer calls
 * initUrls, which works out a base URL and appends a fixed path for each public URL field. Until
 * that initializer has run, the URL fields hold null.
 */
package com.db.android.api.url;

import com.ali.fixHelper;

public final class UrlConfig {
	private static String httpsPrefix = "https://";
	private static String HTTP = "http://";
	private static String domain = "api.example";
	private static final String pathSeparator = "/";
	public static String deviceRegisterUrl = null;
	public static String materialsUrl = null;
	public static String transmitResultUrl = null;
	public static String appSwitchUrl = null;
	public static String postActivityUrl = null;
	private static String baseUrl;

	static {
		fixHelper.fixfunc(new int[]{2280, 1});
		initUrls();
	}

	private static final String getDomain() {
		return domain;
	}

	/**
	 * Calling this again after changing the system property rebuilds every URL from the new base.
	 */
	static void initUrls() {
		baseUrl = System.getProperty("dbapi.baseUrl", httpsPrefix + getDomain() + "/");
		deviceRegisterUrl = baseUrl + "dbGold/deviceRegister.do";
		materialsUrl = baseUrl + "dbGold/getMaterials.do";
		transmitResultUrl = baseUrl + "dbGold/transmitResult.do";
		appSwitchUrl = baseUrl + "dbGold/getAppSwitch.do";
		postActivityUrl = baseUrl + "dbGold/postActivityInfo.do";
	}
}
