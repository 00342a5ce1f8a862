/*
 * Route-parameter injector for MyReviewActivity1: inject casts the target, throwing
 * ClassCastException for any other type, and reads the MyReviewParams parcelable extra under the
 * key "/order/myReviews" into mMyReviewParams, leaving it null when the intent lacks that extra.
 */
package com.veltavia.order.myreview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.orderservice.params.MyReviewParams

// Injects the route parameters into MyReviewActivity1
class `MyReviewActivity1$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyReviewActivity1
        substitute.mMyReviewParams = substitute.intent.getParcelableExtra<MyReviewParams>("/order/myReviews")
    }
}
