/*
 * ARouter provider registered at PAGE_SERVICE that opens this module's pages and dialogs. Each
 * start method builds a postcard for one path from CorePubResPath. Where the method takes a
 * parameter object, it attaches that object as a Parcelable extra keyed by the same path string,
 * so the target must read the extra with the path as its key. Overloads that take a Context and a
 * callback pass both to navigation, letting the caller observe the routing outcome; the other
 * methods navigate without a context. CorePubResServiceProvider reaches this class through
 * getService.
 */
package com.veltavia.coreres.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.coreres.router.service.params.AdvDialogParams
import com.veltavia.coreres.router.service.params.CityPickerParams
import com.veltavia.coreres.router.service.params.DeepLinkParams
import com.veltavia.coreres.router.service.params.StatusParams
import com.veltavia.coreres.router.service.params.WebAppParams
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.utils.PubUtils

@Route(path = CorePubResPath.PAGE_SERVICE)
class CorePubResServiceImpl : IProvider, ICorePubResService {
    /**
     * ARouter calls init when it first creates this provider, so the reset runs at that moment and
     * not on each navigation.
     */
    override fun init(context: Context?) {
        PubUtils.resetShowNewUserZoneAddTip()
    }

    /**
     * Navigating to a provider route returns the provider instance itself, so this yields this
     * class rather than opening a screen.
     */
    override fun getService(): Any? =
        ARouter.getInstance().build(CorePubResPath.PAGE_SERVICE).navigation()

    override fun startNotFound() {
        ARouter.getInstance().build(CorePubResPath.PAGE_NOT_FOUND_PAGE).navigation()
    }

    override fun startWebView(
        context: Context,
        webViewParams: WebViewParams,
        navigationCallback: NavigationCallback
    ) {
        // The extra key equals the route path, so the receiving page must read webViewParams under
        // PAGE_WEB_VIEW.
        ARouter.getInstance().build(CorePubResPath.PAGE_WEB_VIEW).withParcelable(CorePubResPath.PAGE_WEB_VIEW, webViewParams)
            .navigation(context, navigationCallback)
    }

    /**
     * Without a context, ARouter starts the page from the application context and gives the caller
     * no feedback on the outcome.
     */
    override fun startWebView(webViewParams: WebViewParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_WEB_VIEW).withParcelable(CorePubResPath.PAGE_WEB_VIEW, webViewParams).navigation()
    }

    override fun startWebPageView(webViewParams: WebViewParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_WEB_PAGE_VIEW).withParcelable(CorePubResPath.PAGE_WEB_PAGE_VIEW, webViewParams)
            .navigation()
    }


    override fun startTrack(webViewParams: WebViewParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_TRACK).withParcelable(CorePubResPath.PAGE_TRACK, webViewParams)
            .navigation()
    }

    override fun startStatus(statusParams: StatusParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_STATUS).withParcelable(CorePubResPath.PAGE_STATUS, statusParams)
            .navigation()
    }

    override fun startDeepLink(deepLinkParams: DeepLinkParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_DEEP_LINK).withParcelable(CorePubResPath.PAGE_DEEP_LINK, deepLinkParams)
            .navigation()
    }

    /**
     * NavCallback is ARouter's abstract base with empty onFound, onLost and onInterrupt, so
     * callers only have to supply onArrival.
     */
    override fun startDeepLink(
        context: Context,
        deepLinkParams: DeepLinkParams,
        navCallback: NavCallback
    ) {
        ARouter.getInstance().build(CorePubResPath.PAGE_DEEP_LINK).withParcelable(CorePubResPath.PAGE_DEEP_LINK, deepLinkParams)
            .navigation(context, navCallback)
    }

    override fun startAdvDialog(advDialogParams: AdvDialogParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_ADV_DIALOG)
            .withParcelable(CorePubResPath.PAGE_ADV_DIALOG, advDialogParams).navigation()
    }

    /**
     * Sends no extras; the route path alone selects the dialog.
     */
    override fun startRegisterSuccDialog() {
        ARouter.getInstance().build(CorePubResPath.DIALOG_REGISTER_SUCC).navigation()
    }

    override fun startWebAppView(webAppParams: WebAppParams) {
        ARouter.getInstance().build(CorePubResPath.PAGE_WEB_APP)
            .withParcelable(CorePubResPath.PAGE_WEB_APP, webAppParams)
            .navigation()
    }

    /**
     * The city picker exists only in the context-and-callback form, so its callers always receive
     * the navigation outcome.
     */
    override fun startCityPicker(
        context: Context,
        cityPickerParams: CityPickerParams,
        navigationCallback: NavigationCallback
    ) {
        ARouter.getInstance().build(CorePubResPath.PAGE_CITY_PICKER)
            .withParcelable(CorePubResPath.PAGE_CITY_PICKER, cityPickerParams)
            .navigation(context, navigationCallback)
    }

}
