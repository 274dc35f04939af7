/*
 * Turns a finger lift on the ad into a click, so touch screens follow the same path as a remote.
 */
package com.db.android.api.type;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class TitleAdTouchListener implements View.OnTouchListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1634, 1635 });
  }

  TitleAdTouchListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
      view.performClick();
    // Every touch event is consumed, so the view's own click detection never runs and clicks come
    // only from this listener.
    return true;
  }
}
