package com.db.android.api;

import android.app.Application;
import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.ParamsSigner;
import com.db.android.api.utils.LogUtil;
import com.db.android.api.ui.factory.Axis;
import com.db.android.api.url.UrlConfig;
import com.db.android.api.utils.FileUtils;
import com.db.android.api.utils.ParamUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdSystem {
	public static boolean isLoadLib = false;

	public static boolean isInit = false;

	public Application context;

	private static AdSystem instance;

	private AdSystem(Application context) {
		this.context = context;
	}

	private static void checkIsLoadLib(Context context) {
		if (isLoadLib)
			return;
		if (context == null) {
			return;
		}
		try {
			File dir = context.getDir("lib", Context.MODE_PRIVATE);
			String path = dir.getParentFile().getAbsolutePath()
					+ File.separator + "lib" + File.separator + "libdbapi.so";
			LogUtil.logDebug("lib:" + path);
			System.load(path);
			isLoadLib = true;
		} catch (Throwable e) {
			isLoadLib = false;
		}
	}

	static {
		fixHelper.fixfunc(new int[]{1088, 1089, 1090});
		isLoadLib = false;
		isInit = false;
		try {
			System.loadLibrary("dbapi");
			isLoadLib = true;
		} catch (Throwable e){
		    isLoadLib = false;
		}
	}

	/**
	 * @param context
	 *            这里必须使用Application
	 */
	public static AdSystem getInstance(Application context) {
		checkIsLoadLib(context);
		if (instance == null) {
			synchronized (AdSystem.class) {
				if (instance == null) {
					instance = new AdSystem(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 创建并清理缓存文件夹，初始化图片加载和信息存储
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		if (!isInit) {
			Axis.init(context);
			//1.创建缓存文件夹
			ApiConfig.imageCacheDir = context.getCacheDir()+"/images";
			ApiConfig.videoCacheDir = context.getCacheDir()+"/videos";
			FileUtils.createDir(ApiConfig.videoCacheDir);
			FileUtils.createDir(ApiConfig.imageCacheDir);
			//2.清除缓存文件夹
			FileUtils.clearDir(ApiConfig.imageCacheDir);
			FileUtils.clearDir(ApiConfig.videoCacheDir);
			//3.初始化ImageLoader
			ImageLoader.init(context);
			InfoStore.init(context);
			isInit = true;
		}
	}

	public void init(String appKey, String appSecret) {
		init(appKey, appSecret, null);
	}

	/**
	 * 初始化广告SDK
	 * 
	 * @param appKey
	 * @param appSecret
	 * @param channel
	 *            渠道
	 */
	public void init(String appKey, String appSecret, String channel) {
		ApiConfig.setAppKey(appKey);
		ApiConfig.setAppSecret(appSecret);
		ApiConfig.channel = channel;
		Map<String, String> params = new HashMap<String, String>();
		DeviceInfoUploader uploader = DeviceInfoUploader.getInstance(context);
		uploader.putCommonParams(params);
		uploader.post(UrlConfig.appSwitchUrl, params, new AdSystemCallback(this));
		DeviceInfoUploader.init(context);
	}

	public static String getParams() {
		Map<String, String> params = new HashMap<String, String>();
		DeviceInfoUploader.getInstance(instance.context).putCommonParams(params);
		return ParamUtils.mapToString(params);
	}

	public static String getValidateParams() {
		Map<String, String> params = new HashMap<String, String>();
		DeviceInfoUploader.getInstance(instance.context).putCommonParams(params);
		return ParamUtils.mapToString(ParamsSigner.sign(params));
	}

	public static void setLogState(boolean isShow) {
		ApiConfig.logEnabled = isShow;
	}
}
