/*
 * When the video is prepared, lets TitleAd read its duration and lengthen the countdown to cover
 * it.
 */
package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

class TitleAdPreparedListener implements MediaPlayer.OnPreparedListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1665, 1666 });
  }

  TitleAdPreparedListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    this.outer.resize();
  }
}
