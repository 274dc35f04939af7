/*
 * Fallback callback that logs the parsed command result at debug level and replaces the base
 * class's memory caching.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;

import java.util.Map;

final class DefaultResultCallback extends ResultCallback
{
  static
  {
    fixHelper.fixfunc(new int[] { 2401, 2402 });
  }

  DefaultResultCallback()
  {
  }

  @Override
  public final void onResult(Map<String, String> result)
  {
    LogUtil.logDebug("command result: " + result);
  }
}
