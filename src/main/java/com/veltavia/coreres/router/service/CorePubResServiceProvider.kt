/*
 * Static entry point that callers use instead of resolving the service themselves. Each method
 * looks the provider up again through getService and forwards the same arguments to the matching
 * method on it. When the lookup returns null, the cast yields null and the safe call skips the
 * forward, so the request is dropped without an error or callback. The object implements the
 * interface but not IProvider, so it is not registered as a route itself.
 */
package com.veltavia.coreres.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.coreres.router.service.params.AdvDialogParams
import com.veltavia.coreres.router.service.params.CityPickerParams
import com.veltavia.coreres.router.service.params.DeepLinkParams
import com.veltavia.coreres.router.service.params.StatusParams
import com.veltavia.coreres.router.service.params.WebAppParams
import com.veltavia.coreres.router.service.params.WebViewParams

object CorePubResServiceProvider : ICorePubResService {

    /**
     * Performs the same lookup as CorePubResServiceImpl.getService: ARouter returns its provider
     * instance, or null when no route resolves.
     */
    override fun getService(): Any? =
        ARouter.getInstance().build(CorePubResPath.PAGE_SERVICE).navigation()


    /**
     * The cast to a nullable type accepts only null or an ICorePubResService; any other returned
     * object would throw ClassCastException.
     */
    override fun startNotFound() {
        (getService() as ICorePubResService?)?.startNotFound()
    }

    override fun startWebView(
        context: Context,
        webViewParams: WebViewParams,
        navigationCallback: NavigationCallback
    ) {
        (getService() as ICorePubResService?)?.startWebView(context, webViewParams, navigationCallback)
    }

    override fun startWebView(webViewParams: WebViewParams) {
        (getService() as ICorePubResService?)?.startWebView(webViewParams)
    }

    override fun startWebPageView(webViewParams: WebViewParams) {
        (getService() as ICorePubResService?)?.startWebPageView(webViewParams)
    }

    override fun startTrack(webViewParams: WebViewParams) {
        (getService() as ICorePubResService?)?.startTrack(webViewParams)
    }

    override fun startStatus(statusParams: StatusParams) {
        (getService() as ICorePubResService?)?.startStatus(statusParams)
    }

    override fun startDeepLink(deepLinkParams: DeepLinkParams) {
        (getService() as ICorePubResService?)?.startDeepLink(deepLinkParams)
    }

    /**
     * Callbacks are passed on unchanged, so if the lookup yields null, the caller's NavCallback is
     * never invoked.
     */
    override fun startDeepLink(
        context: Context,
        deepLinkParams: DeepLinkParams,
        navCallback: NavCallback
    ) {
        (getService() as ICorePubResService?)?.startDeepLink(context, deepLinkParams, navCallback)
    }

    override fun startAdvDialog(advDialogParams: AdvDialogParams) {
        (getService() as ICorePubResService?)?.startAdvDialog(advDialogParams)
    }

    override fun startRegisterSuccDialog() {
        (getService() as ICorePubResService?)?.startRegisterSuccDialog()
    }

    override fun startWebAppView(webAppParams: WebAppParams) {
        (getService() as ICorePubResService?)?.startWebAppView(webAppParams)
    }

    override fun startCityPicker(
        context: Context,
        cityPickerParams: CityPickerParams,
        navigationCallback: NavigationCallback
    ) {
        (getService() as ICorePubResService?)?.startCityPicker(context, cityPickerParams, navigationCallback)
    }
}
