package com.db.android.api.view;

import android.media.MediaPlayer;

import com.ali.fixHelper;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1011, 1012});
	}
    private DBVideoView videoView;
    
    
    
	   
	   CompletionListener(DBVideoView videoView) {
	        this.videoView = videoView;
	    }
        @Override
        public final void onCompletion(MediaPlayer mp) {
            videoView.onPlayerCompleted(mp);
        }
    

}
