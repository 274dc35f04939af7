/*
 * Integer codes that label what kind of output a command run returns, such as CPU info or memory
 * info.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;

// Command kinds, kept as int codes
public final class CommandType
{
  public static final int TYPE_CPUINFO = 1;
  public static final int TYPE_MEMINFO = 2;
  private static final int[] VALUES = { TYPE_CPUINFO, TYPE_MEMINFO };

  static
  {
    fixHelper.fixfunc(new int[] { 2400, 1 });
  }

  private CommandType()
  {
  }

  public static int[] values()
  {
    // Returns a copy so callers cannot change the shared array.
    return VALUES.clone();
  }
}
