/*
 * Customizes StandardGSYVideoPlayer with its own layout and a fixed bottom area. In each UI state
 * overridden here the bottom control bar is hidden, and the thin bottom progress bar stays visible
 * except while buffering. Playback is routed through the shared ReviewVideoPlayerManager instance
 * instead of the library default, and releaseVideos goes to that same manager, so every player of
 * this class shares one manager.
 */
package com.veltavia.coreres.widgets.picture.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.veltavia.coreres.R;

public class ReviewVideoPlayer extends StandardGSYVideoPlayer {
    public ReviewVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ReviewVideoPlayer(Context context) {
        super(context);
    }

    public ReviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must still hold the view ids the parent class looks up, such as the bottom
        // container and bottom progress bar.
        return R.layout.layout_picture_review_video_player;

    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Each state override first lets the parent apply its defaults, then forces the bottom bar
        // and progress bar, so these two settings win.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        // Buffering is the one state that hides the progress bar as well.
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The application context is passed rather than the view's own, so the shared manager does
        // not keep this view's activity alive.
        ReviewVideoPlayerManager.instance().initContext(getContext().getApplicationContext());
        return ReviewVideoPlayerManager.instance();
    }

    @Override
    protected void releaseVideos() {
        // Releases through the same manager that getGSYVideoManager returns, so release and
        // playback stay paired.
        ReviewVideoPlayerManager.releaseAllVideos();
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // 不需要双击暂停
    }
}
