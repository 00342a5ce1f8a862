/*
 * Fills a ReviewsCenterActivity's route arguments: inject casts the target, then copies the
 * parcelable extra stored under the route path into its params field.
 */
package com.veltavia.order.reviewscenter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.orderservice.params.ReviewsCenterParams

// ARouter resolves this injector by the "$$ARouter$$Autowired" class-name suffix
class `ReviewsCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ReviewsCenterActivity
        // The extra key is the route path, matching the @Autowired name, so a launch without that
        // extra leaves the field null.
        substitute.mReviewsCenterParams = substitute.intent.getParcelableExtra<ReviewsCenterParams>("/order/reviewsCenter")
    }
}
