package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.RequestCallback;

class TitleAdClosure8 extends RequestCallback
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1631, 1632, 1633 });
  }

  TitleAdClosure8(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public native void onFail(int code, String message);

  @Override
  public native void onSuccess(String url, String response);
}
