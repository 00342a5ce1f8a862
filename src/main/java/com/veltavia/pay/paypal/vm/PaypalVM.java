package com.veltavia.pay.paypal.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.pay.base.vm.BaseWebPayVM;
import com.veltavia.payservice.params.PaypalPaymentParams;

/**
 * Holds the routed PayPal params that the activity's getters read.
 */
public class PaypalVM extends BaseWebPayVM {

    public ObservableParcelable<PaypalPaymentParams> mPaypalPaymentParams = new ObservableParcelable<>();

}
