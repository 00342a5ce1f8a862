/*
 * Collects the ARouter path strings of the order module, each built as "/order/" plus a page name;
 * for example, PAGE_PLACE_ORDER becomes "/order/placeOrder".
 */
package com.veltavia.orderservice

object RouterOrderPath {
    /**
     * A private prefix shared by every path, so all of them fall in one ARouter group; editing it
     * moves every route at once.
     */
    private const val GROUP = "/order"
    const val PAGE_SERVICE: String = "$GROUP/service"
    const val PAGE_PLACE_ORDER: String = "$GROUP/placeOrder"
    const val PAGE_ORDER_REVIEW_STATUS: String = "$GROUP/reviewStatus"
    const val PAGE_ORDER_DETAIL: String = "$GROUP/orderDetail"
    const val PAGE_ORDER_STATUS: String = "$GROUP/orderStatus"
    const val PAGE_AFTER_SALE: String = "$GROUP/afterSale"
    const val PAGE_REFUND: String = "$GROUP/refundList"
    const val PAGE_REFUND_STATUS: String = "$GROUP/refundStatus"
    const val PAGE_REVIEWS: String = "$GROUP/reviews"
    const val PAGE_REVIEWS_CENTER: String = "$GROUP/reviewsCenter"
    const val PAGE_MY_REVIEWS: String = "$GROUP/myReviews"
    const val PAGE_ORDER_SEARCH: String = "$GROUP/orderSearch"
    const val PAGE_ORDER_SEARCH_RESULT: String = "$GROUP/orderSearchResult"
    const val PAGE_ORDER_COUPONS_USE: String = "$GROUP/orderCouponsUse"
}
