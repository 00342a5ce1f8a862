// Stand-in for StateLayout (com.drake.statelayout, not served): a frame that shows either its content or
// an empty, error or loading page (from StateConfig's layouts), where showing loading runs the refresh
// hook and a retry click on the empty or error page shows loading again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private enum class Status { CONTENT, EMPTY, ERROR, LOADING }

    private val stateViews = HashMap<Status, View>()
    private var refreshBlock: (StateLayout.(Any?) -> Unit)? = null
    private var lastTag: Any? = null

    /** True once the content has been shown. */
    var loaded = false

    /** Runs when loading is shown with refresh (showLoading, refreshing, a retry click). */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refreshBlock = block
        return this
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY, tag)
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR, tag)
    }

    /** Shows the loading page (kept hidden when silent) and, with refresh, runs the refresh hook. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) {
            show(Status.LOADING, tag)
        }
        if (refresh) {
            refreshBlock?.invoke(this, tag)
        }
    }

    /** Refreshes: with the loading page before the content has loaded, silently after. */
    fun refreshing() {
        showLoading(null, silent = loaded, refresh = true)
    }

    private fun show(target: Status, tag: Any?) {
        lastTag = tag
        val shown = if (target == Status.CONTENT) null else stateView(target)
        val stateSet = stateViews.values.toSet()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (shown == null) child !in stateSet else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        when (target) {
            Status.EMPTY -> shown?.let { StateConfig.emptyBlock?.invoke(it, tag) }
            Status.ERROR -> shown?.let { StateConfig.errorBlock?.invoke(it, tag) }
            else -> Unit
        }
    }

    private fun stateView(target: Status): View {
        stateViews[target]?.let { return it }
        val layout = when (target) {
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            else -> StateConfig.loadingLayout
        }
        val view = if (layout != View.NO_ID && layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, false)
        } else {
            defaultView(target)
        }
        if (target == Status.EMPTY || target == Status.ERROR) {
            val ids = StateConfig.retryIds
            if (ids == null || ids.isEmpty()) {
                view.setOnClickListener { showLoading(lastTag) }
            } else {
                ids.forEach { id -> view.findViewById<View>(id)?.setOnClickListener { showLoading(lastTag) } }
            }
        }
        addView(view)
        stateViews[target] = view
        return view
    }

    /** Used only where StateConfig names no layout. */
    private fun defaultView(target: Status): View {
        if (target == Status.LOADING) {
            return ProgressBar(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            }
        }
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = if (target == Status.EMPTY) "No data" else "Failed to load. Tap to retry"
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }
}
