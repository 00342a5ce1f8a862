/*
 * An empty BaseModel subclass with no members of its own, instantiated by OrderListVM.
 */
package com.veltavia.order.status2.model

import com.veltavia.core.base.BaseModel

class OrderListModel : BaseModel()
