/*
 * Holds the ARouter path strings of the goods-detail module. Each path is GROUP plus one segment,
 * so all share the first segment, which ARouter treats as the route group.
 */
package com.veltavia.goodsdetailservice

object RouterGoodsDetailPath {

    /**
     * Changing this prefix moves every path at once; registrations and lookups must still use
     * these same constants to match.
     */
    private const val GROUP = "/goodsDetail"

    /**
     * service
     */
    const val PAGE_SERVICE = "$GROUP/service"

    /**
     * 商品详情
     */
    const val PAGE_GOODS_DETAIL = "$GROUP/goodsDetail"

    /**
     * 评价
     */
    const val PAGE_EVALUATE = "$GROUP/evaluate"

    /**
     * 评价详情
     */
    const val PAGE_EVALUATE_DETAIL = "$GROUP/evaluateDetail"

    /**
     * 发表评价
     */
    const val PAGE_POST_DETAIL = "$GROUP/postDetail"

    /**
     * 高清图列表
     */
    const val PAGE_GOODS_REVIEWS = "$GROUP/goodsReviews"

    /**
     * AR查看
     */
    const val PAGE_AR_WATCH = "$GROUP/arWatch"

    /**
     * AR分享
     */
    const val PAGE_AR_SHARE = "$GROUP/arShare"

    /**
     * 定制
     */
    const val PAGE_CUSTOMIZED = "$GROUP/customized"

    /**
     * 新人专区
     */
    const val PAGE_NEW_USER_ZONE = "$GROUP/newUserZone"
}
