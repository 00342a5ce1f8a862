/*
 * Contract other modules use to reach login features without depending on the login module:
 * opening the auth page, password reset and third-party logout.
 */
package com.veltavia.loginservice

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavia.loginservice.params.AuthParams

interface ILoginService {
    fun getService(): Any?

    fun auth()

    fun auth(context: Context, authParams: AuthParams, navigationCallback: NavigationCallback)

    fun deepLinkAuth(context: Context, navigationCallback: NavigationCallback)

    fun startForgetPassword(email: String)

    fun logout(activity: Activity)
}
