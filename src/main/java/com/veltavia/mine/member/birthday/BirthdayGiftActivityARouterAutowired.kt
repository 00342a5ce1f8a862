/*
 * Injects BirthdayGiftActivity's routed parameter by reading the BirthdayGoodsParams Parcelable
 * extra from the activity's intent.
 */
package com.veltavia.mine.member.birthday

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.mineservice.params.BirthdayGoodsParams

// ARouter looks this class up by name to inject the activity's parameters
public open class `BirthdayGiftActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a BirthdayGiftActivity, or the cast throws ClassCastException.
        val substitute = target as BirthdayGiftActivity
        // The extra's key is the route path string, and a missing extra leaves the field null.
        substitute.mBirthdayGoodsParams = substitute.intent.getParcelableExtra<BirthdayGoodsParams>("/mine/birthdayGoods")
    }
}
