/*
 * Declares the goods-detail operations that other modules call. GoodsDetailServiceProvider
 * implements this interface by delegating. The object ARouter returns for the service path is
 * expected to implement it too, so both sides share one set of signatures. Each page has one start
 * method. The overloads that take a NavigationCallback let the caller learn how routing went.
 */
package com.veltavia.goodsdetailservice

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavia.goodsdetailservice.params.ArShareParams
import com.veltavia.goodsdetailservice.params.ArWatchParams
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.goodsdetailservice.params.EvaluateParams
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.goodsdetailservice.params.GoodsReviewParams
import com.veltavia.goodsdetailservice.params.NewUserZoneParams
import com.veltavia.goodsdetailservice.params.PostDetailParams

interface IGoodsDetailService {

    /**
     * Returns the object that carries out these calls; the provider gets it from ARouter and casts
     * it to this interface.
     */
    fun getService(): Any?

    fun startGoodsDetail(goodsDetailParams: GoodsDetailParams)

    /**
     * This variant adds an explicit Context and a callback for the navigation outcome; the
     * one-argument overload has neither.
     */
    fun startGoodsDetail(
        context: Context,
        goodsDetailParams: GoodsDetailParams,
        navigationCallback: NavigationCallback
    )

    fun startGoodsReviews(goodsReviewParam: GoodsReviewParams)

    fun startEvaluate()

    fun startEvaluateDetail(evaluateParams: EvaluateParams)

    fun startPostDetail(postDetailParams: PostDetailParams)

    /**
     * isFinish is a flag handed to the implementation along with the activity that starts the
     * page.
     */
    fun startArWatch(activity: Activity, arWatchParams: ArWatchParams, isFinish: Boolean)

    fun startArShare(activity: Activity, arShareParams: ArShareParams)

    /**
     * Like startNewUserZone, this takes an Activity and a NavigationCallback, so the page is
     * started from that activity and the caller is told how routing went.
     */
    fun startCustomized(
        activity: Activity,
        customizedParams: CustomizedParams,
        navigationCallback: NavigationCallback
    )

    fun startNewUserZone(
        activity: Activity,
        newUserZoneParams: NewUserZoneParams,
        navigationCallback: NavigationCallback
    )
}
