/*
 * Copies the routed order-list parameters into the activity: inject casts the target to
 * OrderListActivity and reads the OrderListParams extra into mOrderListParams.
 */
package com.veltavia.order.status2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.orderservice.params.OrderListParams

/**
 * ARouter 参数注入
 */
class `OrderListActivity$$ARouter$$Autowired`: ISyringe {
private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is any other type.
        val activity: OrderListActivity = target as OrderListActivity
        // The extra key is the route path string, so a caller has to store the params under that
        // key; a missing extra leaves mOrderListParams null.
        activity.mOrderListParams = activity.intent.getParcelableExtra<OrderListParams?>("/order/orderStatus")
    }
}
