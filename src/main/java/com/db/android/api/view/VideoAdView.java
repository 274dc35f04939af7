/*
 * Ad view that plays video through a DBVideoView, built like the other ad views. Its constructors
 * call the BaseAdView constructor and then init, which adds the full-size video view and then the
 * text views above it. Unlike the image variants, it ties playback to the view's lifecycle:
 * detaching or clearing stops playback.
 */
package com.db.android.api.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ali.fixHelper;
import com.db.android.api.ui.factory.ViewConfig;

public class VideoAdView extends BaseAdView {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103});
	}
    public DBVideoView videoView;

    private void init(Context context) {
        videoView = new DBVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetState();
    }

    public VideoAdView(Context context) {
        super(context);
        init(context);
    }

    public VideoAdView(Context context, ViewConfig config) {
        super(context, config);
        init(context);
    }

    public VideoAdView(Context context, int style) {
        super(context, style);
        init(context);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas picture) {
        super.onDraw(picture);
    }

	@Override
	public final void setAttached(boolean b) {
		super.setAttached(b);
		// onViewDetached in the base calls setAttached(false), which dispatches here, so leaving
		// the window stops the video; attaching does not restart it.
		if (!b) {
			videoView.stopPlayback();
		}
	}

	@Override
	public final void clear() {
		// Playback stops before super.clear removes the video view from the layout.
		videoView.stopPlayback();
		super.clear();
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// videoView stays null until init assigns it, so earlier invalidate calls skip the child.
		if (videoView != null) {
			videoView.invalidate();
		}
	}

}
