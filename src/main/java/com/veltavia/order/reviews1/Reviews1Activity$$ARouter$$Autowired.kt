/*
 * Route-parameter injector for Reviews1Activity: inject casts the target, throwing
 * ClassCastException for any other type, and reads the ReviewsParams parcelable extra under the
 * key "/order/reviews" into mReviewsParams, leaving it null when the intent lacks that extra.
 */
package com.veltavia.order.reviews1

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.orderservice.params.ReviewsParams

// Injects the route parameters into Reviews1Activity
class `Reviews1Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as Reviews1Activity
        substitute.mReviewsParams = substitute.intent.getParcelableExtra<ReviewsParams>("/order/reviews")
    }
}
