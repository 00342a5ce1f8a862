/*
 * Wraps one usable coupon's data as a list item, set through the constructor or the public field.
 */
package com.veltavia.bag.bagcart.entity.couponitem;

import com.veltavia.coreres.http.entitynew.CouponsData;

/**
 * 可使用的优惠券
 */
public class CouponItemCanUseEntity {
    public CouponsData couponsData;//优惠券

    public CouponItemCanUseEntity() {
    }


    public CouponItemCanUseEntity(CouponsData couponsData) {
        this.couponsData = couponsData;
    }
}
