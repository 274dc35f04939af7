package com.db.android.api.utils;

import com.ali.fixHelper;

import java.util.Map;

public class ResultCallback
{
  static
  {
    fixHelper.fixfunc(new int[] { 2398, 2399 });
  }

  ResultCallback()
  {
  }

  public native void onResult(Map<String, String> result);
}
