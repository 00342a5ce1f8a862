/*
 * Tab for TYPE_SHIPPED orders, using all of BaseOrderFragment's loading and list behaviour.
 */
package com.veltavia.order.status.fragment;

import com.veltavia.order.enums.OrderTypeEnum;

public class OrderReceivingStatusFragment extends BaseOrderFragment {
    @Override
    public OrderTypeEnum getOrderStatus() {
        return OrderTypeEnum.TYPE_SHIPPED;
    }
}
