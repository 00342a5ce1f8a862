/*
 * A GSY video player view with its own layout. Every UI state it overrides hides the bottom
 * control bar, and every state except buffering shows the thin bottom progress bar. Each override
 * lets StandardGSYVideoPlayer apply its defaults first and then resets these two views. Playback
 * runs through ReviewViewLargePlayerManager instead of the library's default manager, and
 * releaseVideos releases through that same manager.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.veltavia.goodsdetail.R

class ReviewViewLargePlayer : StandardGSYVideoPlayer {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.layout_review_view_large_player
    }

    override fun changeUiToPreparingShow() {
        // super runs first; calling it after the two lines below would bring back the library's
        // visibility.
        super.changeUiToPreparingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        // Buffering is the only state here that also hides the bottom progress bar.
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    /**
     * 使用自定义的播放管理器
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // The manager gets the application context on each call, not the view's own context.
        ReviewViewLargePlayerManager.instance().initContext(context.applicationContext)
        return ReviewViewLargePlayerManager.instance()
    }

    override fun releaseVideos() {
        // super is not called; releasing goes only through the custom manager.
        ReviewViewLargePlayerManager.releaseAllVideos()
    }
}
