package com.db.android.api.view;

import android.media.MediaPlayer;

import com.ali.fixHelper;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{723, 724});
	}
    private DBVideoView videoView;

    
    
	   
	   BufferingListener(DBVideoView videoView) {
	        this.videoView = videoView;
	    }
        @Override
        public final void onBufferingUpdate(MediaPlayer mp, int percent) {
            videoView.onPlayerBuffering(percent);
        }
	    
    



}
