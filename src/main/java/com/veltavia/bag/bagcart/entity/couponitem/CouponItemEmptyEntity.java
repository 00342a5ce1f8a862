package com.veltavia.bag.bagcart.entity.couponitem;

/**
 * 无优惠券
 */
public class CouponItemEmptyEntity {
}
