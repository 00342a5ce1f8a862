/*
 * Plain holder grouping one order's info entity, its shipping address and its order-detail goods
 * list; every field is public and starts null.
 */
package com.veltavia.order.status.entity;

import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;

import java.util.List;

public class OrderListEntity {

    public ResponseOrderInfoEntity mResponseOrderInfoEntity;


    /**
     * 收货人地址
     */
    public ShippingAddressEntity mShippingAddressEntity;

    public List<OrderDetailGoodsEntity> mOrderDetailGoodsEntities;
}
