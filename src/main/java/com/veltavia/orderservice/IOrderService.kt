/*
 * Declares the contract for opening order screens and one VIP upgrade dialog, with each action
 * taking its own params object. Four actions (place order, order detail, review and my review)
 * come in two overloads: one takes only the params, and the other also takes a nullable Context
 * and an ARouter NavigationCallback. Review status and review center exist only in that second
 * form. getService exposes the backing object untyped, and OrderServiceProvider implements the
 * interface by forwarding every call to whatever getService returns.
 */
package com.veltavia.orderservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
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
 * Whatever getService hands back must itself implement this interface, because
 * OrderServiceProvider casts the result to IOrderService before forwarding to it.
 */
interface IOrderService {
    /**
     * Returns Any? rather than IOrderService, so callers must cast it; in OrderServiceProvider a
     * null result turns the forwarded call into a no-op with no error.
     */
    fun getService(): Any?

    //跳转下单页面
    fun startPlaceOrder(placeOrderParams: PlaceOrderParams)

    //跳转下单页面
    fun startPlaceOrder(context: Context?, placeOrderParams: PlaceOrderParams, navigationCallback: NavigationCallback)

    //跳转评价结果页面
    fun startReviewStatus(context: Context?, reviewStatusParams: ReviewStatusParams, navigationCallback: NavigationCallback)

    //跳转订单详情页面
    fun startOrderDetail(orderDetailParams: OrderDetailParams)

    //跳转订单详情页面
    fun startOrderDetail(context: Context?, orderDetailParams: OrderDetailParams, navigationCallback: NavigationCallback)

    //跳转支付结果页面
    fun startOrderStatus(orderStatusParams: OrderStatusParams)

    //跳转订单列表
    fun startOrderList(orderListParams: OrderListParams)

    //跳转售后服务页面
    fun startAfterSale(afterSaleParams: AfterSaleParams)

    //跳转售后列表
    fun startRefund(refundListParams: RefundListParams)

    //跳转退款状态
    fun startRefundStatus(refundStatusParams: RefundStatusParams)

    //跳转到评价页面
    fun startReview(reviewsParams: ReviewsParams)

    //跳转到评价页面
    fun startReview(context: Context?, reviewsParams: ReviewsParams, navigationCallback: NavigationCallback)

    //跳转到我的评价页面
    fun startMyReview(myReviewParams: MyReviewParams)

    //跳转到我的评价页面
    fun startMyReview(
            context: Context?,
            myReviewParams: MyReviewParams,
            navigationCallback: NavigationCallback
    )

    //跳转订单搜索页面
    fun startOrderSearch(orderSearchParams: OrderSearchParams)

    //跳转订单搜索结果页面
    fun startOrderSearchResult(orderSearchParams: OrderSearchParams)

    //跳转选择优惠券页面
    fun startOrderCouponsUse(couponsUseParams: CouponsUseParams)

    //跳转评价中心页面
    fun startReviewCenter(context: Context?, reviewsCenterParams: ReviewsCenterParams, navigationCallback: NavigationCallback)

    //跳转Vip升级弹窗
    fun showVipUpgradeDialog(vipUpgradeParams: VipUpgradeParams)
}
