/*
 * Handles a click on the ad: it opens clickUrls in a viewer activity when one is set, then closes
 * the ad.
 */
package com.db.android.api.type;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ali.fixHelper;

class TitleAdClickListener
  implements View.OnClickListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1588, 1589 });
  }

  TitleAdClickListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public void onClick(View view)
  {
    String url = this.outer.entity.clickUrls;
    // A null or empty URL skips the viewer, but the ad still closes.
    if (url != null && url.length() > 0)
    {
      try
      {
        // If no installed app can handle the URL, the exception is ignored.
        this.outer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
      catch (ActivityNotFoundException e)
      {
      }
    }
    this.outer.onClear();
  }
}
