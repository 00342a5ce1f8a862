/*
 * Route path constants for this module, all under one group prefix. The service class also uses
 * each path as the key of the Parcelable extra it sends to that route.
 */
package com.veltavia.coreres.router.service

object CorePubResPath {

    /**
     * ARouter takes the first path segment as the route group.
     */
    private const val GROUP = "/base"
    const val PAGE_SERVICE = "$GROUP/service"
    const val PAGE_NOT_FOUND_PAGE = "$GROUP/notFound"
    const val PAGE_WEB_VIEW = "$GROUP/webView"
    const val PAGE_WEB_PAGE_VIEW = "$GROUP/webViewPage"
    const val PAGE_TRACK = "$GROUP/track"
    const val PAGE_STATUS = "$GROUP/status"
    const val PAGE_DEEP_LINK = "$GROUP/deepLink"
    const val PAGE_ADV_DIALOG = "$GROUP/advDialog"
    const val DIALOG_REGISTER_SUCC = "$GROUP/registerSuccDialog"
    const val PAGE_DEGRADE_SERVICE = "$GROUP/serviceDegrade"
    const val PAGE_ECHAT_WAIT = "$GROUP/echatWait"
    const val PAGE_WEB_APP = "$GROUP/webApp"
    const val PAGE_CITY_PICKER = "$GROUP/cityPicker"

}
