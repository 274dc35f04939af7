package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

class TitleAdClosure2 implements MediaPlayer.OnPreparedListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1665, 1666 });
  }

  TitleAdClosure2(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    this.outer.resize();
  }
}
