// Stand-in for GSYVideoPlayer's GSYVideoView (library not served): the bottom of the player views. It
// inflates the player's layout (getLayoutId(), or the views a subclass builds when that is 0), renders
// into a TextureView put in the view with id "surface_container" (made here if the layout has none),
// keeps the playback state, and drives the playback manager (getGSYVideoManager(), the shared
// GSYVideoManager unless overridden), whose listener it becomes while it plays.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until the first setUp. */
    protected int mCurrentState = -1;
    /** The state to go back to when buffering ends, -1 when not buffering. */
    protected int mBackUpPlayingBufferState = -1;
    protected int mPlayPosition = -22;
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    protected boolean mLooping;
    protected boolean mCache;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mReleaseWhenLossAudio = true;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected String mOverrideExtension;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected Context mContext;
    protected AudioManager mAudioManager;
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The player's layout, or 0 for the views buildDefaultLayout() makes. */
    public abstract int getLayoutId();

    /** Builds the player's views in code when getLayoutId() is 0. */
    protected void buildDefaultLayout() {
    }

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        } else {
            buildDefaultLayout();
        }
        View container = findStandardView("surface_container");
        if (container instanceof ViewGroup) {
            mTextureViewContainer = (ViewGroup) container;
        } else {
            mTextureViewContainer = new RelativeLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The id the app's resources give to name, 0 when they have none. */
    protected int standardId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** The child view of the player's layout with the id called name, or null. */
    protected View findStandardView(String name) {
        int id = standardId(name);
        return id == 0 ? null : findViewById(id);
    }

    public ViewGroup getTextureViewContainer() {
        return mTextureViewContainer;
    }

    /** The playback manager this view plays through. */
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    /** Releases the player of getGSYVideoManager(). */
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    // ---------------------------------------------------------------- set-up

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                         String title) {
        if (TextUtils.equals(url, mOriginUrl) && isInPlayingState() && isCurrentMediaListener()) {
            // the same video is already playing here
            return false;
        }
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
        mHadPlay = false;
        mHadPrepared = false;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public long getCurrentPositionWhenPlaying() {
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) && isCurrentMediaListener()) {
            return getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    // ---------------------------------------------------------------- playing

    /** Asks the manager to prepare this view's video, then puts up a new render view for it. */
    protected void prepareVideo() {
        startPrepare();
        addTextureView();
    }

    /** Takes over the manager (its previous listener goes back to its start) and prepares the video. */
    protected void startPrepare() {
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        keepScreenOn(true);
        mBackUpPlayingBufferState = -1;
        getGSYVideoManager().prepare(mUrl, mMapHeadData == null ? new HashMap<String, String>() : mMapHeadData,
                mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Sets the state, releasing what the state no longer needs, and shows it. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) {
            if (isCurrentMediaListener()) {
                getGSYVideoManager().releaseMediaPlayer();
                abandonAudioFocus();
            }
            mBackUpPlayingBufferState = -1;
        }
        resolveUIState(state);
    }

    /** Shows state in the player's views. */
    protected abstract void resolveUIState(int state);

    /** Starts the prepared video, or holds it paused when a pause came while preparing. */
    protected void startAfterPrepared() {
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHadPlay = true;
        requestAudioFocus();
    }

    public void release() {
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
    }

    // ---------------------------------------------------------------- manager events

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mSurface != null) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onPrepared");
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        startAfterPrepared();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        abandonAudioFocus();
        keepScreenOn(false);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
        mHadPrepared = false;
        removeTextureView();
        keepScreenOn(false);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onComplete");
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        keepScreenOn(false);
        if (mCache) {
            CacheFactory.getCacheManager().clearCache(getContext(), mCachePath, mOriginUrl);
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onPlayError " + what + " " + extra);
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                mBackUpPlayingBufferState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1) {
                int back = mBackUpPlayingBufferState == CURRENT_STATE_PLAYING_BUFFERING_START
                        ? CURRENT_STATE_PLAYING : mBackUpPlayingBufferState;
                mBackUpPlayingBufferState = -1;
                if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setStateAndUi(back);
                }
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            if (mCurrentPosition >= 0) {
                if (seek) {
                    getGSYVideoManager().seekTo(mCurrentPosition);
                }
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                requestAudioFocus();
                mCurrentPosition = 0;
            }
        }
    }

    // ---------------------------------------------------------------- rendering

    /** Puts a new TextureView, sized by GSYVideoType's show type, in the surface container. */
    protected void addTextureView() {
        removeTextureView();
        // This stub always renders through a TextureView, whereas the library chooses a
        // TextureView, SurfaceView or GL surface view according to GSYVideoType's render type.
        mTextureView = new RenderTextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                onSurfaceAvailable(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                Surface surface = mSurface;
                mSurface = null;
                onSurfaceDestroyed(surface);
                if (surface != null) {
                    surface.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                if (mSurface != null) {
                    onSurfaceUpdated(mSurface);
                }
            }
        });
        ViewGroup.LayoutParams params;
        if (mTextureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = lp;
        } else if (mTextureViewContainer instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTextureViewContainer.addView(mTextureView, 0, params);
    }

    protected void removeTextureView() {
        if (mTextureView != null) {
            mTextureViewContainer.removeView(mTextureView);
            mTextureView = null;
        }
    }

    /** Re-measures the render view after GSYVideoType's show type changed. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    public void onSurfaceAvailable(Surface surface) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(surface);
        }
    }

    /** A new frame was drawn on surface. */
    public void onSurfaceUpdated(Surface surface) {
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(null);
        }
        return true;
    }

    /** A TextureView measured to fit the video into what its parent offers, by GSYVideoType's show type. */
    private class RenderTextureView extends TextureView {

        RenderTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int videoWidth = isCurrentMediaListener() ? getGSYVideoManager().getCurrentVideoWidth() : 0;
            int videoHeight = isCurrentMediaListener() ? getGSYVideoManager().getCurrentVideoHeight() : 0;
            int showType = GSYVideoType.getShowType();
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0
                    && showType != GSYVideoType.SCREEN_MATCH_FULL) {
                float scaleX = width / (float) videoWidth;
                float scaleY = height / (float) videoHeight;
                // This stub fits the whole video for every show type except SCREEN_TYPE_FULL,
                // which fills and crops, and SCREEN_MATCH_FULL, which stretches. The library's
                // ratio types, such as SCREEN_TYPE_16_9 and SCREEN_TYPE_4_3, force that ratio
                // instead. For example, a 1920x1080 video in a 1080x1920 box fits to 1080x608, or
                // fills to 3413x1920.
                float scale = showType == GSYVideoType.SCREEN_TYPE_FULL
                        ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
                width = Math.round(videoWidth * scale);
                height = Math.round(videoHeight * scale);
            }
            setMeasuredDimension(width, height);
        }
    }

    // ---------------------------------------------------------------- audio focus and screen

    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> post(() -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (mReleaseWhenLossAudio) {
                releaseVideos();
            } else {
                onVideoPause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            onVideoPause();
        }
    });

    /** Takes the audio focus for sound that is heard; a muted video leaves it to others. */
    protected void requestAudioFocus() {
        if (mAudioManager != null && !getGSYVideoManager().isNeedMute()) {
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    protected void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /** Keeps the screen on while a video prepares or plays. */
    protected void keepScreenOn(boolean keepScreenOn) {
        Activity activity = findActivity(mContext);
        if (activity != null) {
            if (keepScreenOn) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected boolean isUrlEmpty() {
        return TextUtils.isEmpty(mUrl);
    }
}
