/*
 * A header video player whose playback manager is looked up per view key, so each tag and position
 * pair drives its own player instead of a shared one. The thumbnail stays visible until a video
 * surface is ready, and its visibility is only ever lowered by the surface callbacks, never by the
 * base class's state-driven UI updates. Touch gestures for seeking, volume, brightness and double
 * tap are turned off, and clicks on the thumbnail or the video surface go to one outside listener.
 * On entering a playing state the show type is reset to default and the texture view is laid out
 * again.
 */
package com.veltavia.home.home.multi.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.manager.HomeVideoPlayerManager;

import java.util.HashMap;

public class HeaderEmptyControlVideo extends StandardGSYVideoPlayer {

  private static final String TAG = "HeaderEmptyControlVideo";

  /**
   * Outside listener kept here rather than on the view itself; thumbnail clicks and surface tap
   * toggles both forward to it.
   */
  private OnClickListener mOnClickListener;

  public HeaderEmptyControlVideo(
    Context context) {
    super(context);
  }

  public HeaderEmptyControlVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    // A state of -1 is handled the same as normal and error: the player has not started, so the
    // thumbnail is shown.
    if ((mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
      || mCurrentState == CURRENT_STATE_ERROR)
      && mThumbImageViewLayout != null) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
    mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (mOnClickListener != null) {
          mOnClickListener.onClick(v);
        }
      }
    });
  }

  @Override
  protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    // The flags are cleared after super runs so they override whatever the base gesture logic just
    // set.
    super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
    //不给触摸快进，如果需要，屏蔽下方代码即可
    mChangePosition = false;
    //不给触摸音量，如果需要，屏蔽下方代码即可
    mChangeVolume = false;
    //不给触摸亮度，如果需要，屏蔽下方代码即可
    mBrightness = false;
  }

  @Override
  protected void onClickUiToggle(MotionEvent e) {
    super.onClickUiToggle(e);
    // A tap on the video surface reports this player as the clicked view, while a thumbnail tap
    // reports the thumbnail.
    if (mOnClickListener != null) {
      mOnClickListener.onClick(this);
    }
  }

  protected void startPrepare() {
    // The manager's current listener, likely another player on the same manager, gets onCompletion
    // before this view takes over as listener.
    if (getGSYVideoManager().listener() != null) {
      getGSYVideoManager().listener().onCompletion();
    }
    if (mVideoAllCallBack != null) {
      Debuger.printfLog("onStartPrepared");
      mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
    }
    // The listener, tag and position must be set before prepare so the manager's callbacks reach
    // this view.
    getGSYVideoManager().setListener(this);
    getGSYVideoManager().setPlayTag(mPlayTag);
    getGSYVideoManager().setPlayPosition(mPlayPosition);
    try {
      if (mContext instanceof Activity) {
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    mBackUpPlayingBufferState = -1;
    // A null header map is replaced by an empty one so prepare always gets a map.
    getGSYVideoManager().prepare(mUrl, (mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData, mLooping,
        mSpeed, mCache, mCachePath, mOverrideExtension);
    setStateAndUi(CURRENT_STATE_PREPAREING);
  }

  @Override public void onVideoResume(boolean seek) {
    // Resuming clears any pause requested before preparation finished; the rest only runs from the
    // paused state.
    mPauseBeforePrepared = false;
    if (mCurrentState == CURRENT_STATE_PAUSE) {
      try {
        if (mCurrentPosition >= 0 && getGSYVideoManager() != null) {
          if (seek) {
            getGSYVideoManager().seekTo(mCurrentPosition);
          }
          getGSYVideoManager().start();
          setStateAndUi(CURRENT_STATE_PLAYING);
          if (mAudioManager != null) {
            if (mReleaseWhenLossAudio) {

            }
          }
          // The saved position is reset to 0 once playback restarts, so a later resume does not
          // seek back to it.
          mCurrentPosition = 0;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    // The thumbnail is hidden here, once a frame has been drawn to the surface.
    if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
      mThumbImageViewLayout.setVisibility(INVISIBLE);
    }
  }

  @Override protected void setViewShowState(View view, int visibility) {
    // Requests to hide the thumbnail are dropped; only the surface callbacks hide it, so it covers
    // the video until a frame exists.
    if (view == mThumbImageViewLayout && visibility != VISIBLE) {
      return;
    }
    super.setViewShowState(view, visibility);
  }

  @Override
  public void onSurfaceAvailable(Surface surface) {
    super.onSurfaceAvailable(surface);
    // With texture rendering the thumbnail waits for onSurfaceUpdated; other render types hide it
    // as soon as the surface exists.
    if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
      if (mThumbImageViewLayout != null && (mThumbImageViewLayout.getVisibility() == VISIBLE)) {
        mThumbImageViewLayout.setVisibility(INVISIBLE);
      }
    }

  }

  @Override
  public GSYVideoViewBridge getGSYVideoManager() {
    // The application context is passed on every lookup, and the same key is used for both calls,
    // so the manager returned is the one just set up.
    HomeVideoPlayerManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
    return HomeVideoPlayerManager.getCustomManager(getKey());
  }

  @Override
  protected boolean backFromFull(Context context) {
    // Returning false does not perform any back-from-fullscreen handling in this player.
    return false;
  }

  @Override
  protected void releaseVideos() {
    HomeVideoPlayerManager.releaseAllVideos(getKey());
  }

  @Override
  protected int getFullId() {
    return com.veltavia.home.home.multi.manager.HomeVideoPlayerManager.FULLSCREEN_ID;
  }

  @Override
  protected int getSmallId() {
    return HomeVideoPlayerManager.SMALL_ID;
  }

  /**
   * Left empty so a double tap does nothing.
   */
  @Override
  protected void touchDoubleUp(MotionEvent e) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_header_empty_control_video;
  }

  public String getKey() {
    // Example: tag "home" and position 3 give "HeaderEmptyControlVideohome3", so each tag and
    // position pair maps to a separate manager.
    return TAG + mPlayTag + mPlayPosition;
  }

  @Override
  protected void setStateAndUi(int state) {
    super.setStateAndUi(state);
    if (isInPlayingState()) {
      resolveTypeUI();
    }
  }

  public void resolveTypeUI() {
    // The show type is static and shared, so each player resets it to default and reapplies it to
    // its own texture view.
    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    changeTextureViewShowType();
    if (mTextureView != null) {
      mTextureView.requestLayout();
    }
  }

  @Override public void setOnClickListener(OnClickListener listener) {
    mOnClickListener = listener;
  }
}
