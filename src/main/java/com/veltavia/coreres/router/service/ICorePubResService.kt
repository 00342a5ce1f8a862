/*
 * Contract shared by the routed provider and the static forwarding object, so callers can use
 * either one. Each start method opens one page or dialog, in most cases carrying a single
 * parameter object.
 */
package com.veltavia.coreres.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavia.coreres.router.service.params.AdvDialogParams
import com.veltavia.coreres.router.service.params.CityPickerParams
import com.veltavia.coreres.router.service.params.DeepLinkParams
import com.veltavia.coreres.router.service.params.StatusParams
import com.veltavia.coreres.router.service.params.WebAppParams
import com.veltavia.coreres.router.service.params.WebViewParams

interface ICorePubResService {

    /**
     * Returns an untyped object; callers cast it to this interface to reach the provider.
     */
    fun getService(): Any?

    fun startNotFound()

    /**
     * The context-and-callback variants let the caller receive found, lost, interrupt and arrival
     * events; the single-argument forms give no feedback.
     */
    fun startWebView(context: Context, webViewParams: WebViewParams, navigationCallback: NavigationCallback)

    fun startWebView(webViewParams: WebViewParams)

    fun startWebPageView(webViewParams: WebViewParams)

    fun startTrack(webViewParams: WebViewParams)

    fun startStatus(statusParams: StatusParams)

    fun startDeepLink(deepLinkParams: DeepLinkParams)

    fun startDeepLink(context: Context, deepLinkParams: DeepLinkParams, navCallback: NavCallback)

    fun startAdvDialog(advDialogParams: AdvDialogParams)

    fun startRegisterSuccDialog()

    fun startWebAppView(webAppParams: WebAppParams)

    fun startCityPicker(context: Context, cityPickerParams: CityPickerParams, navigationCallback: NavigationCallback)

}
