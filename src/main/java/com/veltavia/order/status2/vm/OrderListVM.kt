/*
 * A view model holding an OrderListModel from status2.model, not the fragments one.
 */
package com.veltavia.order.status2.vm

import com.veltavia.core.base.BaseViewModel
import com.veltavia.order.status2.model.OrderListModel

class OrderListVM : BaseViewModel() {
    val mModel: OrderListModel = OrderListModel()
}
