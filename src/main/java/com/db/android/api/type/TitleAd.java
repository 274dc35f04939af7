package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.ui.factory.ViewConfig;

import java.util.List;

public class TitleAd extends BaseAd {
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	private List<String> urls;
	private int mVideoLength;
	public int showTime;

	static {
		fixHelper.fixfunc(new int[]{3040, 3041, 3042, 3043, 3044, 3045, 3046, 3047, 3048, 3049, 3050, 3051});
	}

    public TitleAd(Activity activity, RelativeLayout ad,
                   ViewConfig vconfig) {
        super(activity);
    }

    private TitleAd(Activity activity) {
        super(activity);
    }

    @Override
    public native void getDataFromNet() ;

    @Override
    public native void open() ;

    @Override
    public native void open(boolean isVideo) ;

    @Override
    public native void getFromLoc() ;

    public native void resize();

    @Override
    public native void loadData();

    @Override
    public native void initView(int sw);

    @Override
    public native void onClear();

    @Override
    public native void handleCmd(Message message);

    @Override
    public native void postDataToNet();
}
