/*
 * Reaches the forum module's implementation only through ARouter, without holding a reference to
 * it. Each method resolves the object registered at RouterForumPath.PAGE_SERVICE again, casts it
 * to IForumService and calls the same method with the same arguments. The object keeps no state,
 * so the lookup happens on every call. When the lookup yields null, the start methods do nothing
 * and getForumFragment returns an empty Fragment. A non-null result that does not implement
 * IForumService makes the cast throw ClassCastException.
 */
package com.veltavia.forumservice

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.forumservice.params.BigViewParams
import com.veltavia.forumservice.params.BuyerShowDetailListParams
import com.veltavia.forumservice.params.BuyerShowDetailVideoParams
import com.veltavia.forumservice.params.BuyersShowParams
import com.veltavia.forumservice.params.ChangeCoverParams
import com.veltavia.forumservice.params.FollowFansParams
import com.veltavia.forumservice.params.ForumDetailParams
import com.veltavia.forumservice.params.ForumEditParams
import com.veltavia.forumservice.params.ForumMineParams
import com.veltavia.forumservice.params.ForumSearchResultParams
import com.veltavia.forumservice.params.ForumSelectSearchResultParams
import com.veltavia.forumservice.params.ForumTagParams
import com.veltavia.forumservice.params.ReportParams
import com.veltavia.forumservice.params.VideoDetailParams
import com.veltavia.forumservice.params.ViewVideoParams

/**
 * A stateless Kotlin singleton, so callers can use it directly without creating or injecting an
 * instance.
 */
object ForumServiceProvider : IForumService {
    /**
     * Builds a route for "/forum/service" and calls navigation() with no Context; the result is
     * typed Any? and every other method here casts it before use.
     */
    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterForumPath.PAGE_SERVICE).navigation()
    }

    /**
     * The elvis fallback means callers always get a non-null Fragment they can attach, even when
     * no service resolves; that fallback Fragment is blank.
     */
    override fun getForumFragment(): Fragment {
        return (getService() as IForumService?)?.getForumFragment() ?: Fragment()
    }

    /**
     * With a safe call, a null lookup skips the whole call, so nothing here invokes navCallback. A
     * caller waiting on the callback gets no signal that the page never opened.
     */
    override fun startForumTagList(context: Context, forumTagParams: ForumTagParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumTagList(context, forumTagParams, navCallback)
    }

    /**
     * This overload has no Context and no callback; the resolved implementation alone decides how
     * the page is opened.
     */
    override fun startForumSearchResult(forumSearchResultParams: ForumSearchResultParams) {
        (getService() as IForumService?)?.startForumSearchResult(forumSearchResultParams)
    }

    /**
     * This has the same name as the method above but takes a Context and callback; Kotlin picks
     * the overload from the argument list.
     */
    override fun startForumSearchResult(context: Context, forumSearchResultParams: ForumSearchResultParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumSearchResult(context, forumSearchResultParams, navCallback)
    }

    override fun startForumDetail(context: Context, forumDetailParams: ForumDetailParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumDetail(context, forumDetailParams, navCallback)
    }

    override fun startBigView(context: Context, bigViewParams: BigViewParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startBigView(context, bigViewParams, navCallback)
    }

    override fun startVideoDetail(context: Context, videoDetailParams: VideoDetailParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startVideoDetail(context, videoDetailParams, navCallback)
    }

    override fun startForumMine(context: Context, forumMineParams: ForumMineParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumMine(context, forumMineParams, navCallback)
    }

    override fun startFollowFans(context: Context, followFansParams: FollowFansParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startFollowFans(context, followFansParams, navCallback)
    }

    override fun startChangeCover(context: Context, changeCoverParams: ChangeCoverParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startChangeCover(context, changeCoverParams, navCallback)
    }

    override fun startForumEdit(context: Context, forumEditParams: ForumEditParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumEdit(context, forumEditParams, navCallback)
    }

    override fun startForumEditSelectSearchResult(context: Context, forumSelectSearchResultParams: ForumSelectSearchResultParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumEditSelectSearchResult(context, forumSelectSearchResultParams, navCallback)
    }

    /**
     * This is the context-free overload of the method above and forwards only the params object.
     */
    override fun startForumEditSelectSearchResult(forumSelectSearchResultParams: ForumSelectSearchResultParams) {
        (getService() as IForumService?)?.startForumEditSelectSearchResult(forumSelectSearchResultParams)
    }

    /**
     * This takes only the params object, so there is no callback for success or failure.
     */
    override fun startReport(reportParams: ReportParams) {
        (getService() as IForumService?)?.startReport(reportParams)
    }

    override fun startForumViewVideo(context: Context, viewVideoParams: ViewVideoParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumViewVideo(context, viewVideoParams, navCallback)
    }

    override fun startForumBuyersShow(context: Context, buyersShowParams: BuyersShowParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumBuyersShow(context, buyersShowParams, navCallback)
    }

    override fun startForumBuyersShowDetailList(context: Context, buyerShowDetailListParams: BuyerShowDetailListParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumBuyersShowDetailList(context, buyerShowDetailListParams, navCallback)
    }

    /**
     * This follows the same pass-through pattern as every method above; its arguments reach the
     * implementation unchanged.
     */
    override fun startForumBuyersShowDetailVideo(context: Context, buyerShowDetailVideoParams: BuyerShowDetailVideoParams, navCallback: NavigationCallback) {
        (getService() as IForumService?)?.startForumBuyersShowDetailVideo(context, buyerShowDetailVideoParams, navCallback)
    }
}
