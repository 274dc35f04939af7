package com.db.android.api.view;

import android.media.MediaPlayer;

import com.ali.fixHelper;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1049, 1050});
	}
    private DBVideoView videoView;

    
    
		   
			   PreparedListener(DBVideoView videoView) {
			        this.videoView = videoView;
			    }
			   @Override
			   public final void onPrepared(MediaPlayer mp) {
			       videoView.onPlayerPrepared(mp);
			   }

		    
    
    

}
