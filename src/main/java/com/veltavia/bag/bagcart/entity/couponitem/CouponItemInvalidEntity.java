/*
 * Wraps one coupon's data as an invalid-coupon list item; the no-argument constructor leaves
 * couponsData null until assigned.
 */
package com.veltavia.bag.bagcart.entity.couponitem;

import com.veltavia.coreres.http.entitynew.CouponsData;

/**
 * 不可使用的优惠券(失效)
 */
public class CouponItemInvalidEntity {
    public CouponsData couponsData;//优惠券

    public CouponItemInvalidEntity() {
    }

    public CouponItemInvalidEntity(CouponsData couponsData) {
        this.couponsData = couponsData;
    }
}
