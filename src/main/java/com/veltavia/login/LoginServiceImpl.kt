/*
 * Registers under the login service route and turns login requests into page navigation through
 * ARouter. Each navigation method builds a route in the login group. Where a method carries data,
 * it stores the data as an extra keyed by that same route string, so the target page must read it
 * with that key. Logout does no routing and signs out of Facebook, then Google. init does nothing,
 * so no setup call has to come first.
 */
package com.veltavia.login

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.login.utils.FacebookAuth
import com.veltavia.login.utils.GoogleAuth
import com.veltavia.loginservice.ILoginService
import com.veltavia.loginservice.RouterLoginPath
import com.veltavia.loginservice.params.AuthParams

@Route(path = RouterLoginPath.PAGE_SERVICE, name = "LoginServiceImpl")
class LoginServiceImpl : ILoginService, IProvider {
    override fun init(context: Context?) {}
    override fun getService() = ARouter.getInstance().build(RouterLoginPath.PAGE_SERVICE).navigation()

    override fun auth() {
        ARouter.getInstance().build(RouterLoginPath.PAGER_AUTH).navigation()
    }

    override fun auth(context: Context, authParams: AuthParams, navigationCallback: NavigationCallback) {
        ARouter.getInstance().build(RouterLoginPath.PAGER_AUTH)
            .withParcelable(RouterLoginPath.PAGER_AUTH, authParams)
            .navigation(context, navigationCallback)
    }

    /**
     * Transition 0, 0 opens the auth page with no enter or exit animation, unlike the other auth
     * entry points, for deep-link arrival.
     */
    override fun deepLinkAuth(context: Context, navigationCallback: NavigationCallback) {
        ARouter.getInstance().build(RouterLoginPath.PAGER_AUTH)
            .withTransition(0, 0)
            .navigation(context, navigationCallback)
    }

    override fun startForgetPassword(email: String) {
        ARouter.getInstance().build(RouterLoginPath.PAGER_FORGET_PSD)
            .withString(RouterLoginPath.PAGER_FORGET_PSD, email)
            .navigation()
    }

    override fun logout(activity: Activity) {
        FacebookAuth.loginOutFacebook()
        GoogleAuth.loginOutGoogle(activity)
    }
}
