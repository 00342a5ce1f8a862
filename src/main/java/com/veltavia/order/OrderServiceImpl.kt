/*
 * Opens order screens through ARouter and is itself registered with ARouter under
 * "/order/service", so callers can reach it through the IOrderService interface. Most start
 * methods build a route, put the params Parcelable into the extras under a key equal to that
 * route's path, and navigate. Some also add the ConfigParam.LOGIN int extra. Overloads that take a
 * Context and NavigationCallback hand both to ARouter, so the caller hears how the navigation
 * ended. No state is kept between calls, so they can come in any order.
 */
package com.veltavia.order

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.coreres.router.config.ConfigParam
import com.veltavia.coreres.ui.dialog.AdvDialogManager
import com.veltavia.coreres.ui.dialog.enums.PageType
import com.veltavia.coreres.utils.RxTimerUtils
import com.veltavia.orderservice.IOrderService
import com.veltavia.orderservice.enums.OrderListTabTypeEnums
import com.veltavia.orderservice.params.AfterSaleParams
import com.veltavia.orderservice.params.CouponsUseParams
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.OrderDetailParams
import com.veltavia.orderservice.params.OrderListParams
import com.veltavia.orderservice.params.OrderSearchParams
import com.veltavia.orderservice.params.OrderStatusParams
import com.veltavia.orderservice.params.PlaceOrderParams
import com.veltavia.orderservice.params.RefundListParams
import com.veltavia.orderservice.params.RefundStatusParams
import com.veltavia.orderservice.params.ReviewStatusParams
import com.veltavia.orderservice.params.ReviewsCenterParams
import com.veltavia.orderservice.params.ReviewsParams
import com.veltavia.orderservice.params.VipUpgradeParams

/**
 * ARouter finds this class by this path, and getService below navigates to the same path, so the
 * two strings must stay equal.
 */
@Route(path = "/order/service")
class OrderServiceImpl : IProvider, IOrderService {
    /**
     * Nothing is set up here, so the class keeps no fields and every method works without init
     * having done anything.
     */
    override fun init(context: Context?) {
    }

    /**
     * Calling navigation() on a route that belongs to an IProvider gives back the provider object
     * instead of opening a screen, so this returns whatever ARouter holds for "/order/service".
     */
    override fun getService(): Any? {
        return ARouter.getInstance()
            .build("/order/service").navigation()
    }

    /**
     * With no Context, ARouter uses the one it was initialised with. The destination must read the
     * extra under the key "/order/placeOrder", since that string is both the path and the
     * Parcelable key.
     */
    override fun startPlaceOrder(placeOrderParams: PlaceOrderParams) {
        ARouter.getInstance().build("/order/placeOrder").withParcelable("/order/placeOrder", placeOrderParams).navigation()
    }

    override fun startPlaceOrder(
        context: Context?,
        placeOrderParams: PlaceOrderParams,
        navigationCallback: NavigationCallback
    ) {
        // Same route and extra as above, but the caller's Context and callback go to ARouter so it
        // can react to the route being found, lost or reached.
        ARouter.getInstance().build("/order/placeOrder").withParcelable("/order/placeOrder", placeOrderParams).navigation(context, navigationCallback)
    }

    override fun startReviewStatus(
        context: Context?,
        reviewStatusParams: ReviewStatusParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build("/order/reviewStatus").withParcelable("/order/reviewStatus", reviewStatusParams).navigation(context, navigationCallback)
    }

    override fun startOrderStatus(orderStatusParams: OrderStatusParams) {
        // "/order/orderStatus" opens the order list, which reads OrderListParams: the old tab
        // positions (all, processing, shipped, reviews) become its tab types.
        val orderListParams = OrderListParams()
        // Worked example: showPosition 2 becomes "SHIPPED" and 3 becomes "REVIEW", while 0, a
        // negative number or anything above 3 falls to "ALL". The tab is stored as the enum's name
        // string, not as the enum itself.
        orderListParams.mTabTypeEnums = when (orderStatusParams.showPosition) {
            1 -> OrderListTabTypeEnums.PROCESSING.name
            2 -> OrderListTabTypeEnums.SHIPPED.name
            3 -> OrderListTabTypeEnums.REVIEW.name
            else -> OrderListTabTypeEnums.ALL.name
        }
        // Going through startOrderList keeps the route, key and LOGIN extra in one place, so a
        // change there also applies to this path.
        startOrderList(orderListParams)
    }

