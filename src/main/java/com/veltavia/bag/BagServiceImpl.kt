/*
 * Lets other modules reach the bag screens through ARouter: the provider registered at the bag
 * service path turns each call into a route build for the bag service, the bag fragment or the bag
 * activity, then navigates. No state is kept between calls.
 */
package com.veltavia.bag

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.bagservice.IBagService
import com.veltavia.bagservice.RouterBagPath

@Route(path = RouterBagPath.PAGE_SERVICE)
class BagServiceImpl : IProvider, IBagService {

    override fun init(context: Context?) {

    }


    override fun getService(): Any? {
        return ARouter.getInstance().build("/bag/service").navigation()
    }

    /**
     * The flag is stored under the same key as the route path. When navigation yields null, an
     * empty Fragment is returned, so callers always get a non-null value.
     */
    override fun getBagFragment(showBack: Boolean): Fragment {
        return ARouter
                .getInstance()
                .build("/bag/bag")
                .withBoolean("/bag/bag",showBack)
                .navigation()  as Fragment? ?: Fragment()
    }

    override fun startBagActivity() {
        ARouter
                .getInstance()
                .build("/bag/bagActivity")
                .navigation()
    }

    /**
     * The context-and-callback overload passes the NavCallback to ARouter, so the caller hears
     * about the route's outcome.
     */
    override fun startBagActivity(context: Context, navigationCallback: NavCallback) {
        ARouter
                .getInstance()
                .build("/bag/bagActivity")
                .navigation(context,navigationCallback)
    }

}
