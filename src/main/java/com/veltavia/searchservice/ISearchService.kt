/*
 * Declares the search navigation contract: one method returns the object that does the real work,
 * and the rest open search screens from parameter objects. SearchServiceProvider implements it by
 * forwarding each call to that object.
 */
package com.veltavia.searchservice

import android.content.Context
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavia.searchservice.params.AggregationParams
import com.veltavia.searchservice.params.SearchParams
import com.veltavia.searchservice.params.SearchResultParams

interface ISearchService {

    /**
     * SearchServiceProvider casts this result to ISearchService, and skips the call when the
     * result is null.
     */
    fun getService(): Any?

    /**
     * 跳转搜索前面
     *
     * @param searchParams
     */
    @Deprecated("老搜索，只进入商品搜索结果页")
    fun startSearch(searchParams: SearchParams)

    /**
     * @param searchParams
     * @param navCallback  点击返回
     */
    fun startSearch(context: Context, searchParams: SearchParams, navCallback: NavigationCallback)

    /**
     * 跳转论坛搜索前端
     */
    fun startSearchForumPreview(context: Context, searchParams: SearchParams, navCallback: NavigationCallback)

    /**
     * 跳转搜索结果页
     */
    fun startSearchResult(searchResultParams: SearchResultParams)

    /**
     * 跳转集合页
     */
    fun startAggregation(aggregationParams: AggregationParams)
}
