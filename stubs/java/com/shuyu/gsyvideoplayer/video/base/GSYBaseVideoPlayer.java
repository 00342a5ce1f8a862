// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (library not served): the player's controls. It finds
// the standard child views of the player's layout by their ids ("start", "loading", "thumb",
// "layout_bottom", "layout_top", "bottom_progressbar", "progress", "current", "total", "title", "back",
// "fullscreen"; a layout may leave any out; a missing cover holder "thumb" and back and full-screen
// buttons are made here), shows each playback state through the changeUiTo... hooks, moves the progress
// bars while playing, hides the controls a while after they show, and handles taps, double taps and
// drags on the video (seek, volume, brightness). There is no separate full-screen window.
//
// Fields are set in init(), which runs inside the constructor: subclasses must not give them initial
// values of their own.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final long DISMISS_CONTROL_MS = 2500;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget;
    protected boolean mIsTouchWigetFull;
    protected boolean mNeedShowWifiTip;
    protected float mSeekRatio;
    protected int mThreshold;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected float mDownX;
    protected float mDownY;
    protected long mDownPosition;
    protected long mSeekTimePosition;
    protected int mGestureDownVolume;
    protected float mBrightnessData;

    private GestureDetector mGestureDetector;
    private Runnable mProgressTask;
    private Runnable mDismissControlTask;
    private OnClickListener mThumbPlayListener;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIsTouchWiget = true;
        mIsTouchWigetFull = true;
        mNeedShowWifiTip = true;
        mSeekRatio = 1f;
        mThreshold = Math.round(40 * getResources().getDisplayMetrics().density);
        mBrightnessData = -1f;

        mStartButton = findStandardView("start");
        mLoadingProgressBar = findStandardView("loading");
        mTopContainer = as(findStandardView("layout_top"), ViewGroup.class);
        mBottomContainer = as(findStandardView("layout_bottom"), ViewGroup.class);
        mBottomProgressBar = as(findStandardView("bottom_progressbar"), ProgressBar.class);
        mProgressBar = as(findStandardView("progress"), SeekBar.class);
        mCurrentTimeTextView = as(findStandardView("current"), TextView.class);
        mTotalTimeTextView = as(findStandardView("total"), TextView.class);
        mTitleTextView = as(findStandardView("title"), TextView.class);
        mBackButton = as(findStandardView("back"), ImageView.class);
        mFullscreenButton = as(findStandardView("fullscreen"), ImageView.class);
        mThumbImageViewLayout = as(findStandardView("thumb"), RelativeLayout.class);
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            addAbove(mTextureViewContainer, mThumbImageViewLayout);
        }
        if (mBackButton == null) {
            mBackButton = hiddenButton(context);
        }
        if (mFullscreenButton == null) {
            mFullscreenButton = hiddenButton(context);
        }

        mProgressTask = () -> {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setTextAndProgress();
                postDelayed(mProgressTask, PROGRESS_INTERVAL_MS);
            }
        };
        mDismissControlTask = () -> {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                hideAllWidget();
            }
        };

        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBarListener());
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setMax(100);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e);
                }
                return true;
            }
        });
        mTextureViewContainer.setClickable(true);
        mTextureViewContainer.setOnTouchListener(this::onSurfaceTouch);
    }

    private static <T> T as(View view, Class<T> type) {
        return type.isInstance(view) ? type.cast(view) : null;
    }

    /** Adds view just above anchor, in anchor's parent. */
    private void addAbove(View anchor, View view) {
        ViewParent parent = anchor.getParent();
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : this;
        int index = group.indexOfChild(anchor);
        group.addView(view, index < 0 ? group.getChildCount() : index + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ImageView hiddenButton(Context context) {
        ImageView button = new ImageView(context);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    // ---------------------------------------------------------------- accessors and options

    public GSYBaseVideoPlayer getCurrentPlayer() {
        // Always this in this stub. The library returns the full-screen or small-window player
        // instead while one of them is showing.
        return this;
    }

    public boolean isFullScreen() {
        return mIfCurrentIsFullscreen;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Shows view as the cover while there is no picture. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Whether a tap on the cover starts the video; if not, taps go through to the video below. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        if (mThumbImageViewLayout == null) {
            return;
        }
        if (thumbPlay) {
            mThumbPlayListener = v -> onClickThumb();
            mThumbImageViewLayout.setOnClickListener(mThumbPlayListener);
        } else if (mThumbPlayListener != null) {
            mThumbImageViewLayout.setOnClickListener(null);
            mThumbImageViewLayout.setClickable(false);
            mThumbPlayListener = null;
        }
    }

    /** A tap on the cover. */
    protected abstract void onClickThumb();

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Divides how far a horizontal drag moves the video: 10 makes it ten times finer. */
    public void setSeekRatio(float seekRatio) {
        if (seekRatio > 0) {
            mSeekRatio = seekRatio;
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                         String title) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    /** Plays the video from the start. */
    public abstract void startPlayLogic();

    /** What the start button does in the current state. */
    protected abstract void clickStartIcon();

    // ---------------------------------------------------------------- full screen (no separate window here)

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    protected int getSmallId() {
        return SMALL_ID;
    }

    /** Takes a full-screen player (id getFullId()) off the activity; false when there is none. */
    protected boolean backFromFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(getFullId());
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    // ---------------------------------------------------------------- state display

    @Override
    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                resetProgressAndTime();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                setProgress(100, 100);
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    /** Hides the controls, leaving the thin bottom progress bar. */
    protected abstract void hideAllWidget();

    /** Shows in the start button what it would do. */
    protected abstract void updateStartImage();

    /** A single tap on the video. */
    protected abstract void onClickUiToggle(MotionEvent e);

    protected void setViewShowState(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    // ---------------------------------------------------------------- progress and timers

    protected void startProgressTimer() {
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, DISMISS_CONTROL_MS);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    protected void setTextAndProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        setProgress(progress, isCurrentMediaListener() ? getGSYVideoManager().getBufferedPercentage() : 0);
        if (mCurrentTimeTextView != null && !mTouchingProgressBar) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null && duration > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    protected void setProgress(int progress, int secondProgress) {
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(Math.max(secondProgress, progress));
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(Math.max(secondProgress, progress));
        }
    }

    protected void resetProgressAndTime() {
        setProgress(0, 0);
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(getDuration() * progress / 100));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTouchingProgressBar = true;
            cancelDismissControlViewTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTouchingProgressBar = false;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
            }
            if (isCurrentMediaListener() && mHadPrepared) {
                getGSYVideoManager().seekTo(getDuration() * seekBar.getProgress() / 100);
            }
            startDismissControlViewTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    // ---------------------------------------------------------------- touch on the video

    private boolean onSurfaceTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        boolean touchAllowed = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchAllowed || !mHadPrepared) {
                    break;
                }
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                if (mChangePosition || mChangeVolume || mBrightness) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    touchSurfaceMove(deltaX, deltaY, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition || mChangeVolume || mBrightness) {
                    touchSurfaceUp();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Decides from the first move what a drag changes: the position (sideways), else volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX < mThreshold && absDeltaY < mThreshold) {
            return;
        }
        if (absDeltaX >= mThreshold) {
            if (mCurrentState != CURRENT_STATE_ERROR) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            }
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
            mGestureDownVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * During a drag, this stub only updates the time text, the progress bars, the music stream
     * volume and the window brightness. The library's standard player also shows a progress,
     * volume or brightness dialog while the drag lasts.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        if (mChangePosition) {
            long duration = getDuration();
            mSeekTimePosition = (long) (mDownPosition + deltaX * duration / (width * mSeekRatio));
            mSeekTimePosition = Math.max(0, Math.min(duration, mSeekTimePosition));
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(mSeekTimePosition));
            }
            if (duration > 0) {
                setProgress((int) (mSeekTimePosition * 100 / duration), 0);
            }
        } else if (mChangeVolume && mAudioManager != null) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = (int) (mGestureDownVolume - deltaY * 3 * max / height);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        } else if (mBrightness) {
            Activity activity = findActivity(mContext);
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                if (mBrightnessData < 0) {
                    mBrightnessData = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
                }
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, mBrightnessData - deltaY * 3 / height));
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    protected void touchSurfaceUp() {
        if (mChangePosition) {
            if (isCurrentMediaListener()) {
                getGSYVideoManager().seekTo(mSeekTimePosition);
            }
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            mBrightnessData = -1f;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        }
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /** A double tap on the video: pause or go on once it has played. */
    protected void touchDoubleUp(MotionEvent e) {
        if (mHadPlay) {
            clickStartIcon();
        }
    }
}
