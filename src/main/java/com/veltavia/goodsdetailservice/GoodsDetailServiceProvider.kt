/*
 * Lets callers open goods-detail pages without holding the module that implements them, by
 * forwarding each request to the object ARouter returns for the service path. Each start method
 * calls getService() again, casts the result to IGoodsDetailService and passes its arguments on
 * unchanged. No state is kept between calls. When the lookup yields null, the safe call skips the
 * request and reports nothing. A non-null result that does not implement the interface makes the
 * cast throw ClassCastException.
 */
package com.veltavia.goodsdetailservice

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.goodsdetailservice.params.ArShareParams
import com.veltavia.goodsdetailservice.params.ArWatchParams
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.goodsdetailservice.params.EvaluateParams
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.goodsdetailservice.params.GoodsReviewParams
import com.veltavia.goodsdetailservice.params.NewUserZoneParams
import com.veltavia.goodsdetailservice.params.PostDetailParams

object GoodsDetailServiceProvider: IGoodsDetailService {
    /**
     * Builds a postcard for PAGE_SERVICE and calls navigation() without a context, which gives
     * back the provider instance ARouter has registered under that path, or null when none is
     * found.
     */
    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterGoodsDetailPath.PAGE_SERVICE)
            .navigation()
    }

    /**
     * If the lookup yields null, nothing is started and the caller gets no signal.
     */
    override fun startGoodsDetail(goodsDetailParams: GoodsDetailParams) {
        (getService() as IGoodsDetailService?)?.startGoodsDetail(goodsDetailParams)
    }

    /**
     * Passes the caller's context and callback through, so the implementation can start the page
     * from that context and report the routing result to the callback.
     */
    override fun startGoodsDetail(
        context: Context,
        goodsDetailParams: GoodsDetailParams,
        navigationCallback: NavigationCallback
    ) {
        (getService() as IGoodsDetailService?)?.startGoodsDetail(
            context,
            goodsDetailParams,
            navigationCallback
        )
    }

    override fun startGoodsReviews(goodsReviewParam: GoodsReviewParams) {
        (getService() as IGoodsDetailService?)?.startGoodsReviews(goodsReviewParam)
    }

    override fun startEvaluate() {
        (getService() as IGoodsDetailService?)?.startEvaluate()
    }

    override fun startEvaluateDetail(evaluateParams: EvaluateParams) {
        (getService() as IGoodsDetailService?)?.startEvaluateDetail(evaluateParams)
    }

    override fun startPostDetail(postDetailParams: PostDetailParams) {
        (getService() as IGoodsDetailService?)?.startPostDetail(postDetailParams)
    }

    /**
     * isFinish is passed through as is; what it does to the calling activity is decided by the
     * implementation.
     */
    override fun startArWatch(activity: Activity, arWatchParams: ArWatchParams, isFinish: Boolean) {
        (getService() as IGoodsDetailService?)?.startArWatch(
            activity, arWatchParams, isFinish
        )
    }

    override fun startArShare(activity: Activity, arShareParams: ArShareParams) {
        (getService() as IGoodsDetailService?)?.startArShare(activity, arShareParams)
    }

    override fun startCustomized(
        activity: Activity,
        customizedParams: CustomizedParams,
        navigationCallback: NavigationCallback
    ) {
        (getService() as IGoodsDetailService?)?.startCustomized(
            activity, customizedParams, navigationCallback
        )
    }

    override fun startNewUserZone(
        activity: Activity,
        newUserZoneParams: NewUserZoneParams,
        navigationCallback: NavigationCallback
    ) {
        (getService() as IGoodsDetailService?)?.startNewUserZone(
            activity, newUserZoneParams, navigationCallback
        )
    }

}
