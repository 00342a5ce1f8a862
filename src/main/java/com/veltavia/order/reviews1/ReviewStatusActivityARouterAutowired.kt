/*
 * Reads the ReviewStatusParams parcelable stored under the route path key in the target activity's
 * intent and assigns it to mReviewStatusParams, which ReviewStatusActivity.initParam triggers
 * through ARouter's inject.
 */
package com.veltavia.order.reviews1

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.orderservice.params.ReviewStatusParams

// Injects the route parameters into ReviewStatusActivity
class `ReviewStatusActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a ReviewStatusActivity.
        val substitute = target as ReviewStatusActivity
        substitute.mReviewStatusParams = substitute.intent.getParcelableExtra<ReviewStatusParams>("/order/reviewStatus")
    }
}
