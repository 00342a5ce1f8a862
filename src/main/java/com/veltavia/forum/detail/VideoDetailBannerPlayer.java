package com.veltavia.forum.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltavia.forum.R;

/**
 * The player of a video page in a post's media banner. It uses the video page's player layout, whose
 * video container sits centred in a RelativeLayout, so the banner can size it to the video's aspect
 * ratio.
 */
public class VideoDetailBannerPlayer extends StandardGSYVideoPlayer {

    public VideoDetailBannerPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoDetailBannerPlayer(Context context) {
        super(context);
    }

    public VideoDetailBannerPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_detail_player;
    }

    /**
     * Starts the video unless it is already playing or paused (selecting the page again must not
     * restart it).
     */
    public void firstStartPlayLogic() {
        int state = getCurrentState();
        if (state == -1 || state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }
}
