// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): the standard player. Which
// controls show in each playback state; a tap on the video shows or hides them. Subclasses give their own
// layout through getLayoutId() (with the child ids GSYBaseVideoPlayer lists); without one (0) the
// standard views are built here in code: video, cover, top bar (back, title), start button, loading
// wheel, bottom bar (time, seek bar, total time) and a thin bottom progress bar.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static final int CONTROL_BAR_COLOR = 0x99000000;

    private boolean mControlsHidden;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 in this stub, so buildDefaultLayout makes the standard views in code. The
        // library's StandardGSYVideoPlayer returns its own standard layout resource here instead.
        return 0;
    }

    @Override
    protected void buildDefaultLayout() {
        Context context = getContext();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        setBackgroundColor(Color.BLACK);

        RelativeLayout surface = new RelativeLayout(context);
        setIdByName(surface, "surface_container");
        addView(surface, new LayoutParams(match, match));

        RelativeLayout thumb = new RelativeLayout(context);
        setIdByName(thumb, "thumb");
        addView(thumb, new LayoutParams(match, match));

        LinearLayout top = new LinearLayout(context);
        setIdByName(top, "layout_top");
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(CONTROL_BAR_COLOR);
        ImageView back = new ImageView(context);
        setIdByName(back, "back");
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setVisibility(GONE);
        top.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(context);
        setIdByName(title, "title");
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setPadding(dp(12), 0, dp(12), 0);
        top.addView(title, new LinearLayout.LayoutParams(0, wrap, 1f));
        addView(top, new LayoutParams(match, dp(48), Gravity.TOP));

        ImageView start = new ImageView(context);
        setIdByName(start, "start");
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        ProgressBar loading = new ProgressBar(context);
        setIdByName(loading, "loading");
        loading.setIndeterminate(true);
        loading.setVisibility(INVISIBLE);
        addView(loading, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        setIdByName(bottom, "layout_bottom");
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(CONTROL_BAR_COLOR);
        bottom.setPadding(dp(12), 0, dp(12), 0);
        bottom.setVisibility(INVISIBLE);
        TextView current = new TextView(context);
        setIdByName(current, "current");
        current.setTextColor(Color.WHITE);
        bottom.addView(current, new LinearLayout.LayoutParams(wrap, wrap));
        SeekBar progress = new SeekBar(context);
        setIdByName(progress, "progress");
        bottom.addView(progress, new LinearLayout.LayoutParams(0, wrap, 1f));
        TextView total = new TextView(context);
        setIdByName(total, "total");
        total.setTextColor(Color.WHITE);
        bottom.addView(total, new LinearLayout.LayoutParams(wrap, wrap));
        ImageView fullscreen = new ImageView(context);
        setIdByName(fullscreen, "fullscreen");
        // This stub hides the full-screen button. The library's standard layout shows it, because
        // there a tap opens a full-screen player.
        fullscreen.setVisibility(GONE);
        bottom.addView(fullscreen, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottom, new LayoutParams(match, dp(40), Gravity.BOTTOM));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        setIdByName(bottomProgress, "bottom_progressbar");
        bottomProgress.setVisibility(INVISIBLE);
        addView(bottomProgress, new LayoutParams(match, dp(2), Gravity.BOTTOM));
    }

    /** Gives view the app's id called name (so that findStandardView finds it), or a new one. */
    private void setIdByName(android.view.View view, String name) {
        int id = standardId(name);
        view.setId(id != 0 ? id : generateViewId());
        view.setTag(name);
    }

    @Override
    protected android.view.View findStandardView(String name) {
        android.view.View view = super.findStandardView(name);
        return view != null ? view : findViewWithTag(name);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- what each state shows

    @Override
    protected void changeUiToNormal() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        mControlsHidden = false;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        mControlsHidden = true;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // This stub sets the platform play and pause icons. The library's standard player uses its
        // own drawables for the start button.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** A tap on the video shows the controls of the current state, or hides them when they show. */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState < 0) {
            return;
        }
        if (!mControlsHidden) {
            cancelDismissControlViewTimer();
            hideAllWidget();
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            default:
                break;
        }
        updateStartImage();
    }
}
