package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class TitleAdClosure5 implements View.OnKeyListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1590, 1591 });
  }

  TitleAdClosure5(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public native boolean onKey(View view, int keyCode, KeyEvent event);
}
