/*
 * Ad view that shows an animated GIF. Every constructor runs the matching BaseAdView constructor
 * and then init, which fills the layout with a GifImageView and adds the ad text views over it.
 * invalidate and clear extend the base behaviour to cover the GIF child.
 */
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

    private void init(Context context) {
        gifView = new GifImageView(context);
        // The GIF view is added before resetState, so the text views, added later, draw above the
        // image.
        addView(gifView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetState();
    }

    public GifAdView(Context context) {
        super(context);
        init(context);
    }

    public GifAdView(Context context, ViewConfig config) {
        super(context, config);
        init(context);
    }

    public GifAdView(Context context, int style) {
        super(context, style);
        init(context);
    }

    public GifAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GifAdView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    protected void onDraw(Canvas gifview) {
        super.onDraw(gifview);
    }

	@Override
	public void invalidate() {
		super.invalidate();
		// gifView is still null if invalidate arrives before init has assigned it.
		if (gifView != null) {
			gifView.invalidate();
		}
	}

	@Override
	public final void clear() {
		// Drops the drawable before super.clear detaches all children; gifView itself stays
		// referenced, and a later resetState re-adds only the text views.
		gifView.setImageDrawable(null);
		super.clear();
	}

}
