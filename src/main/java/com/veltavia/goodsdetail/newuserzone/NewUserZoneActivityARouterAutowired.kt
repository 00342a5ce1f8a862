/*
 * Fills NewUserZoneActivity's params from its launching intent. inject casts the target to the
 * activity and reads a NewUserZoneParams parcelable stored under the route path as its key.
 */
package com.veltavia.goodsdetail.newuserzone

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.goodsdetailservice.params.NewUserZoneParams

// ARouter looks this class up by name when injecting NewUserZoneActivity
class `NewUserZoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than NewUserZoneActivity makes this cast throw a ClassCastException.
        val substitute = target as NewUserZoneActivity
        // If the intent has no extra under this key, the field is set to null.
        substitute.mNewUserZoneParams = substitute.getIntent().getParcelableExtra<NewUserZoneParams>(
            "/goodsDetail/newUserZone"
        )
    }
}
