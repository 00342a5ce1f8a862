/*
 * Gives positions 0 and 1 a span size of 2, and every later position 1.
 */
package com.veltavia.order.detail1

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup :GridLayoutManager.SpanSizeLookup(){
    override fun getSpanSize(position: Int): Int {
        if (position<=1) return 2

        return 1;
    }
}
