/*
 * Forwards each main-module call to the object ARouter returns for "/main/service", looking it up
 * again on every call. When navigation returns null, the safe call skips the request without
 * error. A non-null object that is not an IMainService makes the cast throw.
 */
package com.veltavia.mainservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.mainservice.params.AdvertParams

object MainServiceProvider : IMainService {

    override fun getService(): Any? {
        // Same string as RouterMainPath.PAGE_SERVICE; the lookup result is not cached here.
        return ARouter.getInstance().build("/main/service").navigation()
    }

    override fun startAdvert(
        context: Context,
        advertParams: AdvertParams,
        navCallback: NavigationCallback
    ) {
        (getService() as IMainService?)?.startAdvert(context, advertParams, navCallback)
    }

    override fun startMainView(context: Context, navCallback: NavigationCallback) {
        (getService() as IMainService?)?.startMainView(context, navCallback)
    }

    override fun startMainView(context: Context, page: String?) {
        (getService() as IMainService?)?.startMainView(context, page)
    }
}
