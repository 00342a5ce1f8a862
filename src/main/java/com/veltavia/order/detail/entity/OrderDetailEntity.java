/*
 * Wraps a single order-goods entity in one public, mutable field.
 */
package com.veltavia.order.detail.entity;

import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;

public class OrderDetailEntity {

    public OrderDetailGoodsEntity mOrderDetailGoodsEntity;

}
