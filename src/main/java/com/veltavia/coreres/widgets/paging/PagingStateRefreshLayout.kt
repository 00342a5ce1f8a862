package com.veltavia.coreres.widgets.paging

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent

/**
 * Pull-to-refresh and load-more list container that keeps the paging state itself: [index] is the
 * page to request next (startIndex after a refresh, one more after each page handed to [addData]).
 * Pages go back to the screen through the [onCallbackData] block (refreshing, data, isEmpty,
 * hasMore); the content is wrapped in a StateLayout that shows the error state (retry reloads).
 */
open class PagingStateRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    companion object {
        /** The first page number. */
        @JvmField
        var startIndex = 1
    }

    /** The page to request next. */
    var index = startIndex

    /** True once a page (or content) has been shown. */
    @set:JvmName("assignLoaded")
    var loaded = false

    /** Marks the list as not loaded yet (so a failing reload shows the error page) or loaded. */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    var isLoaded: Boolean
        get() = loaded
        @JvmName("setIsLoaded") set(value) {
            loaded = value
        }

    /** Whether the page being loaded replaces the list (a refresh) rather than extending it. */
    val isRefreshingPage: Boolean
        get() = index == startIndex

    var stateLayout: StateLayout? = null
        private set

    private var onRefreshBlock: (PagingStateRefreshLayout.() -> Unit)? = null
    private var onLoadMoreBlock: (PagingStateRefreshLayout.() -> Unit)? = null
    private var onCallbackDataBlock: ((refresh: Boolean, data: List<Nothing>?, isEmpty: Boolean, hasMore: Boolean) -> Unit)? = null

    init {
        setOnRefreshListener {
            index = startIndex
            setNoMoreData(false)
            onRefreshBlock?.invoke(this)
        }
        setOnLoadMoreListener {
            onLoadMoreBlock?.invoke(this)
        }
    }

    override fun onFinishInflate() {
        // Wrap the content child (the one that is neither header nor footer) in a StateLayout.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is RefreshComponent && child !is StateLayout) {
                removeViewAt(i)
                val state = StateLayout(context)
                state.addView(child, FrameLayout.LayoutParams(-1, -1))
                state.onRefresh { refreshing() }
                addView(state, i, LayoutParams(-1, -1))
                stateLayout = state
                break
            }
        }
        super.onFinishInflate()
    }

    fun onRefresh(block: PagingStateRefreshLayout.() -> Unit): PagingStateRefreshLayout {
        onRefreshBlock = block
        return this
    }

    fun onLoadMore(block: PagingStateRefreshLayout.() -> Unit): PagingStateRefreshLayout {
        onLoadMoreBlock = block
        return this
    }

    /** The load-more block under the name WalletActivity calls it by. */
    fun onLoading(block: PagingStateRefreshLayout.() -> Unit): PagingStateRefreshLayout = onLoadMore(block)

    fun onCallbackData(block: (refresh: Boolean, data: List<Nothing>?, isEmpty: Boolean, hasMore: Boolean) -> Unit): PagingStateRefreshLayout {
        onCallbackDataBlock = block
        return this
    }

    /** Starts a refresh at the first page (the onRefresh block runs now). */
    fun refreshing() {
        index = startIndex
        setNoMoreData(false)
        onRefreshBlock?.invoke(this)
    }

    /** Same as [refreshing]: reloads from the first page without the pull animation. */
    fun refresh() {
        refreshing()
    }

    /**
     * Hands one page to the onCallbackData block (which replaces the list on a refresh and extends
     * it otherwise) and moves [index] on. isEmpty defaults to "data is null or empty"; hasMore to
     * "not empty": without more pages load-more is switched off.
     */
    @JvmOverloads
    fun addData(data: List<Any?>?, isEmpty: (() -> Boolean)? = null, hasMore: (() -> Boolean)? = null) {
        val refresh = isRefreshingPage
        val empty = isEmpty?.invoke() ?: data.isNullOrEmpty()
        val more = hasMore?.invoke() ?: !empty
        @Suppress("UNCHECKED_CAST")
        onCallbackDataBlock?.invoke(refresh, data as List<Nothing>?, empty, more)
        index += 1
        showContent(more)
    }

    /** Ends the refresh or load-more in progress and shows the content. */
    @JvmOverloads
    fun showContent(hasMore: Boolean = true) {
        finish(true, hasMore)
        loaded = true
        stateLayout?.showContent()
    }

    /**
     * Ends the refresh or load-more with a failure. The error state is shown only while nothing
     * has been loaded yet, or when force is true.
     */
    @JvmOverloads
    fun showError(tag: Any? = null, force: Boolean = false) {
        finish(false, true)
        if (!loaded || force) {
            stateLayout?.showError(tag)
        }
    }

    /** Ends whichever of refresh or load-more is running; hasMore=false marks the list complete. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (state.isHeader) {
            finishRefresh(success)
        } else if (state.isFooter) {
            finishLoadMore(success)
        }
        setNoMoreData(!hasMore)
    }
}
