/*
 * Declares a view model subclass of BaseViewModel with no members of its own.
 */
package com.veltavia.bag.bagcart.vm

import com.veltavia.core.base.BaseViewModel

class BagCartActivityVM : BaseViewModel() {

}
