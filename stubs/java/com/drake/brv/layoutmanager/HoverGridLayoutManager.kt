// Stand-in for BRV's HoverGridLayoutManager (com.drake.brv, not served): a grid layout manager. No model
// of the app asks for a hovering (sticky) row, so it lays out as a plain grid.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
