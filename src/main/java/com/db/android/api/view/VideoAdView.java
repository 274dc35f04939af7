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

    private native void init(Context context);

    public VideoAdView(Context context) {
        super(context);
    }

    public VideoAdView(Context context, ViewConfig config) {
        super(context, config);
    }

    public VideoAdView(Context context, int style) {
        super(context, style);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    protected native void onLayout(boolean changed, int l, int t, int r, int b);

    @Override
    protected native void onDraw(Canvas picture);

	@Override
	public final native void setAttached(boolean b);

	@Override
	public final native void clear();

	@Override
	public native void invalidate();

}
