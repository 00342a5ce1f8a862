/*
 * Route paths of the home module, all built from GROUP so that they share one ARouter route group.
 */
package com.veltavia.homeservice

object RouterHomePath {

    private const val GROUP = "/home"

    /**
     * service
     */
    const val PAGE_SERVICE = "$GROUP/service"

    /**
     * 首页
     */
    const val PAGE_HOME = "$GROUP/home"

    /**
     * 原生首页
     */
    const val PAGE_HOME_NATIVE = "$GROUP/homeNative"

    /**
     *  WEB 首页
     */
    const val PAGE_HOME_WEB = "$GROUP/homeWeb"
}
