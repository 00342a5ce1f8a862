/*
 * Declares a view model subclass that adds no fields or behaviour to BaseViewModel.
 */
package com.veltavia.mine.community.vm;

import com.veltavia.core.base.BaseViewModel;

public class CommunityVM extends BaseViewModel {

}
