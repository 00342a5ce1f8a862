package com.veltavia.coreres.http.entitynew;

import java.util.List;

/**
 *
 * This interface shopCart class
 */
public class ShopCartEntity {
    /**
     * title
     */
    public String title;  //标题
    /**
     * products
     */
    public List<ShopCartItemsEntity> cartItems;
    /**
     * reduced price activity
     */
    public ReducedActivityEntity reducedActivity;
    /**
     * exist activity
     */
    public ActivityEntity activityAmt;
    /**
     * goodsType
     */
    public int goodsType;
    /**
     * super value activity
     */
    public BmoActivityEntity flashActivity;
    /**
     * activity
     */
    public BmoActivityEntity bmoActivity;
    /**
     * Primitive longs default to 0 when the response omits them, so 0 cannot be told apart from a
     * missing value.
     */
    public long activityEndDate;
    public long endsIn;
}
