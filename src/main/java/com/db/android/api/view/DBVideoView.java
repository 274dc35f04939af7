package com.db.android.api.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.BitmapLoader;

public class DBVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    
	// Registers the indices of the natively bound methods with the fix helper.
	static {
		fixHelper.fixfunc(new int[]{1178, 1179, 1180, 1181, 1182, 1183, 1184, 1185, 1186, 1187, 1188, 1189, 1190, 1191, 1192, 1193, 1194, 1195, 1196, 1197, 1198, 1199, 1200, 1201, 1202, 1203, 1204, 1205, 1206, 1207, 1208, 1209, 1210, 1211, 1212, 1213, 1214, 1215, 1216, 1217, 1218, 1219, 1220, 1221});
	}
    private String TAG;

   
    private static int STATE_ERROR = -1;
    private static int STATE_IDLE = 0;
    private static int STATE_PREPARING = 2;
    private static int STATE_PREPARED = 1;
    private static int STATE_PLAYING = 3;
    private static int STATE_PAUSED = 4;
    private static int STATE_STOPPED = 5;
    private static int STATE_SEEKING = 6;
    private static int STATE_BUFFERING = 7;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private Context mContext;
    private int currentState;
    private int targetState;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private MediaPlayer mediaPlayer;
    private BitmapLoader bitmapLoader;
    private int audioSessionId;
    private int videoWidth;
    private int videoHeight;
    private int duration;
    private int surfaceWidth;
    private int surfaceHeight;
    private int seekTarget;
    private SurfaceHolder surfaceHolder;
    protected int mediaFlags;
    private MediaController mediaController;
    private int bufferPercent;
    
    private boolean started;
    private boolean paused;
    private boolean looping;
    private boolean muted;
    private boolean fullscreen;
    
    private Uri videoUri;
    private boolean prepared;
    private boolean sizeKnown;
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener;
    private MediaPlayer.OnCompletionListener completionCallback;
    private SurfaceHolder.Callback surfaceCallback;
    private int seekPosition;

    
    private native BitmapLoader createBitmapLoader();

    private native boolean isPaused();




    private native void toggleLooping();

    public final native void setLooping(boolean looping);

    private native boolean isMuted();

    private native void setBitmapLoader(BitmapLoader bit);

    private native void setFullscreen(boolean fullscreen);

    private native void setMuted(boolean muted);
    
    public final native void stopPlayback();
    
    private native boolean hasSurface();

    private native void updateVideoSize();
    
    public DBVideoView(Context context) {
        super(context);
    }

    public DBVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public native boolean onTrackballEvent(MotionEvent ev);

    private native void rewind();


    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    private native int getCurrentBuffer();

    // Clamps the desired size to what the measure spec allows.
    private static int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.AT_MOST:
                desiredSize = Math.min(desiredSize, specSize);
                break;
            case View.MeasureSpec.EXACTLY:
                desiredSize = specSize;
                break;
            default:
                break;
        }
        return desiredSize;
    }

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);


    
    public final native void setOnPreparedListener(MediaPlayer.OnPreparedListener l);

    public final native void setOnCompletionListener(MediaPlayer.OnCompletionListener l);

    public final native void setOnErrorListener(MediaPlayer.OnErrorListener l);


    private native void openVideo();

    private native void setVideoURI(Uri uri);


    @Override
    public native void start();

    @Override
    public native void pause();

    private native void startPlayback();

    private native void releasePlayer();

    @Override
    public native int getDuration();


    @Override
    public native int getCurrentPosition();

    @Override
    public native void seekTo(int msec);

    @Override
    public native boolean isPlaying();

    @Override
    public native int getBufferPercentage();

    private native boolean isInPlaybackState();

    private native boolean canAcceptInput();

    @Override
    public native boolean canPause();

    @Override
    public native boolean canSeekBackward();

    @Override
    public native boolean canSeekForward();

    @Override
    public native int getAudioSessionId();

    private native void attachMediaController();

    private native void setMediaController(MediaController controller);

    private native void seekToPosition(int timeInMillis);


	public final native void setVideoPath(String path);

    
       
}
