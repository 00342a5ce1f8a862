/*
 * Holds the Klarna params as an observable field; until KlarnaActivity.initData sets it, get()
 * returns null.
 */
package com.veltavia.pay.klarna.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.pay.base.vm.BaseWebPayVM;
import com.veltavia.payservice.params.KlarnaPaymentParams;

public class KlarnaVM extends BaseWebPayVM {

    public ObservableParcelable<KlarnaPaymentParams> mKlarnaPaymentParams = new ObservableParcelable<>();

}
