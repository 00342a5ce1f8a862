/*
 * Gives other modules the home Fragment by looking up the IHomeService registered with ARouter and
 * delegating to it. If the lookup yields null, it returns an empty Fragment.
 */
package com.veltavia.homeservice

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

object HomeServiceProvider: IHomeService {

    override fun getService(): Any? {
        return ARouter.getInstance()
            .build(RouterHomePath.PAGE_SERVICE)
            .navigation()
    }

    override fun getHomeFragment(): Fragment {
        return  (getService() as IHomeService?)?.getHomeFragment() ?: Fragment()
    }
}
