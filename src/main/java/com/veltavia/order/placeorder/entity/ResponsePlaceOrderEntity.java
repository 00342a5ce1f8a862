/*
 * Combined result that PlaceOrderModel1.requestOrderData builds from the given address, the
 * calculation response and the card-list response, then hands to the caller once.
 */
package com.veltavia.order.placeorder.entity;

import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderAmountEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;

import java.util.List;

public class ResponsePlaceOrderEntity {
    //地址
    public ShippingAddressEntity mShippingAddressEntity;
    //运费
    public List<ResponseShippingMethodEntity> mShippingMethodEntities;
    //卡信息
    public List<EnableCardListEntity> mEnableCardEntities;
    //价格信息
    public ResponseOrderAmountEntity mOrderAmountEntity;
}
