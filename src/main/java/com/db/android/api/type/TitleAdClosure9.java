package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.RequestCallback;
import com.db.android.api.entity.InfoEntity;

class TitleAdClosure9 extends RequestCallback
{
  TitleAd outer;
  InfoEntity entity;

  static
  {
    fixHelper.fixfunc(new int[] { 1619, 1620, 1621 });
  }

  TitleAdClosure9(TitleAd titleAd, InfoEntity entity)
  {
    this.outer = titleAd;
    this.entity = entity;
  }

  @Override
  public native void onFail(int code, String message);

  @Override
  public native void onSuccess(String url, String response);
}
