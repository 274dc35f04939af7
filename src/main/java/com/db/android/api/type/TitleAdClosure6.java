package com.db.android.api.type;

import android.view.View;

import com.ali.fixHelper;

class TitleAdClosure6
  implements View.OnClickListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1588, 1589 });
  }

  TitleAdClosure6(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public native void onClick(View view);
}
