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

    public final native void setText(int visibility);

    public native void setAttached(boolean isAttach);

    @Override
    public native void invalidate();

    public final native void resetState();

    public native void clear();

    @Override
    public final native void onViewAttached(View view);

    @Override
    public final native void onViewDetached(View view);

}
