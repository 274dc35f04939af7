/*
 * Maps remote-control keys on the ad view: Back closes the ad, and Center or Enter act as a click.
 */
package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class TitleAdKeyListener implements View.OnKeyListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1590, 1591 });
  }

  TitleAdKeyListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  // 返回键关闭广告，确认键打开点击地址
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Only key-down events act, so each press is handled once, and key-up events pass on
    // unconsumed.
    if (event.getAction() != KeyEvent.ACTION_DOWN)
      return false;
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      this.outer.onClear();
      return true;
    }
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
      return view.performClick();
    return false;
  }
}
