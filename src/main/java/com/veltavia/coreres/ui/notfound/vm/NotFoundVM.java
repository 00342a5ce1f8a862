/*
 * Declares a BaseViewModel subclass that adds no state or behaviour.
 */
package com.veltavia.coreres.ui.notfound.vm;

import com.veltavia.core.base.BaseViewModel;

public class NotFoundVM extends BaseViewModel {

}
