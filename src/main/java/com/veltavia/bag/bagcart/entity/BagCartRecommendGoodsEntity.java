package com.veltavia.bag.bagcart.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

/**
 * 推荐商品
 */
public class BagCartRecommendGoodsEntity {


    /**
     * 推荐商品
     */
    public ResponseGoodsEntity mRecommendGoodsVO;
}
