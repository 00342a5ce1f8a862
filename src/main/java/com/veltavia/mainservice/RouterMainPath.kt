/*
 * Holds ARouter path constants for the main group, each built from the "/main" prefix and a page
 * segment, e.g. "/main/advert".
 */
package com.veltavia.mainservice

object RouterMainPath {

    private const val GROUP = "/main"

    const val PAGE_SERVICE: String = "$GROUP/service"

    const val PAGE_CHOOSE_LANGUAGE: String = "$GROUP/chooseLanguage"
    const val PAGE_ADVERT: String = "$GROUP/advert"

    /**
     * 首页
     */
    const val PAGE_MAIN_VIEW: String = "$GROUP/mainView"

}
