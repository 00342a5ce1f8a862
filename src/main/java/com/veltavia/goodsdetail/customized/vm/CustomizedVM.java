package com.veltavia.goodsdetail.customized.vm;

import com.veltavia.core.base.BaseViewModel;

/**
 * View model of the customise page. The web editor does the work through the page's JS bridge,
 * so it holds no state of its own.
 */
public class CustomizedVM extends BaseViewModel {

    public CustomizedVM() {
    }
}
