/*
 * Declares the main module's navigation contract: getting a routed service object, opening the
 * advert page, and opening the main view with either a callback or an optional page.
 */
package com.veltavia.mainservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavia.mainservice.params.AdvertParams

interface IMainService {
    fun getService(): Any?

    /**
     * 打开广告页面
     */
    fun startAdvert(context: Context, advertParams: AdvertParams, navCallback: NavigationCallback)

    /**
     * 打开首页
     */
    fun startMainView(context: Context, navCallback: NavigationCallback)
    fun startMainView(context: Context, page: String?)
}
