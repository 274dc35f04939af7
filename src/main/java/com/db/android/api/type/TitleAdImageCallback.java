/*
 * Reacts to the picture ad's image load: a failure closes the ad, and a success records that it
 * was shown.
 */
package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageLoadCallback;
import com.db.android.api.entity.InfoEntity;

class TitleAdImageCallback extends ImageLoadCallback
{
  TitleAd outer;
  InfoEntity entity;

  static
  {
    fixHelper.fixfunc(new int[] { 1610, 1611, 1612 });
  }

  TitleAdImageCallback(TitleAd titleAd, InfoEntity entity)
  {
    this.outer = titleAd;
    this.entity = entity;
  }

  @Override
  public void onFail(int code, String message)
  {
    this.outer.onClear();
  }

  @Override
  public void onImageSuccess(String url, ImageView imageView, Bitmap bitmap)
  {
    // This is the only place a picture ad's show is reported, so an image that never loads is
    // never counted.
    this.outer.postDataToNet();
  }
}
