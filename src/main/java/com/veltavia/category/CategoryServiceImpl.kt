/*
 * Provider that ARouter registers at the category service path, so the category facade finds an
 * instance of this class and casts it to ICategoryService. init does nothing here.
 */
package com.veltavia.category

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.categoryservice.ICategoryService
import com.veltavia.categoryservice.RouterCategoryPath

@Route(path = RouterCategoryPath.PAGE_SERVICE)
class CategoryServiceImpl : IProvider, ICategoryService {

    /**
     * Navigating to the path in this class's own Route annotation resolves to the provider
     * registered there, which is this class.
     */
    override fun getService(): Any? {
        return ARouter.getInstance()
            .build(RouterCategoryPath.PAGE_SERVICE)
            .navigation()
    }

    override fun init(context: Context?) {
    }

    override fun getCategoryFragment(): Fragment {
        // Navigation to the category page is cast to Fragment. The return inside run leaves the
        // method, so the blank Fragment below is returned only when navigation gives null.
        ARouter.getInstance().build(RouterCategoryPath.PAGE_CATEGORY).navigation()?.run {
            return this as Fragment
        }
        return Fragment()
    }
}
