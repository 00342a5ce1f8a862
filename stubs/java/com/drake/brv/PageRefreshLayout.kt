// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served): a SmartRefreshLayout (served) whose
// content is wrapped in a StateLayout, paging its list: a refresh restarts at startIndex, addData
// replaces (first page) or appends the page to the list's BindingAdapter and moves the index on, and the
// refresh/load-more state and the empty/error/content page follow.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.constant.RefreshState

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    companion object {
        /** The index of the first page. */
        @JvmField
        var startIndex = 1
    }

    /** The page the next request asks for. */
    @set:JvmName("assignIndex")
    var index = startIndex

    fun setIndex(index: Int) {
        this.index = index
    }

    /** The StateLayout around the content, once inflated. */
    var stateLayout: StateLayout? = null
        private set

    /** True once the content has been shown. */
    var loaded: Boolean
        get() = stateLayout?.loaded ?: false
        set(value) {
            stateLayout?.loaded = value
        }

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null

    override fun onFinishInflate() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is RefreshComponent) {
                val lp = child.layoutParams
                removeViewAt(i)
                val state = StateLayout(context)
                state.addView(child, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                state.onRefresh { startRefresh() }
                addView(state, i, lp)
                stateLayout = state
                break
            }
        }
        super.onFinishInflate()
    }

    /** The block loads the page at index; it runs on a pull, on refreshing() and on a retry. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        listen()
        return this
    }

    /** The block loads the next page; without it, onRefresh's block loads the next pages too. */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        listen()
        return this
    }

    private fun listen() {
        setOnRefreshListener { startRefresh() }
        setOnLoadMoreListener { (loadMoreBlock ?: refreshBlock)?.invoke(this) }
    }

    private fun startRefresh() {
        index = startIndex
        refreshBlock?.invoke(this)
    }

    /** Loads the first page: with the loading page until the content has shown, then by a pull refresh. */
    fun refreshing() {
        val state = stateLayout
        if (state != null && !state.loaded) {
            state.showLoading(refresh = true)
        } else {
            autoRefresh()
        }
    }

    /**
     * Puts a page into the list's BindingAdapter: the first page (index == startIndex) replaces its models,
     * later pages are appended; then the index moves on. hasMore says whether another page follows
     * (by default: whether this page had items).
     */
    @JvmOverloads
    fun addData(data: List<Any?>?, hasMore: (() -> Boolean)? = null) {
        val adapter = findAdapter(this)
            ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        if (index == startIndex) {
            adapter.models = data ?: emptyList()
        } else {
            adapter.addModels(data)
        }
        val more = hasMore?.invoke() ?: !data.isNullOrEmpty()
        if (adapter.itemCount == 0) {
            stateLayout?.showEmpty()
            finish(true, more)
        } else {
            showContent(more)
        }
        index++
    }

    /** Ends a running refresh or load-more; without more pages, load-more stops for good. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        when {
            state == RefreshState.Loading || state == RefreshState.LoadReleased ->
                if (hasMore) finishLoadMore(success) else finishLoadMoreWithNoMoreData()
            state == RefreshState.Refreshing || state == RefreshState.RefreshReleased -> {
                finishRefresh(success)
                setNoMoreData(!hasMore)
            }
            else -> setNoMoreData(!hasMore)
        }
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateLayout?.showContent(tag)
        finish(true, hasMore)
    }

    /** Ends the refresh or load-more as failed; before the content has shown, shows the error page. */
    @JvmOverloads
    fun showError(tag: Any? = null) {
        finish(false)
        val state = stateLayout
        if (state != null && !state.loaded) state.showError(tag)
    }

    private fun findAdapter(view: View): BindingAdapter? {
        if (view is RecyclerView && view.adapter is BindingAdapter) return view.adapter as BindingAdapter
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findAdapter(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
