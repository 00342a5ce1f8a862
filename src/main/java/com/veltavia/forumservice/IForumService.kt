/*
 * Defines the contract that both ForumServiceProvider and the implementation resolved at
 * PAGE_SERVICE fulfil. It has a service getter, a fragment getter and one start method per forum
 * page. Most start methods take a Context, a page-specific params object and an ARouter
 * NavigationCallback. startReport and one overload each of startForumSearchResult and
 * startForumEditSelectSearchResult take only the params object. Every start method returns Unit,
 * so any outcome reaches the caller only through the callback.
 */
package com.veltavia.forumservice

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.callback.NavigationCallback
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
 * Any change to a signature here must be matched in ForumServiceProvider, because it overrides
 * every member and forwards the arguments one to one.
 */
interface IForumService {

    /**
     * The return type is Any? rather than IForumService, so callers must cast the result. In the
     * provider, this is where the ARouter lookup happens.
     */
    fun getService(): Any?
    fun getForumFragment(): Fragment

    /**
     * 打开标签页面
     */
    fun startForumTagList(context: Context, forumTagParams: ForumTagParams, navCallback: NavigationCallback)

    /**
     * 打开搜索结果页面
     */
    fun startForumSearchResult(forumSearchResultParams: ForumSearchResultParams)
    /**
     * This overload adds a Context and a NavigationCallback to the params-only version above it.
     */
    fun startForumSearchResult(context: Context, forumSearchResultParams: ForumSearchResultParams, navCallback: NavigationCallback)

    /**
     * 打开帖子详情
     */
    fun startForumDetail(context: Context, forumDetailParams: ForumDetailParams, navCallback: NavigationCallback)

    /**
     * 打开图片浏览页面
     */
    fun startBigView(context: Context, bigViewParams: BigViewParams, navCallback: NavigationCallback)

    /**
     * 打开视频内容页
     */
    fun startVideoDetail(context: Context, videoDetailParams: VideoDetailParams, navCallback: NavigationCallback)

    /**
     * 打开我的动态主页
     */
    fun startForumMine(context: Context, forumMineParams: ForumMineParams, navCallback: NavigationCallback)

    /**
     * 打开粉丝和关注列表
     */
    fun startFollowFans(context: Context, followFansParams: FollowFansParams, navCallback: NavigationCallback)

    /**
     * 打开修改封面页面
     */
    fun startChangeCover(context: Context, changeCoverParams: ChangeCoverParams, navCallback: NavigationCallback)

    /**
     * 打开编辑分享页面
     */
    fun startForumEdit(context: Context, forumEditParams: ForumEditParams, navCallback: NavigationCallback)

    /**
     * 打开选择关联商品页面
     */
    fun startForumEditSelectSearchResult(context: Context, forumSelectSearchResultParams: ForumSelectSearchResultParams, navCallback: NavigationCallback)
    /**
     * This is the params-only overload of the method above; the implementation has no caller
     * Context to start from.
     */
    fun startForumEditSelectSearchResult(forumSelectSearchResultParams: ForumSelectSearchResultParams)

    /**
     * 违规举报
     */
    fun startReport(reportParams: ReportParams)

    /**
     * 打开全屏播放视频页面
     */
    fun startForumViewVideo(context: Context, viewVideoParams: ViewVideoParams, navCallback: NavigationCallback)

    /**
     * 打开买家 show 界面
     */
    fun startForumBuyersShow(context: Context, buyersShowParams: BuyersShowParams, navCallback: NavigationCallback)

    /**
     * 打开买家 show 详情列表界面
     */
    fun startForumBuyersShowDetailList(context: Context, buyerShowDetailListParams: BuyerShowDetailListParams, navCallback: NavigationCallback)

    /**
     * 打开买家 show 详情视频界面
     */
    fun startForumBuyersShowDetailVideo(context: Context, buyerShowDetailVideoParams: BuyerShowDetailVideoParams, navCallback: NavigationCallback)
}
