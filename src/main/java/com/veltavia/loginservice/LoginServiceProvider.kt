/*
 * Static facade over the routed login service: every call looks the implementation up through
 * ARouter and forwards the same arguments, so callers need no instance.
 */
package com.veltavia.loginservice

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.loginservice.params.AuthParams

object LoginServiceProvider : ILoginService {

    /**
     * Resolved anew on each call; a null result turns every forwarding method into a silent no-op,
     * while a non-null object of another type would throw at the cast.
     */
    override fun getService(): Any? = ARouter.getInstance().build(RouterLoginPath.PAGE_SERVICE).navigation()

    override fun auth() {
        (getService() as ILoginService?)?.auth()
    }

    override fun auth(context: Context, authParams: AuthParams, navigationCallback: NavigationCallback) {
        (getService() as ILoginService?)?.auth(context, authParams, navigationCallback)
    }

    override fun deepLinkAuth(context: Context, navigationCallback: NavigationCallback) {
        (getService() as ILoginService?)?.deepLinkAuth(context, navigationCallback)
    }

    override fun startForgetPassword(email: String) {
        (getService() as ILoginService?)?.startForgetPassword(email)
    }

    override fun logout(activity: Activity) {
        (getService() as ILoginService?)?.logout(activity)
    }
}
