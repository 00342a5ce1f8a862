package com.veltavia.coreres.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The product page's video player. Full screen is the page's job: a tap on the video or on the
 * full-screen button goes to the GoodsDetailListener, and the page reports back with
 * setFullScreen, which shows the back button while full screen.
 */
public class GoodsDetailPlayer extends StandardGSYVideoPlayer {
    private GoodsDetailListener mGoodsDetailListener;
    private boolean mFullScreen;

    public GoodsDetailPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GoodsDetailPlayer(Context context) {
        super(context);
    }

    public GoodsDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getFullscreenButton() != null) {
            getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyFullScreen();
                }
            });
        }
    }

    public void setGoodsDetailListener(GoodsDetailListener goodsDetailListener) {
        mGoodsDetailListener = goodsDetailListener;
    }

    private void notifyFullScreen() {
        if (mGoodsDetailListener != null) {
            mGoodsDetailListener.onFullScreen();
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (!mFullScreen && mGoodsDetailListener != null) {
            notifyFullScreen();
            return;
        }
        super.onClickUiToggle(e);
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        if (getBackButton() != null) {
            getBackButton().setVisibility(fullScreen ? VISIBLE : GONE);
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Starts the video unless it is already playing or paused (a rebind must not restart it).
     */
    public void firstStartPlayLogic() {
        int state = getCurrentState();
        if (state == -1 || state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) {
            startPlayLogic();
        }
    }
}
