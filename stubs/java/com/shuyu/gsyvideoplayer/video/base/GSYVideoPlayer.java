// Stand-in for GSYVideoPlayer's GSYVideoPlayer (library not served): what the start button and the cover
// do. Starting a video that is not on this device over a network other than Wi-Fi first asks the user,
// unless setNeedShowWifiTip(false).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;


import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    @Override
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case -1:
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                if (isUrlEmpty()) {
                    return;
                }
                if (mNeedShowWifiTip && isRemoteUrl() && !CommonUtil.isWifiConnected(getContext())) {
                    showWifiDialog();
                    return;
                }
                startButtonLogic();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                    getGSYVideoManager().pause();
                }
                setStateAndUi(CURRENT_STATE_PAUSE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    requestAudioFocus();
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startButtonLogic();
                break;
            default:
                break;
        }
    }

    /** Starts the video from the start button. */
    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_ERROR) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    @Override
    protected void onClickThumb() {
        if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
            }
            clickStartIcon();
        } else {
            onClickUiToggle(null);
        }
    }

    private boolean isRemoteUrl() {
        return mUrl.startsWith("http://") || mUrl.startsWith("https://");
    }

    /** Asks whether to play over the mobile network. */
    protected void showWifiDialog() {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            startButtonLogic();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("You are not on Wi-Fi. Play the video over the mobile network?")
                .setPositiveButton("Play", (dialog, which) -> {
                    dialog.dismiss();
                    startButtonLogic();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
