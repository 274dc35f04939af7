/*
 * Base callback for parsed command output; by default it stores the MemTotal entry in
 * DeviceInfo.cachedInfo, or an empty string when that key is absent.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;

import java.util.Map;

public class ResultCallback
{
  static
  {
    fixHelper.fixfunc(new int[] { 2398, 2399 });
  }

  /**
   * The package-private constructor limits direct creation and subclassing to this package.
   */
  ResultCallback()
  {
  }

  // 缓存内存总量
  public void onResult(Map<String, String> result)
  {
    String memTotal = result.get("MemTotal");
    DeviceInfo.cachedInfo = memTotal == null ? "" : memTotal;
  }
}
