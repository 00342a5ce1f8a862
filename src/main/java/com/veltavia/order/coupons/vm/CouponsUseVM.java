/*
 * Serves as the view model type bound to the coupons page; it adds no members.
 */
package com.veltavia.order.coupons.vm;

import com.veltavia.core.base.BaseViewModel;

public class CouponsUseVM extends BaseViewModel {
}
