/*
 * View model that only holds its own OnLineUpdateAddressModel, created when the view model is
 * built, and nothing else.
 */
package com.veltavia.mine.address.online.updateaddress;

import com.veltavia.core.base.BaseViewModel;

public class OnLineUpdateAddressVM extends BaseViewModel {

    private OnLineUpdateAddressModel mModel = new OnLineUpdateAddressModel();
}
