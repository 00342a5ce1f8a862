package com.veltavia.coreres.echat.vm;

import com.veltavia.core.base.BaseViewModel;

/**
 * 客服
 */
public class ReamazeVM extends BaseViewModel {
}
