/*
 * Parses the materials response into InfoEntity objects and saves each one in InfoStore. It starts
 * downloading every media URL, then posts SHOW_FETCHED so TitleAd looks for a ready ad.
 */
package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.ImageLoader;
import com.db.android.api.InfoStore;
import com.db.android.api.callback.RequestCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;

class TitleAdMaterialsCallback extends RequestCallback
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1631, 1632, 1633 });
  }

  TitleAdMaterialsCallback(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public void onFail(int code, String message)
  {
    LogUtil.logError("materials failed: " + code + " " + message);
  }

  @Override
  // 素材：{"data":[{与InfoEntity同名的字段}]}，存入InfoStore并下载素材，下载完后显示
  public void onSuccess(String url, String response)
  {
    try
    {
      JSONArray data = new JSONObject(response).getJSONArray("data");
      for (int i = 0; i < data.length(); i++)
      {
        JSONObject json = data.getJSONObject(i);
        InfoEntity entity = new InfoEntity();
        // Fills each public InfoEntity field whose name appears in the JSON; int fields are read
        // as int and all others as strings, and missing keys leave the default.
        for (Field field : InfoEntity.class.getFields())
        {
          if (!json.has(field.getName()))
            continue;
          if (field.getType() == int.class)
            field.setInt(entity, json.getInt(field.getName()));
          else
            field.set(entity, json.getString(field.getName()));
        }
        // The entry is stored before its media exists, and getFromLoc skips it until the file is
        // on disk.
        InfoStore.getInstance(this.outer.activity).add(entity);
        // Every URL in the comma list is downloaded, though only the first one names the cached
        // file.
        for (String media : entity.adMediaUrls.split(","))
          ImageLoader.getInstance(this.outer.activity).download(media, entity);
      }
      // Sent once after all entries are processed, not once for each entry.
      this.outer.handler.sendEmptyMessage(TitleAd.SHOW_FETCHED);
    }
    catch (Exception e)
    {
      // Any parse or reflection error is logged through onFail, and entries added before the error
      // stay stored; String.valueOf turns a null message into "null".
      onFail(-1, String.valueOf(e.getMessage()));
    }
  }
}
