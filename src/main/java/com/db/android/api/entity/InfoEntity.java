/*
 * Plain mutable record of one ad with public fields and no logic; the tests fill adId, type,
 * adMediaUrls, closedate and showTimes, then hand it to the store and uploader.
 */
package com.db.android.api.entity;

/**
 * 广告信息，一列一个字段（info表）
 */
public class InfoEntity {
	public int id;
	public int isSave;
	public int showTimes;
	public int dailyfreq;
	public String closedate;
	public String clickparams;
	public int type;
	public int isDownloading;
	public String ctime;
	public String md5s;
	public int totalfreq;
	public String clickUrls;
	public int afterSeconds;
	public int clicktimes;
	public int times;
	public int seconds;
	public String cipherkey;
	public String adId;
	public int adPosition;
	public String opendate;
	public int iscloseadtag;
	public int adType;
	public String adMediaUrls;
	public String onposeUrls;
}
