/*
 * Gives callers the view type the binder adapter holds for an item class.
 */
package com.veltavia.coreres.adapter

import com.chad.library.adapter.base.BaseBinderAdapter

open class QuickBinderAdapter : BaseBinderAdapter() {

    /**
     * 扩展类型
     */
    fun findViewTypeEx(clazz: Class<*>): Int {
        return findViewType(clazz)
    }

}
