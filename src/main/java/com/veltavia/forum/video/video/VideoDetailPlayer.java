/*
 * Adapts the GSY standard player for the video detail page. It uses its own layout and keeps a
 * cover image up until a video surface exists. It also toggles playback on tap, forwards double
 * taps and drives a LoadingLine indicator from the player's UI state. The base player calls the
 * changeUiTo* methods on each state change. Each override runs the base behavior first, then
 * adjusts visibility through setViewShowState, which here refuses to hide the cover, so within
 * this class the cover is hidden by direct setVisibility calls in the surface callbacks.
 */
package com.veltavia.forum.video.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltavia.forum.R;
import com.veltavia.forum.video.loading.LoadingLine;

/**
 * 描述 Video Detail 使用自定义播放器
 */
public class VideoDetailPlayer extends StandardGSYVideoPlayer {
    /**
     * Double Up 监听
     */
    private VideoDetailDoubleUpListener detailDoubleUpListener;

    public VideoDetailPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoDetailPlayer(Context context) {
        super(context);
    }

    public VideoDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_detail_player;
    }

    /**
     * surface更新后隐藏封面
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        // The cover is hidden with setVisibility directly because setViewShowState below ignores
        // any request to hide it. Checking for VISIBLE first means the cover is changed only once.
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(
            View view,
            int visibility
    ) {
        // Any request through this path to make the cover INVISIBLE or GONE is dropped, so
        // base-class UI changes cannot remove it before the surface callbacks do. Requests to show
        // it still pass.
        if (view == mThumbImageViewLayout &&
                visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With TEXTURE rendering the cover is left for onSurfaceUpdated to hide; for other render
        // types it is hidden as soon as the surface is available.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE &&
                mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // Before the first play, single taps do nothing; after it, each tap goes to clickStartIcon
        // instead of the base toggle.
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    /**
     * 双击事件
     *
     * @param event
     */
    @Override
    protected void touchDoubleUp(MotionEvent event) {
        // Double taps are only forwarded, never handed to the base handler, so with no listener
        // set they are ignored.
        if (detailDoubleUpListener != null) {
            detailDoubleUpListener.onDoubleUp(event);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // 缓冲时隐藏底部进度条
        if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            // In the buffering-start state the bottom progress bar is hidden here, leaving the
            // loading line as the only progress indicator.
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
    }

    /**
     * 重置，回到普通界面
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // The start button stays hidden in the normal state. The loading line is reset, and the
        // instanceof check makes this a no-op when the layout's loading view is another type.
        setViewShowState(mStartButton, INVISIBLE);
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).reset();
        }
    }

    /**
     * 准备播放时显示普通状态的ui展示
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // While preparing, the cover stays shown and the bottom controls and progress bar are
        // hidden. The loading line animates until the playing, pause, complete or error state
        // resets it.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).start();
        }
    }

    /**
     * 播放时显示普通状态的ui展示，有可能在播放中发生错误。
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The start button stays hidden during playback, because taps toggle play and pause
        // through onClickUiToggle.
        setViewShowState(mStartButton, INVISIBLE);
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).reset();
        }
    }

    /**
     * 暂停显示的ui
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // Pausing hides the bottom progress bar and stops the loading line.
        setViewShowState(mBottomProgressBar, INVISIBLE);
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).reset();
        }
    }

    /**
     * 显示当前缓冲
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Buffering hides the bottom controls and restarts the loading line, which the next
        // playing or pause state stops.
        setViewShowState(mBottomContainer, INVISIBLE);
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).start();
        }
    }

    /**
     * 展示播放完成的ui
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToCompleteShow() {
        // Completion and error both reset the loading line, so it stops animating once playback
        // has ended.
        super.changeUiToCompleteShow();
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).reset();
        }
    }

    /**
     * 展示播放错误的ui
     * 继承实现时注意通过{@link #setViewShowState(View, int)}设置ui的显示隐藏
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (mLoadingProgressBar instanceof LoadingLine) {
            ((LoadingLine) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // The icon follows the current state and replaces whatever the base set: the pause icon
        // while playing, the error icon on error, and the play icon for every other state. Nothing
        // changes unless the start button is an ImageView.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.mipmap.ic_video_detail_play_normal);
            }
        }
    }

    /**
     * Passing null stops double taps from being forwarded.
     */
    public void setDetailDoubleUpListener(VideoDetailDoubleUpListener detailDoubleUpListener) {
        this.detailDoubleUpListener = detailDoubleUpListener;
    }

    public interface VideoDetailDoubleUpListener {
        void onDoubleUp(MotionEvent event);
    }
}
