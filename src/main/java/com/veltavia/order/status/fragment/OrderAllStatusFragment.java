/*
 * Tab that returns null as its order status, which the base class passes to every requestFlowData
 * call.
 */
package com.veltavia.order.status.fragment;

import com.veltavia.order.enums.OrderTypeEnum;

public class OrderAllStatusFragment extends BaseOrderFragment {
    @Override
    public OrderTypeEnum getOrderStatus() {
        return null;
    }

}
