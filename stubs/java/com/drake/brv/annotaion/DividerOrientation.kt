// Stand-in for BRV's DividerOrientation (com.drake.brv, not served): the direction of a list's dividers.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Between the rows of a vertical list (startVisible: above the first, endVisible: below the last). */
    VERTICAL,

    /** Between the columns of a horizontal list (startVisible: left of the first, endVisible: right of the last). */
    HORIZONTAL,

    /** Between the cells of a grid (startVisible: above/below the outer rows, endVisible: beside the outer columns). */
    GRID
}
