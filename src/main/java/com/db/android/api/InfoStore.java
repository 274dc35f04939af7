package com.db.android.api;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.retry.RetryCacheManager;

import java.util.List;

public final class InfoStore {

	private final static String DB_NAME ="dbinfo.db";

	private final static int DB_VERSION = 1;

	private final static String TABLE_NAME = "info";

	static {
		fixHelper.fixfunc(new int[]{3052, 3053, 3054, 3055, 3056, 3057, 3058, 3059, 3060, 3061, 3062, 3063, 3064, 3065});
	}

	private InfoStore (Context context) {
		appContext = context;
	}

	private static Context appContext;

	private static InfoStore instance= null;

	public static InfoStore getInstance(Context context) {

		synchronized (RetryCacheManager.class) {

			if (instance == null) {
				instance = new InfoStore(context.getApplicationContext());
			}

			return instance;

		}

	}
	
	public static void init(Context context){
		getInstance(context);
	}

	private native void insert(InfoEntity entity);
	
	private native void update(InfoEntity entity);
	
	private native boolean exists(InfoEntity entity);
	
	private native boolean isExpired(InfoEntity entity);
	
	public final native void add(InfoEntity entity);
	
	public final native void clearAll();
	
	private native int size();
	
	public final native List<InfoEntity> queryList(int size);
	
	public final native void remove(InfoEntity entity);
	
	public final native void delete(InfoEntity entity);
	
	public final native InfoEntity get(int id);

	public final native InfoEntity findByAdId(String adId);

	public final native void deleteByAdId(String adId);
}
