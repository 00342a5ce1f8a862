package com.veltavia.bag.bagcart.entity.couponitem;

/**
 * 不可使用的优惠券(失效)-标题
 */
public class CouponItemInvalidTitleEntity {
}
