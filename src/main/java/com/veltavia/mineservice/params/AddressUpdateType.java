/*
 * Defines string constants that name the address operations, referenced by the type fields of
 * AddressManagerParams and AddressUpdateParams. Unlike the interface nested in
 * AddressUpdateParams, it has no cart-specific entry.
 */
package com.veltavia.mineservice.params;

public interface AddressUpdateType {
    String UPDATE_BILLING_SHIPPING_ADDRESS = "updateBillingShippingAddress";
    String ADD_USER_ADDRESS = "addUserAddress";//新增用户地址
    String UPDATE_USER_ADDRESS = "updateUserAddress";//更新用户地址
    String ADD_ORDER_SHIPPING_ADDRESS = "addOrderShippingAddress";//新增订单地址
    String ADD_ORDER_SHIPPING_ADDRESS_OFFLINE = "addOrderShippingAddressOffline";
    String UPDATE_ORDER_SHIPPING_ADDRESS_OFFLINE = "updateOrderShippingAddressOffline";
    String UPDATE_ORDER_SHIPPING_ADDRESS = "updateOrderShippingAddress";
    String CHANGE_ORDER_DETAIL_SHIPPING_ADDRESS = "changeOrderDetailShippingAddress";//更新订单地址-order detail 修改邮寄地址
}
