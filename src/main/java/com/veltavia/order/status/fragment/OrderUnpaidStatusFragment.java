/*
 * Fragment variant of the shared order list base class, fixed to the unpaid order status.
 */
package com.veltavia.order.status.fragment;

import com.veltavia.order.enums.OrderTypeEnum;

public class OrderUnpaidStatusFragment extends BaseOrderFragment {

    @Override
    public OrderTypeEnum getOrderStatus() {
        return OrderTypeEnum.TYPE_UNPAID;
    }
}
