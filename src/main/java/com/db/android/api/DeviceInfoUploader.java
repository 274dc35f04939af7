package com.db.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.ParamsSigner;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.url.UrlConfig;
import com.db.android.api.utils.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息数据处理类 初始化信息，并调用上传接口
 */
public class DeviceInfoUploader {
    static {
        fixHelper.fixfunc(new int[]{3198, 3199, 3200, 3201, 3202, 3203, 3204, 3205, 3206});
    }

    private DeviceInfoUploader(Context context) {
        this.mContext = context;
    }

    private Context mContext;

    private Map<String, String> deviceInfo = new HashMap<String, String>();

    private static final String RETRY_PREFIX = "retry_";

    private static volatile DeviceInfoUploader instance = null;

    public static DeviceInfoUploader getInstance(Context context) {

        if (instance == null) {
            synchronized (DeviceInfoUploader.class) {
                if (instance == null) {
                    instance = new DeviceInfoUploader(context);
                }
            }
        }
        return instance;
    }

    private void uploadInfo(Context appContext, String url, String key,
            InfoEntity entity, DataCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        putCommonParams(params);
        params.put("key", key);
        params.put("adId", entity.adId);
        post(url, params, callback);
    }

    /**
     * 收集初始化信息
     */
    public final void uploadDeviceInfo(Context appContext,
            DataCallback callback) {
        collectDeviceInfo(appContext);
        Map<String, String> params = new HashMap<String, String>(deviceInfo);
        putCommonParams(params);
        post(UrlConfig.deviceRegisterUrl, params, new DeviceInfoUploadCallback(this, callback));
    }

    /**
     * 缓存上传信息
     */
    public final void saveInfo(Context appContext, String type,
            InfoEntity entity) {
        appContext.getSharedPreferences("dbfile", Context.MODE_PRIVATE).edit()
                .putString(RETRY_PREFIX + type, entity.adId).commit();
    }

    /**
     * 执行上传核心方法
     * 
     * @param url
     * @param params
     * @param callback
     */
    public final void post(String url, Map<String, String> params,
            DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) body.append('&');
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFail(code, connection.getResponseMessage());
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) response.write(buffer, 0, read);
                    in.close();
                    callback.onSuccess(url, response.toString("UTF-8"));
                } catch (Exception e) {
                    callback.onFail(-1, String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 上报广告结果，并重传缓存的同类上报
     */
    public final void report(String key, InfoEntity entity, DataCallback callback) {
        uploadInfo(mContext, UrlConfig.transmitResultUrl, key, entity, callback);
        postData(key, new FileDownloadCallback());
    }

    /**
     * 收集设备信息
     */
    private void collectDeviceInfo(Context context) {
        deviceInfo.put("brand", DeviceInfo.getBrand());
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
        deviceInfo.put("storage", DeviceInfo.getTotalStorageSize(context));
        deviceInfo.put("networkType", DeviceInfo.getNetworkType(context));
        deviceInfo.put("memory", DeviceInfo.cachedInfo);
    }

    /**
     * 重试上传
     */
    private void postData(final String type, DataCallback callback) {
        final SharedPreferences prefs = mContext.getSharedPreferences("dbfile", Context.MODE_PRIVATE);
        InfoEntity entity = new InfoEntity();
        entity.adId = prefs.getString(RETRY_PREFIX + type, null);
        if (entity.adId == null) return;
        uploadInfo(mContext, UrlConfig.transmitResultUrl, type, entity,
                new DeviceInfoRetryCallback(this, new DataCallback() {
                    @Override
                    public void onSuccess(String url, String data) {
                        prefs.edit().remove(RETRY_PREFIX + type).commit();
                        callback.onSuccess(url, data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        callback.onFail(errorCode, errorMessage);
                    }
                }));
    }

    /**
     * 填充公共参数
     */
    public final void putCommonParams(Map<String, String> params) {
        params.put("appkey", ApiConfig.getAppKey());
        params.put("channel", ApiConfig.channel);
        params.put("version", ApiConfig.VERSION);
        params.put("packageName", mContext.getPackageName());
        params.put("model", Build.MODEL);
    }

	public final void track(String key) {
		Map<String, String> params = new HashMap<String, String>();
		putCommonParams(params);
		params.put("key", key);
		post(UrlConfig.transmitResultUrl, params, new FileDownloadCallback());
		postData(key, new FileDownloadCallback());
	}
	
	/**
	 * 在单独线程中上报
	 * @param key
	 */
	public static void reportInBackground(final String key){
		Thread report = new Thread(new ReportRunnable(key));
		report.start();
	}
	
	/**
	 * 初始化，未上传过设备信息时延迟上传
	 * 
	 * @param context
	 */
	public static synchronized void init(Context context) {
		instance = new DeviceInfoUploader(context);
		SharedPreferences prefs = context.getSharedPreferences("dbfile", Context.MODE_PRIVATE);
		if (!prefs.getBoolean("isUploadDeviceInfos", false)) {//是否上传过了
			//执行命令
			DeviceInfo.runMemInfoCommand();
			Handler handler = new Handler();
			// 5秒之后再上传信息
			DeviceInfoDelayTask task = new DeviceInfoDelayTask(instance, context, prefs);
			handler.postDelayed(task, 5000);//5秒后执行
		}
	}
	
	/**
	 * 上报状态
	 * @param context
	 * @param msg
	 * @param code
	 */
	public static void reportStatus(Context context, String msg, int code) {
		Map<String, String> postParam = new HashMap<String, String>();
		DeviceInfoUploader.getInstance(context).putCommonParams(postParam);
		postParam.put("code", code + "");
		postParam.put("msg", msg);
		String url = UrlConfig.postActivityUrl;
		DeviceInfoUploader.getInstance(context).post(url,
				ParamsSigner.sign(postParam), new FileDownloadCallback());
	}
}
