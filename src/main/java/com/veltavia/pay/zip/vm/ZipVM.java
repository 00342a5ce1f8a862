/*
 * Holds payment parameters for a web payment screen in an observable parcelable that data-bound
 * views can observe.
 */
package com.veltavia.pay.zip.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.pay.base.vm.BaseWebPayVM;
import com.veltavia.payservice.params.ZipPaymentParams;

public class ZipVM extends BaseWebPayVM {
    public ObservableParcelable<ZipPaymentParams> mZipPaymentParams = new ObservableParcelable<>();
}
