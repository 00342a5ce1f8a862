package com.veltavia.coreres.widgets.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation

/**
 * Divider spacing for BRV lists, set up with method calls (not the divider{} DSL). Only the rows
 * for which the onEnabled block answers true are spaced.
 * - GRID: a divider between columns and below each row; above the first row only with
 *   startVisible, below the last row only with endVisible.
 * - VERTICAL / HORIZONTAL: a divider after each item; before the first with startVisible, after
 *   the last only with endVisible.
 */
class BrvDefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var orientation = DividerOrientation.HORIZONTAL
    private var startVisible = false
    private var endVisible = false
    private var size = 1
    private var enabled: (BindingAdapter.BindingViewHolder.() -> Boolean)? = null

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    fun setStartVisible(startVisible: Boolean) {
        this.startVisible = startVisible
    }

    fun setEndVisible(endVisible: Boolean) {
        this.endVisible = endVisible
    }

    /** @param dp true when width is in dp, false for pixels */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).toInt() else width
    }

    fun onEnabled(block: BindingAdapter.BindingViewHolder.() -> Boolean) {
        enabled = block
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val block = enabled
        if (block != null) {
            val holder = parent.getChildViewHolder(view) as? BindingAdapter.BindingViewHolder ?: return
            if (!holder.block()) return
        }
        val last = state.itemCount - 1
        when (orientation) {
            DividerOrientation.GRID -> {
                var spanCount = 1
                var spanIndex = 0
                var spanSize = 1
                when (val manager = parent.layoutManager) {
                    is GridLayoutManager -> {
                        spanCount = manager.spanCount
                        spanIndex = manager.spanSizeLookup.getSpanIndex(position, spanCount)
                        spanSize = manager.spanSizeLookup.getSpanSize(position)
                    }
                    is StaggeredGridLayoutManager -> {
                        spanCount = manager.spanCount
                        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        spanIndex = lp.spanIndex
                        spanSize = if (lp.isFullSpan) spanCount else 1
                    }
                }
                outRect.left = spanIndex * size / spanCount
                outRect.right = size - (spanIndex + spanSize) * size / spanCount
                if (startVisible) outRect.top = size
                val lastRow = position + (spanCount - spanIndex - spanSize) >= last
                outRect.bottom = if (!lastRow || endVisible) size else 0
            }
            DividerOrientation.VERTICAL -> {
                if (position == 0 && startVisible) outRect.left = size
                outRect.right = if (position != last || endVisible) size else 0
            }
            else -> {
                if (position == 0 && startVisible) outRect.top = size
                outRect.bottom = if (position != last || endVisible) size else 0
            }
        }
    }
}
