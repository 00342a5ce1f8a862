/*
 * A single-method callback whose implementers receive the OrderBtnItemEntity passed to onClick.
 */
package com.veltavia.order.widgets.orderBtns

import com.veltavia.order.entity.OrderBtnItemEntity

interface OrderBtnsClickListener {
    fun onClick(orderBtnItemEntity: OrderBtnItemEntity)
}
