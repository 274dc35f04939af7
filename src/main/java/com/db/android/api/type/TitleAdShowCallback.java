/*
 * Handles the result of a "show" report for one entity: a success counts the show, and a failure
 * saves it through DeviceInfoUploader.
 */
package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.DeviceInfoUploader;
import com.db.android.api.InfoStore;
import com.db.android.api.callback.RequestCallback;
import com.db.android.api.entity.InfoEntity;

class TitleAdShowCallback extends RequestCallback
{
  TitleAd outer;
  InfoEntity entity;

  static
  {
    fixHelper.fixfunc(new int[] { 1619, 1620, 1621 });
  }

  TitleAdShowCallback(TitleAd titleAd, InfoEntity entity)
  {
    this.outer = titleAd;
    this.entity = entity;
  }

  @Override
  public void onFail(int code, String message)
  {
    // The failed report is kept under the same "show" action with the entity that was shown.
    DeviceInfoUploader.getInstance(this.outer.activity).saveInfo(this.outer.activity, "show", this.entity);
  }

  @Override
  public void onSuccess(String url, String response)
  {
    // The incremented count is written back through InfoStore.add.
    this.entity.showTimes++;
    InfoStore.getInstance(this.outer.activity).add(this.entity);
  }
}
