/*
 * ARouter paths for the category module under the /category group.
 */
package com.veltavia.categoryservice

object RouterCategoryPath {
    private const val GROUP = "/category"
    const val PAGE_CATEGORY = "$GROUP/category"
    const val PAGE_SERVICE = "$GROUP/service"
}
