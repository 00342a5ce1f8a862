package com.veltavia.searchservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.searchservice.params.AggregationParams
import com.veltavia.searchservice.params.SearchParams
import com.veltavia.searchservice.params.SearchResultParams

object SearchServiceProvider : ISearchService {

    /**
     * ARouter returns the provider instance registered at PAGE_SERVICE, or null when no module
     * registers one.
     */
    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterSearchPath.PAGE_SERVICE).navigation()
    }

    override fun startSearch(searchParams: SearchParams) {
        // The cast throws if the object at that path is not an ISearchService. A null lookup turns
        // this call and the calls below into no-ops.
        val service: ISearchService? = getService() as ISearchService?
        service?.startSearch(searchParams)
    }

    override fun startSearch(context: Context, searchParams: SearchParams, navCallback: NavigationCallback) {
        val service: ISearchService? = getService() as ISearchService?
        service?.startSearch(context, searchParams, navCallback)
    }

    override fun startSearchForumPreview(context: Context, searchParams: SearchParams, navCallback: NavigationCallback) {
        val service: ISearchService? = getService() as ISearchService?
        service?.startSearchForumPreview(context, searchParams, navCallback)
    }

    override fun startSearchResult(searchResultParams: SearchResultParams) {
        val service: ISearchService? = getService() as ISearchService?
        service?.startSearchResult(searchResultParams)
    }

    override fun startAggregation(aggregationParams: AggregationParams) {
        val service: ISearchService? = getService() as ISearchService?
        service?.startAggregation(aggregationParams)
    }
}
