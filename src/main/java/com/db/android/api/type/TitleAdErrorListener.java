/*
 * Closes the title ad when the video player reports an error, through the owner's onClear.
 */
package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

class TitleAdErrorListener implements MediaPlayer.OnErrorListener
{
  TitleAd outer;

  static
  {
    fixHelper.fixfunc(new int[] { 1617, 1618 });
  }

  TitleAdErrorListener(TitleAd titleAd)
  {
    this.outer = titleAd;
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    this.outer.onClear();
    // Returning true marks the error as handled, so MediaPlayer does not go on to call the
    // completion listener.
    return true;
  }
}
