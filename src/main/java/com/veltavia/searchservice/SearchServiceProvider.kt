/*
 * Implements ISearchService by looking up the real service through ARouter at PAGE_SERVICE and
 * passing each call on to it unchanged. A new lookup runs on every call, so nothing is cached
 * between calls.
 */
package com.veltavia.searchservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.searchservice.params.AggregationParams
import com.veltavia.searchservice.params.SearchParams
import com.veltavia.searchservice.params.SearchResultParams

object SearchServiceProvider : ISearchService {

    override fun getService(): Any? {
        // Calling navigation() with no context returns the object registered at that path, or null
        // when no route is found.
        return ARouter.getInstance().build(RouterSearchPath.PAGE_SERVICE).navigation()
    }

    /**
     * Each forwarder casts the looked-up object with as ISearchService?. A null result skips the
     * call without error, but an object of another type throws ClassCastException.
     */
    override fun startSearch(searchParams: SearchParams) {
        (getService() as ISearchService?)?.startSearch(searchParams)
    }

    override fun startSearch(context: Context, searchParams: SearchParams, navCallback: NavigationCallback) {
        (getService() as ISearchService?)?.startSearch(context, searchParams, navCallback)
    }

    override fun startSearchForumPreview(context: Context, searchParams: SearchParams, navCallback: NavigationCallback) {
        (getService() as ISearchService?)?.startSearchForumPreview(context, searchParams, navCallback)
    }

    override fun startSearchResult(searchResultParams: SearchResultParams) {
        (getService() as ISearchService?)?.startSearchResult(searchResultParams)
    }

    override fun startAggregation(aggregationParams: AggregationParams) {
        (getService() as ISearchService?)?.startAggregation(aggregationParams)
    }
}
