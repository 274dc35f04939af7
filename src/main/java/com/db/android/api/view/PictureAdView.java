/*
 * Ad view for a still image, built like the GIF variant. Each constructor calls the BaseAdView
 * constructor and then init, which adds a full-size ImageView and then the ad text views on top.
 * setAttached only forwards to the base, while clear and invalidate also handle the image child.
 */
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

    private void init(Context context) {
        pictureView = new ImageView(context);
        // The image fills the whole view; resetState then adds the title and description after it,
        // so they draw over it.
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetState();
    }

    public PictureAdView(Context context) {
        super(context);
        init(context);
    }

    public PictureAdView(Context context, ViewConfig config) {
        super(context, config);
        init(context);
    }

    public PictureAdView(Context context, int style) {
        super(context, style);
        init(context);
    }

    public PictureAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PictureAdView(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// Marked final, so subclasses can't change attach tracking; the base onViewAttached and
		// onViewDetached calls arrive here.
		super.setAttached(b);
	}

	@Override
	public final void clear() {
		// Releases the image before super.clear removes every child, including pictureView.
		pictureView.setImageDrawable(null);
		super.clear();
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// pictureView is null until init runs, so the guard skips it before then.
		if (pictureView != null) {
			pictureView.invalidate();
		}
	}

}
