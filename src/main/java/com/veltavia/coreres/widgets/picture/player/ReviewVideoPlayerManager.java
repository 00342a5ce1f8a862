package com.veltavia.coreres.widgets.picture.player;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * The playback manager of the review and picture-preview players, separate from the app-wide
 * GSYVideoManager so a preview does not stop (or get stopped by) other videos.
 */
public class ReviewVideoPlayerManager extends GSYVideoBaseManager {
    private static ReviewVideoPlayerManager sInstance;

    private ReviewVideoPlayerManager() {
        init();
    }

    public static synchronized ReviewVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new ReviewVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * Tells the current player it completed, then releases the media player.
     */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /** Pauses the current player. */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }
}
