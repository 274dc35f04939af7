package com.db.android.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.retry.RetryCacheManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

	private InfoDbHelper dbHelper;

	private SQLiteDatabase getDb() {
		if (dbHelper == null) {
			dbHelper = new InfoDbHelper(this, appContext, DB_NAME, null, DB_VERSION);
		}
		return dbHelper.getWritableDatabase();
	}

	// 列名与InfoEntity的字段名相同
	private static ContentValues toValues(InfoEntity entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : InfoEntity.class.getFields()) {
				if (field.getName().equals("id")) {
					continue;
				}
				Object value = field.get(entity);
				values.put(field.getName(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private List<InfoEntity> query(String where, String[] args, String limit) {
		List<InfoEntity> result = new ArrayList<InfoEntity>();
		Cursor cursor = getDb().query(TABLE_NAME, null, where, args, null, null, "id", limit);
		try {
			while (cursor.moveToNext()) {
				InfoEntity entity = new InfoEntity();
				for (Field field : InfoEntity.class.getFields()) {
					int column = cursor.getColumnIndex(field.getName());
					if (field.getType() == int.class) {
						field.setInt(entity, cursor.getInt(column));
					} else {
						field.set(entity, cursor.getString(column));
					}
				}
				if (!isExpired(entity)) {
					result.add(entity);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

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

	private void insert(InfoEntity entity) {
		entity.id = (int) getDb().insert(TABLE_NAME, null, toValues(entity));
	}
	
	private void update(InfoEntity entity) {
		getDb().update(TABLE_NAME, toValues(entity), "adId=?", new String[]{entity.adId});
	}
	
	private boolean exists(InfoEntity entity) {
		Cursor cursor = getDb().query(TABLE_NAME, new String[]{"id"}, "adId=?", new String[]{entity.adId}, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}
	
	// closedate: yyyy-MM-dd HH:mm:ss
	private boolean isExpired(InfoEntity entity) {
		if (entity.closedate == null || entity.closedate.length() == 0) {
			return false;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entity.closedate).before(new Date());
		} catch (java.text.ParseException e) {
			return false;
		}
	}
	
	public final void add(InfoEntity entity) {
		if (exists(entity)) {
			update(entity);
		} else {
			insert(entity);
		}
	}
	
	public final void clearAll() {
		getDb().delete(TABLE_NAME, null, null);
	}
	
	private int size() {
		Cursor cursor = getDb().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
	
	public final List<InfoEntity> queryList(int size) {
		List<InfoEntity> list = query(null, null, null);
		return list.subList(0, Math.min(size, list.size()));
	}
	
	public final void remove(InfoEntity entity) {
		getDb().delete(TABLE_NAME, "id=?", new String[]{String.valueOf(entity.id)});
	}
	
	public final void delete(InfoEntity entity) {
		deleteByAdId(entity.adId);
	}
	
	public final InfoEntity get(int id) {
		List<InfoEntity> list = query("id=?", new String[]{String.valueOf(id)}, null);
		return list.isEmpty() ? null : list.get(0);
	}

	public final InfoEntity findByAdId(String adId) {
		List<InfoEntity> list = query("adId=?", new String[]{adId}, null);
		return list.isEmpty() ? null : list.get(0);
	}

	public final void deleteByAdId(String adId) {
		getDb().delete(TABLE_NAME, "adId=?", new String[]{adId});
	}
}
