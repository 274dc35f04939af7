package com.db.android.api.utils;

import com.ali.fixHelper;

// Command kinds, kept as int codes
public final class CommandType
{
  public static final int TYPE_CPUINFO = 1;
  public static int TYPE_MEMINFO;
  private static int[] VALUES;

  static
  {
    TYPE_MEMINFO = 0;
    VALUES = null;
    fixHelper.fixfunc(new int[] { 2400, 1 });
    TYPE_MEMINFO = 2;
    VALUES = new int[] { 1, 2 };
  }

  private CommandType(String name, int ordinal)
  {
  }

  public static int[] values()
  {
    return VALUES.clone();
  }
}
