package com.db.android.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

final class InfoDbHelper extends SQLiteOpenHelper {
	
	private InfoStore store;

	static {
		fixHelper.fixfunc(new int[]{3072, 3073, 3074});
	}

	public InfoDbHelper(InfoStore store, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.store = store;
	}

	private static String CREATE_SQL = "CREATE TABLE IF NOT EXISTS info ("
			+ " id INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ "isSave INTEGER," 
			+ "showTimes INTEGER,"
			+ "dailyfreq INTEGER," 
			+ "closedate,clickparams,type INTEGER,isDownloading INTEGER,ctime,md5s,totalfreq INTEGER,clickUrls," 
			+ "afterSeconds INTEGER," 
			+ "clicktimes INTEGER," 
			+ "times INTEGER,seconds INTEGER,cipherkey," 
			+ "adId,adPosition INTEGER,opendate,iscloseadtag INTEGER,adType INTEGER,adMediaUrls,onposeUrls )";

	private static String DROP_SQL = "DROP TABLE IF EXISTS info";
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DROP_SQL);
		onCreate(db);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_SQL);
	}

}
