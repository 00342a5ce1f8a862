/*
 * Implements the home service and registers it with ARouter under the home service path.
 * HomeServiceProvider finds it through that path, and getHomeFragment resolves the home route to a
 * Fragment.
 */
package com.veltavia.home

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.homeservice.IHomeService
import com.veltavia.homeservice.RouterHomePath

@Route(path = RouterHomePath.PAGE_SERVICE)
class HomeServiceImpl: IProvider, IHomeService {

    /**
     * Looks up this class's own route path, so the result is the provider ARouter holds for that
     * path.
     */
    override fun getService(): Any? {
        return ARouter.getInstance()
            .build(RouterHomePath.PAGE_SERVICE)
            .navigation()
    }

    override fun init(context: Context?) {

    }

    /**
     * When nothing is registered at PAGE_HOME, navigation() returns null and an empty Fragment is
     * returned, so callers always get a Fragment.
     */
    override fun getHomeFragment(): Fragment {
        return ARouter.getInstance()
            .build(RouterHomePath.PAGE_HOME)
            .navigation() as Fragment? ?: Fragment()
    }
}
