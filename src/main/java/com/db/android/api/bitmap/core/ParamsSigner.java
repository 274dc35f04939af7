/*
 * Adds a timestamp and a signature to request parameters, changing the caller's map in place and
 * returning it.
 */
package com.db.android.api.bitmap.core;

import com.db.android.api.ApiConfig;
import com.db.android.api.utils.Md5Util;

import java.util.Map;
import java.util.TreeMap;

public final class ParamsSigner {

	// 加时间戳，按键排序拼接后加appSecret取md5作为sign
	public static Map<String, String> sign(Map<String, String> params) {
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		StringBuilder text = new StringBuilder();
		// TreeMap orders keys by string, so {b=2, a=1} becomes "a=1&b=2&timestamp=…&" before the
		// secret is appended.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet())
			text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		text.append(ApiConfig.getAppSecret());
		params.put("sign", Md5Util.md5(text.toString()));
		return params;
	}
}
