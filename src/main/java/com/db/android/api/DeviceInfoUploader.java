package com.db.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.ParamsSigner;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.url.UrlConfig;
import com.db.android.api.utils.DeviceInfo;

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

    private static DeviceInfoUploader instance = null;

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

    private native void uploadInfo(Context appContext, String url, String key,
            InfoEntity entity, DataCallback callback);

    /**
     * 收集初始化信息
     */
    public final native void uploadDeviceInfo(Context appContext,
            DataCallback callback);

    /**
     * 缓存上传信息
     */
    public final native void saveInfo(Context appContext, String type,
            InfoEntity entity);

    /**
     * 执行上传核心方法
     * 
     * @param url
     * @param params
     * @param callback
     */
    public final native void post(String url, Map<String, String> params,
            DataCallback callback);

    /**
     * 收集设备信息
     */
    private native void collectDeviceInfo(Context context);

    /**
     * 重试上传
     */
    private native void postData(final String type, DataCallback callback);

    /**
     * 填充公共参数
     */
    public final native void putCommonParams(Map<String, String> params);

	public final native void track(String key);
	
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
	public static void init(Context context) {
		instance = new DeviceInfoUploader(context);
		DeviceInfoUploader instance = DeviceInfoUploader.getInstance(context);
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
