/*
 * Holds the Payssion params as an observable field; get() returns null until
 * PayssionActivity.initData sets it.
 */
package com.veltavia.pay.payssion;

import androidx.databinding.ObservableParcelable;

import com.veltavia.pay.base.vm.BaseWebPayVM;
import com.veltavia.payservice.params.PayssionPaymentParams;

public class PayssionVM extends BaseWebPayVM {

    public ObservableParcelable<PayssionPaymentParams> mPayssionPaymentParams = new ObservableParcelable<>();

}
