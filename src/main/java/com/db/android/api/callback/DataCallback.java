/*
 * Success, failure and download hooks with empty bodies, so any result a subclass does not
 * override is silently dropped.
 */
package com.db.android.api.callback;

import java.io.File;

/**
 * 数据回调，子类按需覆盖
 */
public class DataCallback {

	public void onSuccess(String type, String data) {
	}

	public void onFail(int errorCode, String errorMessage) {
	}

	public void onDownloadSuccess(String type, File file) {
	}
}
