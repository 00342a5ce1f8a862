/*
 * ARouter paths for the bag module, each prefixed with the /bag group.
 */
package com.veltavia.bagservice

object RouterBagPath {
    private const val GROUP = "/bag"
    const val PAGE_BAG = "$GROUP/bag"
    const val PAGER_BAG_ACTIVITY = "$GROUP/bagActivity"
    const val PAGE_SERVICE = "$GROUP/service"
}
