/*
 * Sets up shared libraries through the IModuleInit hooks. The early hook installs crash relaunch,
 * AutoSize screen adaptation, ARouter route tables, AppsFlyer and the default title bar style. The
 * late hook runs the log-service step.
 */
package com.veltavia.core

import android.app.Application
import com.alibaba.android.arouter.core.RouteTables
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.hjq.bar.TitleBar
import com.veltavia.core.config.IModuleInit
import com.veltavia.core.utils.AppsFlayerUtils
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

class BaseLibInit : IModuleInit {

    override fun onInitAhead(application: Application?): Boolean {
        initCrash(application = application)
        initScreenConfig(application = application)
        initRouter(application)
        initAppsFlyer(application)
        initTitleBar()
        return false
    }

    override fun onInitLow(application: Application?): Boolean {
        initAliLogService(application)
        return false
    }

    private fun initScreenConfig(application: Application?) {
        //屏幕适配
        AutoSize.initCompatMultiProcess(application)
        // initCompatMultiProcess lets AutoSize run in other processes as well. checkAndInit makes
        // sure it is initialised before the shared config below is changed.
        AutoSize.checkAndInit(application)
        AutoSizeConfig.getInstance()
            //不跟随系统字体大小缩放
            .setExcludeFontScale(true)
            //是否使用设备的实际尺寸做适配
            .setUseDeviceSize(true)
            //设置以宽度为基准进行适配
            .setBaseOnWidth(true)
            .setOnAdaptListener(BaseLibInitScreenConfigListener())
    }

    private fun initRouter(application: Application?) {
        //阿里ARouter (the route tables are registered first: RouteTables)
        RouteTables.init(application)
    }

    private fun initAppsFlyer(application: Application?) {
        AppsFlayerUtils.getInstance().init(application!!)
    }

    private fun initAliLogService(application: Application?) {
    }

    private fun initCrash(application: Application?) {
        // An uncaught crash relaunches the app, and the true argument asks AppUtils to kill the
        // current process as well.
        CrashUtils.init {
            AppUtils.relaunchApp(true)
        }
    }

    private fun initTitleBar() {
        // Title bars created after this call take their fonts, sizes, colour and back icon from
        // BaseLibInitTitleBarStyle.
        TitleBar.setDefaultStyle(BaseLibInitTitleBarStyle())
    }
}
