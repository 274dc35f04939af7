/*
 * Shows one title ad inside a caller's RelativeLayout. open first looks for a stored entry whose
 * media file is already cached. If none is found, it requests materials from the server, and
 * TitleAdMaterialsCallback stores them, starts the downloads and posts SHOW_FETCHED back here.
 * loadData builds a picture, GIF or video view by entity.type, reports a "show" and starts a
 * one-second countdown that handleCmd runs. onClear is where the countdown end and the click, key,
 * video and image-failure listeners close the ad; those listener classes read the shared entity
 * and adView fields.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.ApiConfig;
import com.db.android.api.DeviceInfoUploader;
import com.db.android.api.ImageLoader;
import com.db.android.api.InfoStore;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.ui.factory.Axis;
import com.db.android.api.ui.factory.UIFactory;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.url.UrlConfig;
import com.db.android.api.utils.Md5Util;
import com.db.android.api.view.BaseAdView;
import com.db.android.api.view.GifAdView;
import com.db.android.api.view.PictureAdView;
import com.db.android.api.view.VideoAdView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleAd extends BaseAd {
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	/**
	 * Media URLs of the current entity, split from its comma list; only the first is loaded.
	 */
	private List<String> urls;
	/**
	 * Video duration in milliseconds, read in resize once the player is prepared.
	 */
	private int mVideoLength;
	/**
	 * Seconds left before the ad closes; handleCmd counts it down and shows it in descView.
	 */
	public int showTime;
	// 广告素材类型：其他为图片
	static final int TYPE_GIF = 2;
	public static final int TYPE_VIDEO = 3;
	// 消息：0为倒计时，SHOW_FETCHED为显示刚下载好的广告
	static final int SHOW_FETCHED = 1;
	/**
	 * When true, getFromLoc accepts only TYPE_VIDEO entries.
	 */
	private boolean isVideo;
	/**
	 * Current ad, or null when no usable stored entry was found; the listener classes read it.
	 */
	InfoEntity entity;
	/**
	 * Null whenever no ad is on screen, since onClear resets it after removing the view.
	 */
	BaseAdView adView;
	private RelativeLayout layout;
	private ViewConfig config;

	static {
		fixHelper.fixfunc(new int[]{3040, 3041, 3042, 3043, 3044, 3045, 3046, 3047, 3048, 3049, 3050, 3051});
	}

    /**
     * layout receives the ad view, and config is passed to each view type that initView creates.
     */
    public TitleAd(Activity activity, RelativeLayout ad,
                   ViewConfig vconfig) {
        super(activity);
        this.layout = ad;
        this.config = vconfig;
    }

    private TitleAd(Activity activity) {
        super(activity);
    }

    @Override
    public void getDataFromNet() {
        Map<String, String> params = new HashMap<String, String>();
        DeviceInfoUploader uploader = DeviceInfoUploader.getInstance(activity);
        uploader.putCommonParams(params);
        uploader.post(UrlConfig.materialsUrl, params, new TitleAdMaterialsCallback(this));
    }

    @Override
    public void open() {
        open(false);
    }

    @Override
    /**
     * 有已下载素材的广告就显示，否则向服务器请求素材
     */
    public void open(boolean isVideo) {
        // Must be set before getFromLoc, because its filter reads this flag.
        this.isVideo = isVideo;
        getFromLoc();
        if (entity == null) {
            getDataFromNet();
            return;
        }
        loadData();
    }

    @Override
    public void getFromLoc() {
        // Reset first so a previous ad is never reused when nothing matches now.
        entity = null;
        // The first entry that passes all three checks wins, so the order of queryList decides
        // which ad is shown.
        for (InfoEntity stored : InfoStore.getInstance(activity).queryList(10)) {
            if (stored.isSave == 1 && (!isVideo || stored.type == TYPE_VIDEO) && getMediaFile(stored).exists()) {
                entity = stored;
                return;
            }
        }
    }

    // 素材文件：缓存目录下以url的md5为名
    static File getMediaFile(InfoEntity entity) {
        String dir = entity.type == TYPE_VIDEO ? ApiConfig.videoCacheDir : ApiConfig.imageCacheDir;
        return new File(dir, Md5Util.md5(entity.adMediaUrls.split(",")[0]));
    }

    /**
     * Only lengthens the countdown so it covers the video, for example 5 seconds with a 12500 ms
     * video gives 12; it never shortens it.
     */
    public void resize() {
        if (adView instanceof VideoAdView) {
            mVideoLength = ((VideoAdView) adView).videoView.getDuration();
            showTime = Math.max(showTime, mVideoLength / 1000);
        }
        adView.requestLayout();
    }

    @Override
    public void loadData() {
        urls = Arrays.asList(entity.adMediaUrls.split(","));
        // Falls back to 5 seconds when the entry gives zero or a negative value.
        showTime = entity.seconds > 0 ? entity.seconds : 5;
        // Passing the full design width of 1920 makes the ad span the screen width.
        initView(Axis.width);
        if (adView instanceof PictureAdView) {
            // For pictures, the show report waits for TitleAdImageCallback to confirm the image
            // loaded; GIF and video report at once.
            ImageLoader.getInstance(activity).display(((PictureAdView) adView).pictureView, urls.get(0),
                    new TitleAdImageCallback(this, entity));
        } else if (adView instanceof GifAdView) {
            try {
                ((GifAdView) adView).gifView.setGifPath(getMediaFile(entity).getPath());
            } catch (IOException e) {
                // The ad is torn down and no countdown is started when the GIF file cannot be
                // read.
                onClear();
                return;
            }
            postDataToNet();
        } else {
            VideoAdView video = (VideoAdView) adView;
            video.videoView.setOnPreparedListener(mOnPreparedListener);
            video.videoView.setOnCompletionListener(onCompletionListener);
            video.videoView.setOnErrorListener(mOnErrorListener);
            video.videoView.setVideoPath(getMediaFile(entity).getPath());
            // The local variable still points at the view, so only the field shows whether onClear
            // has already run.
            if (adView == null)
                return; // 播放器出错，广告已清除
            video.videoView.start();
            postDataToNet();
        }
        // The first tick uses what 0 (countdown), which handleCmd treats as any message other than
        // SHOW_FETCHED.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    /**
     * 按素材类型创建广告视图，宽sw（1920为全屏）经UIFactory按屏幕缩放
     */
    public void initView(int sw) {
        // Player listeners are created only for video, since the other view types never use them.
        if (entity.type == TYPE_VIDEO) {
            adView = new VideoAdView(activity, config);
            mOnPreparedListener = new TitleAdPreparedListener(this);
            onCompletionListener = new TitleAdCompletionListener(this);
            mOnErrorListener = new TitleAdErrorListener(this);
        } else if (entity.type == TYPE_GIF) {
            adView = new GifAdView(activity, config);
        } else {
            adView = new PictureAdView(activity, config);
        }
        adView.setFocusable(true);
        adView.setOnKeyListener(new TitleAdKeyListener(this));
        adView.setOnClickListener(new TitleAdClickListener(this));
        adView.setOnTouchListener(new TitleAdTouchListener(this));
        // The height keeps 16:9 in design units, so 1920 gives 1920*1080/1920 = 1080; UIFactory
        // then scales x and y separately to the screen.
        layout.addView(adView, UIFactory.createRelativeLayoutParams(0, 0, sw, sw * Axis.height / Axis.width, false));
        adView.onViewAttached(layout);
        // Focus lets TitleAdKeyListener receive remote-control keys.
        adView.requestFocus();
    }

    @Override
    public void onClear() {
        // Removes pending countdown ticks and any SHOW_FETCHED not yet handled; a second call
        // after the view is gone only does this.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.onViewDetached(layout);
            adView.clear();
            layout.removeView(adView);
            adView = null;
        }
    }

    @Override
    // 每秒倒计时，到时清除广告
    public void handleCmd(Message message) {
        if (message.what == SHOW_FETCHED) {
            // getFromLoc accepts only entries whose media file already exists, so if the download
            // has not finished nothing is shown and no retry is scheduled.
            getFromLoc();
            if (entity != null)
                loadData();
            return;
        }
        // Starting from 5, the ticks show 4, 3, 2 and 1, and the fifth tick reaches 0 and clears
        // the ad.
        showTime--;
        if (showTime <= 0) {
            onClear();
            return;
        }
        adView.descView.setText(String.valueOf(showTime));
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void postDataToNet() {
        // TitleAdShowCallback counts a successful report and saves a failed one for later.
        DeviceInfoUploader.getInstance(activity).report("show", entity, new TitleAdShowCallback(this, entity));
    }
}
