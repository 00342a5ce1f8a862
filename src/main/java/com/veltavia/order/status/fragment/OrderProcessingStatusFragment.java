/*
 * Tab for TYPE_PROCESSING orders, using BaseOrderFragment's loading, paging and list behaviour
 * unchanged.
 */
package com.veltavia.order.status.fragment;

import com.veltavia.order.enums.OrderTypeEnum;

/**
 * 待出库的订单列表
 */
public class OrderProcessingStatusFragment extends BaseOrderFragment {
    @Override
    public OrderTypeEnum getOrderStatus() {
        return OrderTypeEnum.TYPE_PROCESSING;
    }
}
