/*
 * Writes debug and error messages to the Android log under one fixed tag, but only while
 * ApiConfig.logEnabled is true; otherwise each call does nothing.
 */
package com.db.android.api.utils;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.ApiConfig;

public final class LogUtil
{
  private static String TAG = "adSdk";

  static
  {
    fixHelper.fixfunc(new int[] { 2405, 1 });
  }

  public static void logDebug(String msg)
  {
    if (ApiConfig.logEnabled)
        Log.d(TAG, msg);
  }

  public static void logError(String msg)
  {
    if (ApiConfig.logEnabled)
      Log.e(TAG, msg);
  }
}
