/*
 * Facade object that looks up the routed category provider on every call and delegates to it. It
 * returns a blank Fragment when no provider is found.
 */
package com.veltavia.categoryservice

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

object CategoryServiceProvider : ICategoryService {

    override fun getService(): Any? {
        return  ARouter.getInstance()
            .build(RouterCategoryPath.PAGE_SERVICE)
            .navigation()
    }

    override fun getCategoryFragment(): Fragment {
        getService()?.run {
            return  (this as ICategoryService).getCategoryFragment()
        }
        return Fragment()
    }
}
