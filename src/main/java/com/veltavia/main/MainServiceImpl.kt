/*
 * ARouter provider for the main module that opens the advert and main screens. Routes here are
 * string literals, and extras use their own route as the key, so target pages must read them by
 * that path.
 */
package com.veltavia.main

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.coreres.router.config.ConfigParam
import com.veltavia.main.R
import com.veltavia.mainservice.IMainService
import com.veltavia.mainservice.params.AdvertParams

@Route(path = "/main/service", name = "MainServiceImpl")
class MainServiceImpl : IProvider, IMainService {
    override fun init(context: Context?) {}

    override fun getService(): Any? {
        return ARouter.getInstance().build("/main/service").navigation()
    }

    /**
     * The ad parameters travel as a Parcelable keyed by /main/advert, and the fade animations
     * apply to this screen switch.
     */
    override fun startAdvert(context: Context, advertParams: AdvertParams, navCallback: NavigationCallback) {
        ARouter.getInstance().build("/main/advert")
            .withParcelable("/main/advert", advertParams)
            .withTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out)
            .navigation(context, navCallback)
    }

    override fun startMainView(context: Context, navCallback: NavigationCallback) {
        ARouter.getInstance().build("/main/mainView")
            .withTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out)
            .withInt(ConfigParam.START_DIALOG.DESCRIBE, ConfigParam.START_DIALOG.TYPE)
            .navigation(context, navCallback)
    }

    /**
     * Unlike the other overload, this one has no fade transition and no callback, and it adds the
     * optional page string keyed by /main/mainView; both overloads set the same START_DIALOG int
     * extra.
     */
    override fun startMainView(context: Context, page: String?) {
        ARouter.getInstance().build("/main/mainView")
            .withInt(ConfigParam.START_DIALOG.DESCRIBE, ConfigParam.START_DIALOG.TYPE)
            .withString("/main/mainView", page)
            .navigation(context, null)
    }
}