    override fun startOrderDetail(orderDetailParams: OrderDetailParams) {
        ARouter.getInstance().build("/order/orderDetail").withParcelable("/order/orderDetail", orderDetailParams).navigation()
    }

    override fun startOrderDetail(
        context: Context?,
        orderDetailParams: OrderDetailParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build("/order/orderDetail").withParcelable("/order/orderDetail", orderDetailParams).navigation(context, navigationCallback)
    }

    override fun startOrderList(orderListParams: OrderListParams) {
        // The destination gets two extras: the OrderListParams under "/order/orderStatus", and the
        // int ConfigParam.LOGIN.TYPE under the key ConfigParam.LOGIN.DESCRIBE.
        ARouter.getInstance().build("/order/orderStatus").withParcelable("/order/orderStatus", orderListParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startAfterSale(afterSaleParams: AfterSaleParams) {
        ARouter.getInstance().build("/order/afterSale").withParcelable("/order/afterSale", afterSaleParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startRefund(refundListParams: RefundListParams) {
        ARouter.getInstance().build("/order/refundList").withParcelable("/order/refundList", refundListParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startRefundStatus(refundStatusParams: RefundStatusParams) {
        ARouter.getInstance().build("/order/refundStatus").withParcelable("/order/refundStatus", refundStatusParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startReview(reviewsParams: ReviewsParams) {
        ARouter.getInstance().build("/order/reviews").withParcelable("/order/reviews", reviewsParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startReview(
        context: Context?,
        reviewsParams: ReviewsParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build("/order/reviews").withParcelable("/order/reviews", reviewsParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation(context, navigationCallback)
    }

    override fun startMyReview(myReviewParams: MyReviewParams) {
        ARouter.getInstance().build("/order/myReviews").withParcelable("/order/myReviews", myReviewParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startMyReview(
        context: Context?,
        myReviewParams: MyReviewParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build("/order/myReviews").withParcelable("/order/myReviews", myReviewParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation(context, navigationCallback)
    }

    override fun startOrderSearch(orderSearchParams: OrderSearchParams) {
        ARouter.getInstance().build("/order/orderSearch").withParcelable("/order/orderSearch", orderSearchParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startOrderSearchResult(orderSearchParams: OrderSearchParams) {
        ARouter.getInstance().build("/order/orderSearchResult").withParcelable("/order/orderSearchResult", orderSearchParams).withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).navigation()
    }

    override fun startOrderCouponsUse(couponsUseParams: CouponsUseParams) {
        // Like placeOrder, orderDetail and reviewStatus, this route gets only the Parcelable and
        // no LOGIN int extra.
        ARouter.getInstance().build("/order/orderCouponsUse").withParcelable("/order/orderCouponsUse", couponsUseParams).navigation()
    }

    override fun startReviewCenter(
        context: Context?,
        reviewsCenterParams: ReviewsCenterParams,
        navigationCallback: NavigationCallback
    ) {
        // Here withInt comes before withParcelable, but both only fill the same extras bundle
        // before navigation, so the order has no effect.
        ARouter.getInstance().build("/order/reviewsCenter").withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE).withParcelable("/order/reviewsCenter", reviewsCenterParams).navigation(context, navigationCallback)
    }

    override fun showVipUpgradeDialog(vipUpgradeParams: VipUpgradeParams) {
        // Ask for the VIP upgrade page after a 5 second delay
        RxTimerUtils.timer(5000).subscribe {
            // This runs only once the timer emits, so showVipUpgradeDialog itself returns at once.
            // The VIP_UPGRADE page type is what the dialog manager is asked to start, and none of
            // the passed params go with it.
            AdvDialogManager.getInstance().requestStartPage(PageType.VIP_UPGRADE)
        }
    }
}
