// Stand-in for StateLayout's StateConfig (com.drake.statelayout, not served): the app-wide empty, error
// and loading layouts, the ids that retry, and the hooks run when an empty or error page shows.
package com.drake.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StateConfig {
    @JvmStatic
    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @JvmStatic
    @LayoutRes
    var errorLayout: Int = View.NO_ID

    @JvmStatic
    @LayoutRes
    var loadingLayout: Int = View.NO_ID

    internal var retryIds: IntArray? = null
    internal var emptyBlock: (View.(Any?) -> Unit)? = null
    internal var errorBlock: (View.(Any?) -> Unit)? = null

    /** A click on a view with one of these ids in an empty or error page shows loading and refreshes. */
    @JvmStatic
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** Runs on the empty page's view each time it shows, with the tag given to showEmpty. */
    @JvmStatic
    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        emptyBlock = block
    }

    /** Runs on the error page's view each time it shows, with the tag given to showError. */
    @JvmStatic
    fun onError(block: View.(tag: Any?) -> Unit) {
        errorBlock = block
    }
}
