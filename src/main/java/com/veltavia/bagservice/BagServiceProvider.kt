/*
 * Sends each bag call through ARouter. getService looks up whatever provider is registered at the
 * bag service path, and each method casts that provider to IBagService and delegates to it. When
 * the lookup yields null, both launches do nothing.
 */
package com.veltavia.bagservice

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object BagServiceProvider:IBagService {

    override fun getService(): Any? {
        return  ARouter.getInstance()
            .build(RouterBagPath.PAGE_SERVICE)
            .navigation()
    }

    override fun getBagFragment(showBack: Boolean): Fragment {
        getService()?.run {
            return  (this as IBagService).getBagFragment(showBack)
        }
        // This line is reached only when getService gives null, because the return inside run
        // exits the whole method. The blank Fragment keeps the result non-null.
        return Fragment()
    }

    override fun startBagActivity() {
        getService()?.run {
            (this as IBagService).startBagActivity()
        }
    }

    override fun startBagActivity(
        context: Context,
        navigationCallback: NavCallback
    ) {
        getService()?.run {
            (this as IBagService).startBagActivity(context,navigationCallback)
        }
    }
}
