/*
 * Fills an OrderDetail1Activity's mOrderDetailParams from the Parcelable intent extra keyed
 * "/order/orderDetail"; the cast throws ClassCastException if inject receives any other object.
 */
package com.veltavia.order.detail1

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetail1Activity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as OrderDetail1Activity
        substitute.mOrderDetailParams = substitute.intent.getParcelableExtra("/order/orderDetail")
    }
}
