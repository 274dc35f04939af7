/*
 * Forwards the three SurfaceHolder lifecycle events to one DBVideoView.onSurface call; the events
 * differ only in the arguments passed.
 */
package com.db.android.api.view;

import android.view.SurfaceHolder;

import com.ali.fixHelper;

final class SurfaceCallback implements SurfaceHolder.Callback {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{719, 720, 721, 722});
	}
    private DBVideoView videoView;
    
    
    
	   
	   SurfaceCallback(DBVideoView videoView) {
	        this.videoView = videoView;
	    }
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            videoView.onSurface(holder, width, height);
        }
	   @Override
	   public final void surfaceCreated(SurfaceHolder holder) {
	       // No size is known at creation, so width and height go as 0; surfaceChanged follows
	       // with the real values.
	       videoView.onSurface(holder, 0, 0);
	   }
	   
       
	   @Override
	   public final void surfaceDestroyed(SurfaceHolder holder) {
	       // The holder is passed as null, so videoView is not handed a surface that is being
	       // destroyed.
	       videoView.onSurface(null, 0, 0);
	   }

}
