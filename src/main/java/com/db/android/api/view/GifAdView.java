package com.db.android.api.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ali.fixHelper;
import com.db.android.api.gif.GifImageView;
import com.db.android.api.ui.factory.ViewConfig;

public class GifAdView extends BaseAdView {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1467, 1468, 1469, 1470, 1471, 1472, 1473, 1474, 1475, 1476, 1477});
	}
	
	
    public GifImageView gifView;

    private native void init(Context context);

    public GifAdView(Context context) {
        super(context);
    }

    public GifAdView(Context context, ViewConfig config) {
        super(context, config);
    }

    public GifAdView(Context context, int style) {
        super(context, style);
    }

    public GifAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    protected native void onLayout(boolean changed, int l, int t, int r, int b);

    @Override
    protected native void onDraw(Canvas gifview);

	@Override
	public native void invalidate();

	@Override
	public final native void clear();

}
