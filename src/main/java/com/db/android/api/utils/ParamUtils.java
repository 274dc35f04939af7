/*
 * Flattens a parameter map to "{k:v,k:v}" in the map's iteration order. encryptParams encrypts
 * that string with the app secret and replaces the map's contents with the result and the app key.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;
import com.db.android.api.ApiConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ParamUtils
{
  static
  {
    fixHelper.fixfunc(new int[] { 2407, 1 });
  }

  public static String mapToString(Map<String, String> map)
  {
    // For example, a map holding a=1 and b=2 gives "{a:1,b:2}" when iterated in that order.
    Set<String> keys = map.keySet();
    StringBuffer buffer = new StringBuffer();
    buffer.append("{");
    Iterator<String> iterator = keys.iterator();
    while (iterator.hasNext())
    {
      String key = iterator.next();
      buffer.append(key + ":" + map.get(key));
      // The comma is added only between entries, so an empty map gives "{}".
      if (iterator.hasNext())
        buffer.append(",");
    }
    buffer.append("}");
    return buffer.toString();
  }

  public static Map<String, String> encryptParams(Map<String, String> map)
  {
    Set<String> keys = map.keySet();
    StringBuffer buffer = new StringBuffer();
    buffer.append("{");
    Iterator<String> iterator = keys.iterator();
    while (iterator.hasNext())
    {
      String key = iterator.next();
      buffer.append(key + ":" + map.get(key));
      if (iterator.hasNext())
        buffer.append(",");
    }
    buffer.append("}");
    String value = buffer.toString();
    LogUtil.logDebug("value:" + value);
    try
    {
      // Encryption runs before clear, so if it throws here the caller's map is left unchanged.
      String encrypted = EncryptUtil.encrypt(ApiConfig.getAppSecret(), value);
      // The caller's map is changed in place and returned, so its original entries are lost.
      map.clear();
      map.put("key", encrypted);
      map.put("appkey", ApiConfig.getAppKey());
      LogUtil.logDebug("encrypt value:" + EncryptUtil.encrypt(ApiConfig.getAppSecret(), value));
    }
    catch (Exception e)
    {
      // Checked encryption failures are rethrown unchecked, so callers do not have to declare
      // them.
      throw new IllegalStateException(e);
    }
    return map;
  }
}
