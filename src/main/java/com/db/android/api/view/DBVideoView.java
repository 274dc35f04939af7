/*
 * Plays a video from a path or URI by wrapping an Android MediaPlayer in a SurfaceView, sizing the
 * view to the video's aspect ratio and exposing the MediaController control interface. Opening a
 * video builds a fresh player, attaches listener wrappers that forward player events back into the
 * onPlayer methods, and starts asynchronous preparation. Two fields work together: currentState
 * records what the player has reached, and targetState records what the caller asked for. A start
 * or seekTo issued before preparation finishes is therefore replayed once onPlayerPrepared runs.
 * Until then, most playback queries return neutral values of 0 or -1.
 */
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

   
    /**
     * Only ERROR, IDLE and PREPARING fail isInPlaybackState. Every other value, including STOPPED
     * after a completion, lets calls reach the player as long as it is non-null.
     */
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
    /**
     * Of the requested states, only PLAYING is acted on later, in onPlayerPrepared. The others are
     * just recorded, and a later pause cancels a pending start.
     */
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
    /**
     * A seek in milliseconds saved while the player is not ready. 0 means no pending seek, so a
     * deferred seek to 0 is not replayed.
     */
    private int seekPosition;

    
    private BitmapLoader createBitmapLoader() {
        return new BitmapLoader();
    }

    private boolean isPaused() {
        return paused;
    }




    private void toggleLooping() {
        setLooping(!looping);
    }

    /**
     * The flag is stored so openVideo can apply it to every player it creates, and it is also
     * pushed to the current player if there is one.
     */
    public final void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    private boolean isMuted() {
        return muted;
    }

    private void setBitmapLoader(BitmapLoader bit) {
        bitmapLoader = bit;
    }

    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        requestLayout();
    }

    private void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }
    
    /**
     * After this the player is null, so isInPlaybackState stays false and start only records its
     * target until a new video is opened.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_STOPPED;
            targetState = STATE_STOPPED;
        }
    }
    
    private boolean hasSurface() {
        return surfaceHolder != null;
    }

    /**
     * The size counts as known only when both dimensions are positive. requestLayout makes
     * onMeasure recompute the aspect-ratio fit with the new values.
     */
    private void updateVideoSize() {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        sizeKnown = videoWidth > 0 && videoHeight > 0;
        if (sizeKnown && hasSurface()) {
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
        }
        requestLayout();
    }

    // 监听器回调：PreparedListener, CompletionListener, ErrorListener, BufferingListener, VideoSizeListener, SurfaceCallback
    void onPlayerPrepared(MediaPlayer mp) {
        // currentState is set before the steps below, so the replayed seekTo goes straight to the
        // player and clears seekPosition. The order is client listener, then pending seek, then
        // the deferred start.
        currentState = STATE_PREPARED;
        prepared = true;
        duration = mp.getDuration();
        updateVideoSize();
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
        if (seekPosition != 0) {
            seekTo(seekPosition);
        }
        if (targetState == STATE_PLAYING) {
            startPlayback();
        }
    }

    void onPlayerCompleted(MediaPlayer mp) {
        currentState = STATE_STOPPED;
        targetState = STATE_STOPPED;
        if (completionCallback != null) {
            completionCallback.onCompletion(mp);
        }
    }

    /**
     * Returns true only when a client listener exists and handles the error. On false, MediaPlayer
     * also fires its completion listener, which moves both states to STOPPED.
     */
    boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
    }

    void onPlayerBuffering(int percent) {
        bufferPercent = percent;
    }

    void onPlayerSizeChanged() {
        updateVideoSize();
    }

    /**
     * The holder is kept so that openVideo can attach it to players created later, not only to the
     * current one.
     */
    void onSurface(SurfaceHolder holder, int width, int height) {
        surfaceHolder = holder;
        surfaceWidth = width;
        surfaceHeight = height;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }
    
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
    public boolean onTrackballEvent(MotionEvent ev) {
        if (canAcceptInput()) {
            attachMediaController();
        }
        return false;
    }

    private void rewind() {
        seekTo(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Play/pause and headset-hook keys toggle playback only in a playback state with a
        // controller set. All other keys fall through to the default handling.
        if (canAcceptInput() && (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_HEADSETHOOK)) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canAcceptInput() && mediaController != null) {
            mediaController.show();
        }
        // Returning false leaves the touch unconsumed even after the controller is shown.
        return false;
    }

    private int getCurrentBuffer() {
        return bufferPercent;
    }

    // Clamps the desired size to what the measure spec allows.
    private static int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // Example: a desired size of 1280 becomes 720 under AT_MOST 720, becomes 600 under EXACTLY
        // 600, and stays 1280 when the spec is UNSPECIFIED.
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveAdjustedSize(videoWidth, widthMeasureSpec);
        int height = resolveAdjustedSize(videoHeight, heightMeasureSpec);
        // Before the size is known, videoWidth and videoHeight are 0, so an AT_MOST spec measures
        // 0 and only an EXACTLY spec gives room.
        if (sizeKnown && !fullscreen) {
            // 保持视频宽高比
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }


    
    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionCallback = l;
    }

    public final void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }


    /**
     * The null preparedListener marks the first call. Only then are the context, the listener
     * wrappers and the surface callback set up, so the callback is registered once. Any previous
     * player is released before the new one is built.
     */
    private void openVideo() {
        if (preparedListener == null) {
            mContext = getContext();
            preparedListener = new PreparedListener(this);
            completionListener = new CompletionListener(this);
            errorListener = new ErrorListener(this);
            bufferingListener = new BufferingListener(this);
            sizeChangedListener = new VideoSizeListener(this);
            surfaceCallback = new SurfaceCallback(this);
            getHolder().addCallback(surfaceCallback);
        }
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        bufferPercent = 0;
        // -1 is a placeholder that stays until onPlayerPrepared reads the real duration.
        duration = -1;
        try {
            mediaPlayer.setDataSource(mContext, videoUri);
            if (hasSurface()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setLooping(looping);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            attachMediaController();
        } catch (Exception e) {
            // Failures from setDataSource or prepareAsync take the same route as player errors.
            // The state becomes ERROR, and the client error listener sees MEDIA_ERROR_UNKNOWN.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void setVideoURI(Uri uri) {
        videoUri = uri;
        // Clearing the pending seek keeps a position meant for the previous video from being
        // applied to the new one.
        seekPosition = 0;
        openVideo();
        requestLayout();
        invalidate();
    }


    @Override
    public void start() {
        // When the player is not ready, only the target is recorded, and onPlayerPrepared starts
        // playback later.
        if (isInPlaybackState()) {
            startPlayback();
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing happens only while the player is actually playing. The target still becomes
        // PAUSED, which cancels a start requested before preparation.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            paused = true;
        }
        targetState = STATE_PAUSED;
    }

    private void startPlayback() {
        mediaPlayer.start();
        currentState = STATE_PLAYING;
        started = true;
        paused = false;
    }

    /**
     * targetState is left unchanged here, so a start requested earlier still applies once the next
     * player is prepared.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            prepared = false;
        }
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? duration : -1;
    }


    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekPosition = 0;
        } else {
            seekPosition = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Unlike the other queries, this returns the last reported percentage during preparation
        // too. openVideo resets it to 0 for each new player.
        return mediaPlayer != null ? bufferPercent : 0;
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private boolean canAcceptInput() {
        return isInPlaybackState() && mediaController != null;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Once a non-zero id is fetched it is cached, and later calls do not query the player.
        if (audioSessionId == 0 && mediaPlayer != null) {
            audioSessionId = mediaPlayer.getAudioSessionId();
        }
        return audioSessionId;
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            // openVideo calls this while still PREPARING, so the controller starts disabled at
            // that point. onTrackballEvent calls it again once a playback state is reached.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    private void setMediaController(MediaController controller) {
        mediaController = controller;
        attachMediaController();
    }

    private void seekToPosition(int timeInMillis) {
        seekTo(timeInMillis);
    }


	/**
	 * Parsing and opening happen immediately, and preparation runs asynchronously.
	 */
	public final void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

    
       
}
