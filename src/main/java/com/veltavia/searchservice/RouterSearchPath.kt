/*
 * Holds the route strings for the search module. Every path is built on the shared GROUP prefix,
 * so PAGE_SEARCH_RESULT is "/search/searchResult".
 */
package com.veltavia.searchservice

object RouterSearchPath {

    /**
     * ARouter takes the first path segment as the group.
     */
    private const val GROUP = "/search"

    /**
     * 提供出来的服务
     */
    const val PAGE_SERVICE: String = GROUP + "/service"

    /**
     * 搜索界面
     */
    const val PAGE_SEARCH: String = GROUP + "/search"

    /**
     * 论坛搜索前端
     */
    const val PAGE_SEARCH_PREVIEW: String = GROUP + "/forumSearchPreview"

    /**
     * 搜索结果
     */
    const val PAGE_SEARCH_RESULT: String = GROUP + "/searchResult"

    /**
     * 集合页
     */
    const val PAGE_AGGREGATION: String = GROUP + "/aggregation"
}
