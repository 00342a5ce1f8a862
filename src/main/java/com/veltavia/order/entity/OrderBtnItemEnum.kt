package com.veltavia.order.entity

/**
 * Button actions; REFUND and RETURN cancel a pending refund or return.
 */
enum class OrderBtnItemEnum {
    //再次购买
    REPURCHASE,
    //编辑地址
    EDIT_ADDRESS,
    //取消订单
    CANCEL,
    //取消退款
    REFUND,
    //取消退货
    RETURN,
    //物流轨迹
    TRACK,
    //去评价
    REVIEW,
    //查看评价
    MY_REVIEW
}
