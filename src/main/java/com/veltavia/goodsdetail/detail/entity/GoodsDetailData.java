/*
 * Pairs an integer type tag with a goods entity.
 */
package com.veltavia.goodsdetail.detail.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

public class GoodsDetailData {
    public int type;
    public ResponseGoodsEntity mGoodsEntity;
}
