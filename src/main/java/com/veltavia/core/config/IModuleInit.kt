package com.veltavia.core.config

import android.app.Application

/**
 * A module's start-up work, run by ModuleLifecycleConfig from the application's onCreate: every
 * module's onInitAhead first, then every module's onInitLow.
 */
interface IModuleInit {

    /**
     * 优先初始化（路由等其他模块一开始就要用到的）
     */
    fun onInitAhead(application: Application?): Boolean

    /**
     * 靠后初始化
     */
    fun onInitLow(application: Application?): Boolean
}
