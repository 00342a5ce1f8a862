/*
 * Implements the search service as an ARouter provider that opens search pages, passing each
 * parameter object as a Parcelable extra keyed by the destination route path. The two startSearch
 * overloads share searchPath to pick the destination from the search type, so the extra key
 * changes with the destination; startSearchForumPreview always opens the forum preview route. Only
 * the overloads taking a Context and NavigationCallback report navigation outcomes to the caller.
 */
package com.veltavia.search

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.searchservice.ISearchService
import com.veltavia.searchservice.enums.SearchTypeEnum
import com.veltavia.searchservice.params.AggregationParams
import com.veltavia.searchservice.params.SearchParams
import com.veltavia.searchservice.params.SearchResultParams

@Route(
    path = "/search/service",
    name = "路由到搜索的服务"
)
class SearchServiceImpl: IProvider, ISearchService {

    override fun init(context: Context?) {
    }

    override fun getService(): Any? {
        return ARouter.getInstance().build("/search/service").navigation()
    }

    override fun startSearch(searchParams: SearchParams) {
        val path = searchPath(searchParams)
        // The path doubles as the extra key, so the product page reads the params under
        // /search/search and the preview under /search/forumSearchPreview.
        ARouter.getInstance().build(path)
            .withParcelable(path, searchParams)
            .navigation()
    }

    override fun startSearch(
        context: Context,
        searchParams: SearchParams,
        navCallback: NavigationCallback
    ) {
        val path = searchPath(searchParams)
        ARouter.getInstance().build(path)
            .withParcelable(path, searchParams)
            .navigation(context, navCallback)
    }

    /**
     * A product search (also one with no type) opens the product search page; the community search
     * and the post editor's goods search open the search entry that handles their type.
     */
    private fun searchPath(searchParams: SearchParams): String {
        // For example, null or SEARCH_PRODUCT gives /search/search; any other enum value gives
        // /search/forumSearchPreview.
        val type = searchParams.searchTypeEnum
        return if (type == null || type == SearchTypeEnum.SEARCH_PRODUCT) "/search/search" else "/search/forumSearchPreview"
    }

    override fun startSearchForumPreview(
        context: Context,
        searchParams: SearchParams,
        navCallback: NavigationCallback
    ) {
        // Leaves searchTypeEnum as the caller set it.
        ARouter.getInstance().build("/search/forumSearchPreview")
            .withParcelable("/search/forumSearchPreview", searchParams)
            .navigation(context, navCallback)
    }

    override fun startSearchResult(searchResultParams: SearchResultParams) {
        ARouter.getInstance().build("/search/searchResult")
            .withParcelable("/search/searchResult", searchResultParams)
            .navigation()
    }

    override fun startAggregation(aggregationParams: AggregationParams) {
        ARouter.getInstance().build("/search/aggregation")
            .withParcelable("/search/aggregation", aggregationParams)
            .navigation()
    }
}
