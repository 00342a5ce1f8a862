/*
 * View model that only creates and holds a private EChatWaitModel at construction, and nothing in
 * this class reads it afterward.
 */
package com.veltavia.coreres.echat.vm;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.echat.model.EChatWaitModel;

/**
 * 客服等待 vm
 */
public class EChatWaitVM extends BaseViewModel {

    private EChatWaitModel mModel;

    public EChatWaitVM() {
        super();
        mModel = new EChatWaitModel();
    }
}
