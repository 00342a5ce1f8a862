// Stand-in for BRV's DefaultDecoration (com.drake.brv, not served): spacing (and a coloured line when a
// colour is set) between the items of a list or grid, with optional outer edges, margins and a filter
// that decides which items get it.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** Unset: taken from the layout manager (grid, vertical or horizontal list). */
    @set:JvmName("assignOrientation")
    var orientation: DividerOrientation? = null

    @set:JvmName("assignStartVisible")
    var startVisible = false

    @set:JvmName("assignEndVisible")
    var endVisible = false

    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private var enabled: (BindingAdapter.BindingViewHolder.() -> Boolean)? = null

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    fun setStartVisible(visible: Boolean) {
        startVisible = visible
    }

    fun setEndVisible(visible: Boolean) {
        endVisible = visible
    }

    /** The divider's thickness, in pixels or (dp = true) in dp. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) px(width) else width
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    /** Insets the line from the list's edges: left/right for a vertical list, top/bottom for a horizontal one. */
    fun setMargin(start: Int = 0, end: Int = start, dp: Boolean = false) {
        marginStart = if (dp) px(start) else start
        marginEnd = if (dp) px(end) else end
    }

    /** Only items for which the block answers true get a divider. */
    fun onEnabled(block: BindingAdapter.BindingViewHolder.() -> Boolean) {
        enabled = block
    }

    private fun px(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    private fun resolve(parent: RecyclerView): DividerOrientation {
        orientation?.let { return it }
        return when (val lm = parent.layoutManager) {
            is GridLayoutManager -> if (lm.spanCount > 1) DividerOrientation.GRID
            else if (lm.orientation == RecyclerView.HORIZONTAL) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
            is LinearLayoutManager -> if (lm.orientation == RecyclerView.HORIZONTAL) DividerOrientation.HORIZONTAL
            else DividerOrientation.VERTICAL
            is StaggeredGridLayoutManager -> DividerOrientation.GRID
            else -> DividerOrientation.VERTICAL
        }
    }

    private fun isEnabled(parent: RecyclerView, view: View): Boolean {
        val block = enabled ?: return true
        val holder = parent.getChildViewHolder(view) as? BindingAdapter.BindingViewHolder ?: return true
        return holder.block()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || !isEnabled(parent, view)) return
        when (resolve(parent)) {
            DividerOrientation.VERTICAL -> {
                if (position == 0 && startVisible) outRect.top = size
                if (position < count - 1 || endVisible) outRect.bottom = size
            }
            DividerOrientation.HORIZONTAL -> {
                if (position == 0 && startVisible) outRect.left = size
                if (position < count - 1 || endVisible) outRect.right = size
            }
            DividerOrientation.GRID -> gridOffsets(outRect, position, count, parent)
        }
    }

    private fun gridOffsets(outRect: Rect, position: Int, count: Int, parent: RecyclerView) {
        val lm = parent.layoutManager as? GridLayoutManager
        val spanCount = lm?.spanCount ?: 1
        val lookup = lm?.spanSizeLookup
        val spanSize = lookup?.getSpanSize(position) ?: 1
        val spanIndex = lookup?.getSpanIndex(position, spanCount) ?: 0
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        val lastRow = lookup?.getSpanGroupIndex(count - 1, spanCount) ?: (count - 1)
        // Equal cells: each column gives up the same share of the gaps.
        if (endVisible) {
            outRect.left = size - spanIndex * size / spanCount
            outRect.right = (spanIndex + spanSize) * size / spanCount
        } else {
            outRect.left = spanIndex * size / spanCount
            outRect.right = size - (spanIndex + spanSize) * size / spanCount
        }
        if (row == 0 && startVisible) outRect.top = size
        if (row < lastRow || startVisible) outRect.bottom = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(paint.color) == 0) return
        val orientation = resolve(parent)
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isEnabled(parent, child)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = bounds.left.toFloat()
            val t = bounds.top.toFloat()
            val r = bounds.right.toFloat()
            val b = bounds.bottom.toFloat()
            when (orientation) {
                DividerOrientation.VERTICAL -> {
                    val left = l + marginStart
                    val right = r - marginEnd
                    if (child.top > bounds.top) canvas.drawRect(left, t, right, child.top.toFloat(), paint)
                    if (child.bottom < bounds.bottom) canvas.drawRect(left, child.bottom.toFloat(), right, b, paint)
                }
                DividerOrientation.HORIZONTAL -> {
                    val top = t + marginStart
                    val bottom = b - marginEnd
                    if (child.left > bounds.left) canvas.drawRect(l, top, child.left.toFloat(), bottom, paint)
                    if (child.right < bounds.right) canvas.drawRect(child.right.toFloat(), top, r, bottom, paint)
                }
                DividerOrientation.GRID -> {
                    canvas.drawRect(l, t, r, child.top.toFloat(), paint)
                    canvas.drawRect(l, child.bottom.toFloat(), r, b, paint)
                    canvas.drawRect(l, child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
                    canvas.drawRect(child.right.toFloat(), child.top.toFloat(), r, child.bottom.toFloat(), paint)
                }
            }
        }
    }
}
