/*
 * Forwards each order button click, together with the order info entity fixed at construction, to
 * the activity view model's handleBtnsEvent, where the handling is done.
 */
package com.veltavia.order.detail1

import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.widgets.orderBtns.OrderBtnsClickListener

/**
 *
 * description：订单详情页按钮事件统一处理
 * <p>
 */
class OrderBtnsHandler(private val activity: OrderDetail1Activity,private val entity: ResponseOrderInfoEntity): OrderBtnsClickListener {

    override fun onClick(item: OrderBtnItemEntity) {
        activity.viewModel.handleBtnsEvent(item,entity)
    }
}
