package com.db.android.api.view;

import android.media.MediaPlayer;

import com.ali.fixHelper;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1020, 1021});
	}
    private DBVideoView videoView;
    
    
    
	   
	   ErrorListener(DBVideoView videoView) {
	        this.videoView = videoView;
	    }
	   @Override
	   public final boolean onError(MediaPlayer mp, int what, int extra) {
	       return videoView.onPlayerError(mp, what, extra);
	   }
	    
    

}
