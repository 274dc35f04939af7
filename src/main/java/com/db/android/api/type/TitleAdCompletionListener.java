/*
 * Closes the title ad when its video finishes playing, by calling onClear on the owning TitleAd.
 */
package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

class TitleAdCompletionListener implements MediaPlayer.OnCompletionListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1671, 1672 });
  }

  TitleAdCompletionListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    this.outer.onClear();
  }
}
