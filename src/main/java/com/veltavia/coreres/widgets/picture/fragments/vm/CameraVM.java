/*
 * Adds no state or behavior of its own to BaseViewModel.
 */
package com.veltavia.coreres.widgets.picture.fragments.vm;

import com.veltavia.core.base.BaseViewModel;

public class CameraVM extends BaseViewModel {
}
