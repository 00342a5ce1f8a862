/*
 * A view model that adds nothing to BaseViewModel.
 */
package com.veltavia.main.launch.vm;

import com.veltavia.core.base.BaseViewModel;

public class LaunchVM extends BaseViewModel {
}
