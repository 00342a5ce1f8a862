/*
 * Opens forum screens through ARouter. Each start method builds a route path, attaches its
 * parameter object as a Parcelable extra whose key is the same string as the path, and navigates.
 * Navigation uses either a caller-supplied Context and NavigationCallback or the router's own
 * context. The class registers itself under "/forum/service", so ARouter can hand it out as the
 * IForumService provider. The class keeps no state between calls, and every call goes through the
 * ARouter singleton, which has to be initialised before any of these methods run.
 */
package com.veltavia.forum

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.coreres.router.config.ConfigParam
import com.veltavia.forumservice.IForumService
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
 * This path is the one getService builds, so that lookup resolves back to a provider registered
 * under this same route.
 */
@Route(path = "/forum/service")
class SearchServiceImpl : IProvider, IForumService {
    override fun getService(): Any? {
        // On a provider route, navigation() returns the instance ARouter keeps for it. The result
        // is passed through as Any? unchanged, including null when the route cannot be resolved.
        return ARouter.getInstance().build("/forum/service").navigation()
    }

    override fun getForumFragment(): Fragment {
        // The cast throws if the route yields something other than a Fragment. A null result falls
        // back to an empty Fragment, so callers never receive null.
        return ARouter.getInstance().build("/forum/forum").navigation()?.let {
            it as Fragment
        } ?: Fragment()
    }

    /**
     * The extra key equals the route path, so the target screen must read its ForumTagParams under
     * "/forum/forumTag". navCallback is told whether the route was found, lost, arrived or
     * interrupted.
     */
    override fun startForumTagList(context: Context, forumTagParams: ForumTagParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumTag")
            .withParcelable("/forum/forumTag", forumTagParams)
            .navigation(context,navCallback)
    }

    /**
     * With no Context, ARouter starts the screen from the application context it was initialised
     * with and adds a new-task flag. No callback reports the outcome.
     */
    override fun startForumSearchResult(forumSearchResultParams: ForumSearchResultParams) {
        ARouter.getInstance()
            .build("/forum/forumSearchResult")
            .withParcelable("/forum/forumSearchResult", forumSearchResultParams)
            .navigation()
    }

    /**
     * This overload uses the same route and key as the one without a context. The two must stay in
     * step so the result screen finds its params either way.
     */
    override fun startForumSearchResult(context: Context, forumSearchResultParams: ForumSearchResultParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumSearchResult")
            .withParcelable("/forum/forumSearchResult", forumSearchResultParams)
            .navigation(context,navCallback)
    }

    override fun startForumDetail(context: Context, forumDetailParams: ForumDetailParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumDetail")
            .withParcelable("/forum/forumDetail", forumDetailParams)
            .navigation(context,navCallback)
    }

    /**
     * withTransition sets the enter and exit animations, here a fade in and a fade out. ARouter
     * applies them only when the given context is an Activity.
     */
    override fun startBigView(context: Context, bigViewParams: BigViewParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/bigView")
            .withParcelable("/forum/bigView", bigViewParams)
            .withTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out)
            .navigation(context,navCallback)
    }

    override fun startVideoDetail(context: Context, videoDetailParams: VideoDetailParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/videoDetail")
            .withParcelable("/forum/videoDetail", videoDetailParams)
            .navigation(context,navCallback)
    }

    override fun startForumMine(context: Context, forumMineParams: ForumMineParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumMine")
            .withParcelable("/forum/forumMine", forumMineParams)
            .navigation(context,navCallback)
    }

    override fun startFollowFans(context: Context, followFansParams: FollowFansParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/followFans")
            .withParcelable("/forum/followFans", followFansParams)
            .navigation(context,navCallback)
    }

    override fun startChangeCover(context: Context, changeCoverParams: ChangeCoverParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/changeCover")
            .withParcelable("/forum/changeCover", changeCoverParams)
            .navigation(context,navCallback)
    }

    override fun startForumEdit(context: Context, forumEditParams: ForumEditParams, navCallback: NavigationCallback) {
        // The int extra is stored under the key ConfigParam.LOGIN.DESCRIBE with the value
        // ConfigParam.LOGIN.TYPE. The same pair is added for the product-select and report routes,
        // so the target screens can read both the int and the params.
        ARouter.getInstance()
            .build("/forum/forumEdit")
            .withInt(ConfigParam.LOGIN.DESCRIBE,ConfigParam.LOGIN.TYPE)
            .withParcelable("/forum/forumEdit", forumEditParams)
            .navigation(context,navCallback)
    }

    /**
     * The route path differs from the method name: both overloads open
     * "/forum/forumEditSearchSelectProduct", and its params use that path as their key.
     */
    override fun startForumEditSelectSearchResult(context: Context, forumSelectSearchResultParams: ForumSelectSearchResultParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumEditSearchSelectProduct")
            .withInt(ConfigParam.LOGIN.DESCRIBE,ConfigParam.LOGIN.TYPE)
            .withParcelable("/forum/forumEditSearchSelectProduct", forumSelectSearchResultParams)
            .navigation(context,navCallback)
    }

    /**
     * This is the context-free twin of the overload above, with no callback. Any change to the
     * route, key or int extra must be made in both.
     */
    override fun startForumEditSelectSearchResult(forumSelectSearchResultParams: ForumSelectSearchResultParams) {
        ARouter.getInstance()
            .build("/forum/forumEditSearchSelectProduct")
            .withInt(ConfigParam.LOGIN.DESCRIBE,ConfigParam.LOGIN.TYPE)
            .withParcelable("/forum/forumEditSearchSelectProduct", forumSelectSearchResultParams)
            .navigation()
    }

    /**
     * The report route opens without a caller Context, so any failure to find "/forum/forumReport"
     * is not reported back to the caller.
     */
    override fun startReport(reportParams: ReportParams) {
        ARouter.getInstance()
            .build("/forum/forumReport")
            .withInt(ConfigParam.LOGIN.DESCRIBE,ConfigParam.LOGIN.TYPE)
            .withParcelable("/forum/forumReport", reportParams)
            .navigation()
    }

    override fun startForumViewVideo(context: Context, viewVideoParams: ViewVideoParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/forumViewVideo")
            .withParcelable("/forum/forumViewVideo", viewVideoParams)
            .navigation(context,navCallback)
    }

    override fun startForumBuyersShow(context: Context, buyersShowParams: BuyersShowParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/buyersShow")
            .withParcelable("/forum/buyersShow", buyersShowParams)
            .navigation(context,navCallback)
    }

    override fun startForumBuyersShowDetailList(context: Context, buyerShowDetailListParams: BuyerShowDetailListParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/buyersShowDetailList")
            .withParcelable("/forum/buyersShowDetailList", buyerShowDetailListParams)
            .navigation(context,navCallback)
    }

    override fun startForumBuyersShowDetailVideo(context: Context, buyerShowDetailVideoParams: BuyerShowDetailVideoParams, navCallback: NavigationCallback) {
        ARouter.getInstance()
            .build("/forum/buyersShowDetailVideo")
            .withParcelable("/forum/buyersShowDetailVideo", buyerShowDetailVideoParams)
            .navigation(context,navCallback)
    }

    /**
     * ARouter calls init once, when it first creates this provider. The body is empty because the
     * class holds no fields to set up.
     */
    override fun init(context: Context?) {
    }
}
