/*
 * Plain holder of cart shops, amount details, a user level int and coupon info.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseBagEntity {

    public List<ShopCartEntity> shopCart;
    public CartAmountDetailEntity cartAmountDetail;
    // 用户类型
    public int userLevel;
    // 优惠券信息
    public BagOptimumCouponEntity bagOptimumCouponEntity;


}
