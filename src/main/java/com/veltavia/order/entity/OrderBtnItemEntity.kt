/*
 * Pairs an order action button kind with a dark-style flag.
 */
package com.veltavia.order.entity

data class OrderBtnItemEntity constructor(
    var isDark: Boolean,
    var itemEnum: OrderBtnItemEnum
)
