/*
 * Base container for ad views: a RelativeLayout that lazily builds a title and a description text
 * view, resets them to the ad label with an empty description, and tracks whether it is attached.
 * Subclasses add their media view first and then call resetState, so the text views sit above it.
 * AdViewCallback attach and detach events go through setAttached, which subclasses may override.
 * clear removes every child and drops the text views so that the next resetState rebuilds them.
 */
package com.db.android.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.db.android.api.inter.AdViewCallback;
import com.db.android.api.ui.factory.ViewConfig;

public class BaseAdView extends RelativeLayout implements AdViewCallback{
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1034, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045, 1046});
	}
    public TextView titleView;
    public TextView descView;
    private int adWidth;
    private int adHeight;
    private float textSize;
    private float density;
    private float scaleX;
    private float scaleY;
    private static int DEFAULT_LINES = 2;
    ViewConfig config;


    private static String AD_LABEL="广告";
    int mModel;
    int displayMode;

    boolean attached;


    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, int style) {
        super(context);
    }

    public BaseAdView(Context context, ViewConfig config) {
        super(context);
    }

    private BaseAdView(Context context, AttributeSet attrs, int defStyle, int index) {
        super(context, attrs, defStyle);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows or hides both text views together; both are null until resetState has run, so call
     * that first.
     */
    public final void setText(int visibility) {
        titleView.setVisibility(visibility);
        descView.setVisibility(visibility);
    }

    public void setAttached(boolean isAttach) {
        attached = isAttach;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    // 标题显示"广告"标签，描述为空，置于最上层
    public final void resetState() {
        // titleView serves as the built flag: it is null at first and after clear, and then both
        // views are created and added; otherwise the existing pair is reused.
        if (titleView == null) {
            titleView = new TextView(getContext());
            descView = new TextView(getContext());
            descView.setMaxLines(DEFAULT_LINES);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Pins the description to the bottom edge, while the title keeps default params and
            // stays at the top-left.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(titleView);
            addView(descView, params);
        }
        titleView.setText(AD_LABEL);
        descView.setText("");
        setText(View.VISIBLE);
    }

    public void clear() {
        removeAllViews();
        titleView = null;
        descView = null;
    }

    @Override
    public final void onViewAttached(View view) {
        setAttached(true);
    }

    @Override
    public final void onViewDetached(View view) {
        setAttached(false);
    }

}
