/*
 * Returns the constructor's layout for any pair of arguments.
 */
package com.veltavia.order.detail1

class OrderGoodsItemType2(private val layout: Int):(Any, Int) -> Int{

    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }

}
