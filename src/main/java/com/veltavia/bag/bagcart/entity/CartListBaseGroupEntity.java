package com.veltavia.bag.bagcart.entity;

import com.veltavia.coreres.http.entitynew.ShopCartEntity;

/**
 * 购物车分组基类
 */
public class CartListBaseGroupEntity {
    /**
     * 购物车信息
     */
    public ShopCartEntity mShopCartEntity;

    /**
     * 分组内商品是否全部选择
     */
    public boolean mIsSelectedAll = false;

    /**
     * 分组内商品编辑模式是否全部选择
     */
    public boolean mIsSelectedAllEdit = false;
}
