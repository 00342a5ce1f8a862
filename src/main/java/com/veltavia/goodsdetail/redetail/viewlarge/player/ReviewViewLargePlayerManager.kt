package com.veltavia.goodsdetail.redetail.viewlarge.player

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager

/**
 * The playback slot of the large review media pages: ReviewViewLargePlayer plays through this one
 * manager instead of the app-wide GSYVideoManager, so these pages start, pause and release their
 * videos without touching a video playing elsewhere.
 */
class ReviewViewLargePlayerManager private constructor() : GSYVideoBaseManager() {

    init {
        init()
    }

    companion object {
        private var sManager: ReviewViewLargePlayerManager? = null

        @JvmStatic
        @Synchronized
        fun instance(): ReviewViewLargePlayerManager {
            return sManager ?: ReviewViewLargePlayerManager().also { sManager = it }
        }

        /** Pauses the video playing in this slot. */
        @JvmStatic
        fun onPause() {
            instance().listener()?.onVideoPause()
        }

        /** Resumes the paused video of this slot. */
        @JvmStatic
        fun onResume() {
            instance().listener()?.onVideoResume()
        }

        /** Sends the listening player back to its start and releases the media player. */
        @JvmStatic
        fun releaseAllVideos() {
            instance().listener()?.onCompletion()
            instance().releaseMediaPlayer()
        }
    }
}
