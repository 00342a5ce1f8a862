/*
 * Contract that exposes the home screen Fragment to other modules.
 */
package com.veltavia.homeservice

import androidx.fragment.app.Fragment

interface IHomeService {

    fun getService(): Any?

    /**
     * 获取首页 Fragment
     */
    fun getHomeFragment(): Fragment
}
