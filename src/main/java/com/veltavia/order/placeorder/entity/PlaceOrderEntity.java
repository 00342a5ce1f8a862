/*
 * One checkout line: product detail, selected SKU and quantity, read together by
 * PlaceOrderAdapter.convert.
 */
package com.veltavia.order.placeorder.entity;

import com.veltavia.coreres.http.entity.ResponseGoodsDetailEntity;
import com.veltavia.coreres.widgets.spec.bean.Sku;

public class PlaceOrderEntity {
    //商品和规格
    public ResponseGoodsDetailEntity mResponseGoodsDetailEntity;
    public Sku mSku;
    //购买数量
    public int mQuantity;
}
