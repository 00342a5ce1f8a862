/*
 * Opens goods-detail screens through ARouter and is itself registered as an ARouter provider at
 * "/goodsDetail/service". Each start method builds a route to one screen path and attaches its
 * parameter object as a Parcelable extra. The extra's key is the same string as the route path, so
 * the target screen must read it with that exact key. Methods that take an Activity or a callback
 * pass them on to navigation. The two AR routes also add a fade transition and finish the calling
 * activity on arrival. No state is kept between calls.
 */
package com.veltavia.goodsdetail

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.veltavia.goodsdetailservice.IGoodsDetailService
import com.veltavia.goodsdetailservice.params.ArShareParams
import com.veltavia.goodsdetailservice.params.ArWatchParams
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.goodsdetailservice.params.EvaluateParams
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.goodsdetailservice.params.GoodsReviewParams
import com.veltavia.goodsdetailservice.params.NewUserZoneParams
import com.veltavia.goodsdetailservice.params.PostDetailParams

/**
 * This path must match the one getService builds, because that lookup resolves back to this
 * provider.
 */
@Route(path = "/goodsDetail/service")
class GoodsDetailServiceImpl : IProvider, IGoodsDetailService {

    /**
     * ARouter calls this once when it first creates the provider; no setup is done here.
     */
    override fun init(context: Context?) {

    }

    override fun getService(): Any? {
        // Builds this class's own route, so ARouter returns the provider instance instead of
        // starting a screen.
        return ARouter.getInstance().build("/goodsDetail/service").navigation()
    }

    override fun startGoodsDetail(goodsDetailParams: GoodsDetailParams) {
        // No context is passed, so ARouter starts the screen from the application context, and the
        // caller gets no navigation events.
        ARouter.getInstance().build("/goodsDetail/goodsDetail")
            .withParcelable("/goodsDetail/goodsDetail", goodsDetailParams)
            .navigation();
    }

    override fun startGoodsDetail(
        context: Context,
        goodsDetailParams: GoodsDetailParams,
        navigationCallback: NavigationCallback
    ) {
        // Same route and extra as the overload above, but the given context and callback let the
        // caller react to found, lost, arrival or interrupt events.
        ARouter.getInstance().build("/goodsDetail/goodsDetail")
            .withParcelable("/goodsDetail/goodsDetail", goodsDetailParams)
            .navigation(context, navigationCallback);
    }

    override fun startGoodsReviews(goodsReviewParam: GoodsReviewParams) {
        ARouter.getInstance().build("/goodsDetail/goodsReviews")
            .withParcelable("/goodsDetail/goodsReviews", goodsReviewParam)
            .navigation()
    }

    override fun startEvaluate() {
        // The evaluate screen gets no extras, so it must work without any parameter object.
        ARouter.getInstance().build("/goodsDetail/evaluate")
            .navigation()
    }

    override fun startEvaluateDetail(evaluateParams: EvaluateParams) {
        ARouter.getInstance().build("/goodsDetail/evaluateDetail")
            .withParcelable("/goodsDetail/evaluateDetail", evaluateParams)
            .navigation()
    }

    override fun startPostDetail(postDetailParams: PostDetailParams) {
        ARouter.getInstance().build("/goodsDetail/postDetail")
            .withParcelable("/goodsDetail/postDetail", postDetailParams)
            .navigation()
    }

    override fun startArWatch(
        activity: Activity,
        arWatchParams: ArWatchParams,
        isFinish: Boolean
    ) {
        // The fade transition is applied through the passed Activity. The callback finishes that
        // activity only after the AR screen has arrived and only when isFinish is true; with
        // false, the caller stays on the back stack.
        ARouter.getInstance().build("/goodsDetail/arWatch")
            .withParcelable("/goodsDetail/arWatch", arWatchParams)
            .withTransition(R.anim.ar_fade_in,R.anim.ar_fade_out)
            .navigation(activity, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {

                }

                override fun onLost(postcard: Postcard?) {
                }

                override fun onArrival(postcard: Postcard?) {
                    if (isFinish) {
                        activity.finish()
                    }
                }

                override fun onInterrupt(postcard: Postcard?) {

                }

            })
    }

    override fun startArShare(
        activity: Activity,
        arShareParams: ArShareParams
    ) {
        // Unlike startArWatch, the calling activity is always finished once the share screen
        // arrives, so going back skips it.
        ARouter.getInstance().build("/goodsDetail/arShare")
            .withParcelable("/goodsDetail/arShare", arShareParams)
            .withTransition(R.anim.ar_fade_in,R.anim.ar_fade_out)
            .navigation(activity, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {

                }

                override fun onLost(postcard: Postcard?) {
                }

                override fun onArrival(postcard: Postcard?) {
                    activity.finish()
                }

                override fun onInterrupt(postcard: Postcard?) {

                }

            })
    }

    override fun startCustomized(
        activity: Activity,
        customizedParams: CustomizedParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build("/goodsDetail/customized")
            .withParcelable("/goodsDetail/customized", customizedParams)
            .navigation(activity, navigationCallback)
    }

    override fun startNewUserZone(
        activity: Activity,
        newUserZoneParams: NewUserZoneParams,
        navigationCallback: NavigationCallback
    ) {
        // StringUtils.isEmpty is true for a null or zero-length activityId. In that case nothing
        // is navigated and navigationCallback is never called, so the caller gets no signal at
        // all.
        if (StringUtils.isEmpty(newUserZoneParams.activityId))
            return
        ARouter.getInstance().build("/goodsDetail/newUserZone")
            .withParcelable("/goodsDetail/newUserZone", newUserZoneParams)
            .navigation(activity, navigationCallback)

    }
}
