/*
 * Backs the refund result screen. Its one action opens the order detail for the order id carried
 * in mRefundStatusParams, then closes this screen.
 */
package com.veltavia.order.refund.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.orderservice.params.RefundStatusParams;

public class RefundStatusVM extends BaseViewModel {
    public ObservableParcelable<RefundStatusParams> mRefundStatusParams = new ObservableParcelable<>();

    public RefundStatusVM() {
        super();
    }

    public void onClickViewOrderDetail(View view) {
        // The params must be set before the click; only mOrderId is read from them.
        final RefundStatusParams statusParams = mRefundStatusParams.get();
        final OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.id = statusParams.mOrderId;
        OrderServiceProvider.INSTANCE.startOrderDetail(orderDetailParams);
        finish();
    }

}
