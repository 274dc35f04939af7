package com.db.android.api.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.ui.factory.ViewConfig;

public class PictureAdView extends BaseAdView {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{3142, 3143, 3144, 3145, 3146, 3147, 3148, 3149, 3150, 3151, 3152, 3153});
	}
    public ImageView pictureView;

    private native void init(Context context);

    public PictureAdView(Context context) {
        super(context);
    }

    public PictureAdView(Context context, ViewConfig config) {
        super(context, config);
    }

    public PictureAdView(Context context, int style) {
        super(context, style);
    }

    public PictureAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureAdView(Context context, AttributeSet attrs, int defStyleAttr) {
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
