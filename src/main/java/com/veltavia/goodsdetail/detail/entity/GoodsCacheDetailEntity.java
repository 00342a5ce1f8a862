/*
 * Holds the results of several detail-page requests in one object. A field stays null when its
 * source emitted nothing.
 */
package com.veltavia.goodsdetail.detail.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;

/**
 * 这里是把这几个接口的数据整合到一起再返回
 */
public class GoodsCacheDetailEntity {
    /**
     * Set from the goods detail emission. The other three fields are set from the first list
     * element or from the review result.
     */
    public ResponseGoodsEntity mResponseGoodsEntity;

    public ShippingAddressEntity mShippingAddressEntity;//Shipping address
    public ResponseShippingMethodEntity mShippingMethodEntity;//Shipping Method 默认的
    public ResponseGoodsReviewEntity mGoodsReviewEntity;//评论
}
