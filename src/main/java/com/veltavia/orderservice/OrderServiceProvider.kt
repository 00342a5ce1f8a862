/*
 * Implements IOrderService as a singleton facade with no logic of its own: every method looks up
 * the real order service through ARouter at RouterOrderPath.PAGE_SERVICE and forwards its
 * arguments unchanged. The lookup is repeated on each call and nothing is cached, so the facade
 * keeps no state. When the lookup yields null, the call does nothing and reports nothing. When it
 * yields an object that is not an IOrderService, the `as` cast throws ClassCastException.
 */
package com.veltavia.orderservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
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
 * As a Kotlin object there is exactly one shared instance, which callers use directly instead of
 * resolving the service themselves.
 */
object OrderServiceProvider : IOrderService {
    override fun getService(): Any? {
        // build(...).navigation() with no Context returns whatever ARouter resolves for
        // "/order/service", or null when nothing can be resolved for that path.
        return ARouter.getInstance().build(RouterOrderPath.PAGE_SERVICE).navigation()
    }

    override fun startPlaceOrder(placeOrderParams: PlaceOrderParams) {
        // The ?.let skips the cast entirely when getService returns null, so no screen opens and
        // the caller is not told.
        getService()?.let {
            (it as IOrderService).startPlaceOrder(placeOrderParams)
        }
    }

    /**
     * Context may be null, and both it and navigationCallback are passed through untouched; if the
     * service lookup returns null, this method never invokes the callback, so a caller waiting on
     * it hears nothing.
     */
    override fun startPlaceOrder(
            context: Context?,
            placeOrderParams: PlaceOrderParams,
            navigationCallback: NavigationCallback
    ) {
        getService()?.let {
            (it as IOrderService).startPlaceOrder(context, placeOrderParams, navigationCallback)
        }
    }

    /**
     * Only the Context-and-callback form exists for review status; the same lookup, null check and
     * cast apply.
     */
    override fun startReviewStatus(
            context: Context?,
            reviewStatusParams: ReviewStatusParams,
            navigationCallback: NavigationCallback

    ) {
        getService()?.let {
            (it as IOrderService).startReviewStatus(context, reviewStatusParams, navigationCallback)
        }
    }

    override fun startOrderDetail(orderDetailParams: OrderDetailParams) {
        getService()?.let {
            (it as IOrderService).startOrderDetail(orderDetailParams)
        }
    }

    override fun startOrderDetail(
            context: Context?,
            orderDetailParams: OrderDetailParams,
            navigationCallback: NavigationCallback
    ) {
        getService()?.let {
            (it as IOrderService).startOrderDetail(context, orderDetailParams, navigationCallback)
        }
    }

    /**
     * Single-argument forms like this one pass no Context, so how the target screen gets launched
     * is left entirely to the resolved service.
     */
    override fun startOrderStatus(orderStatusParams: OrderStatusParams) {
        getService()?.let {
            (it as IOrderService).startOrderStatus(orderStatusParams)
        }
    }

    override fun startOrderList(orderListParams: OrderListParams) {
        getService()?.let {
            (it as IOrderService).startOrderList(orderListParams)
        }
    }

    override fun startAfterSale(afterSaleParams: AfterSaleParams) {
        getService()?.let {
            (it as IOrderService).startAfterSale(afterSaleParams)
        }
    }

    override fun startRefund(refundListParams: RefundListParams) {
        getService()?.let {
            (it as IOrderService).startRefund(refundListParams)
        }
    }

    override fun startRefundStatus(refundStatusParams: RefundStatusParams) {
        getService()?.let {
            (it as IOrderService).startRefundStatus(refundStatusParams)
        }
    }

    override fun startReview(reviewsParams: ReviewsParams) {
        getService()?.let {
            (it as IOrderService).startReview(reviewsParams)
        }
    }

    override fun startReview(
            context: Context?,
            reviewsParams: ReviewsParams,
            navigationCallback: NavigationCallback
    ) {
        getService()?.let {
            (it as IOrderService).startReview(context, reviewsParams, navigationCallback)
        }
    }

    override fun startMyReview(myReviewParams: MyReviewParams) {
        getService()?.let {
            (it as IOrderService).startMyReview(myReviewParams)
        }
    }

    override fun startMyReview(
            context: Context?,
            myReviewParams: MyReviewParams,
            navigationCallback: NavigationCallback
    ) {
        getService()?.let {
            (it as IOrderService).startMyReview(context, myReviewParams, navigationCallback)
        }
    }

    override fun startOrderSearch(orderSearchParams: OrderSearchParams) {
        getService()?.let {
            (it as IOrderService).startOrderSearch(orderSearchParams)
        }
    }

    /**
     * Search and search result take the same OrderSearchParams type; only the method called
     * decides which screen the service opens.
     */
    override fun startOrderSearchResult(orderSearchParams: OrderSearchParams) {
        getService()?.let {
            (it as IOrderService).startOrderSearchResult(orderSearchParams)
        }
    }

    override fun startOrderCouponsUse(couponsUseParams: CouponsUseParams) {
        getService()?.let {
            (it as IOrderService).startOrderCouponsUse(couponsUseParams)
        }
    }

    override fun startReviewCenter(
            context: Context?,
            reviewsCenterParams: ReviewsCenterParams,
            navigationCallback: NavigationCallback
    ) {
        getService()?.let {
            (it as IOrderService).startReviewCenter(context, reviewsCenterParams, navigationCallback)
        }
    }

    /**
     * Unlike its start-prefixed siblings, this forwards a dialog request, but the same null check
     * and cast apply.
     */
    override fun showVipUpgradeDialog(vipUpgradeParams: VipUpgradeParams) {
        getService()?.let {
            (it as IOrderService).showVipUpgradeDialog(vipUpgradeParams)
        }
    }
}
