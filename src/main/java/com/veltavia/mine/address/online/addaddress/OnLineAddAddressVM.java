/*
 * View model that only holds its own OnLineAddAddressModel, created when the view model is built.
 */
package com.veltavia.mine.address.online.addaddress;

import com.veltavia.core.base.BaseViewModel;

public class OnLineAddAddressVM extends BaseViewModel {

    private OnLineAddAddressModel mModel = new OnLineAddAddressModel();

}
