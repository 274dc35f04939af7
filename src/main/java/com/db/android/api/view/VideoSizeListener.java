package com.db.android.api.view;

import android.media.MediaPlayer;

import com.ali.fixHelper;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1047, 1048});
	}
    private DBVideoView videoView;
    
    VideoSizeListener(DBVideoView videoView) {
        this.videoView = videoView;
    }
    
    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.onPlayerSizeChanged();
    }

}
