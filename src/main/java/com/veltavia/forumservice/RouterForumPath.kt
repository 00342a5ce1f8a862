/*
 * Collects the ARouter path strings for the forum module as compile-time constants, each built
 * from the private GROUP prefix. A page or service is reached only when its registered route
 * string equals one of these exactly.
 */
package com.veltavia.forumservice

/**
 * All paths share the first segment "/forum", which ARouter uses as the default group. For
 * example, PAGE_SERVICE expands to "/forum/service".
 */
object RouterForumPath {
    /**
     * 社区模块 path
     */
    private const val GROUP = "/forum"

    // 虚拟服务
    const val PAGE_SERVICE = "$GROUP/service"

    // Fragment 页面
    const val PAGE_FORUM = "$GROUP/forum"

    /**
     * The segment after GROUP must stay unique within the group, because two equal path strings
     * would point at the same route.
     */
    const val PAGE_FORUM_SEARCH = "$GROUP/forumSearch"
    const val PAGE_FORUM_SEARCH_RESULT = "$GROUP/forumSearchResult"
    const val PAGE_FORUM_TAG_LIST = "$GROUP/forumTag"
    const val PAGE_FORUM_DETAIL = "$GROUP/forumDetail"
    const val PAGE_FORUM_BIG_VIEW = "$GROUP/bigView"
    const val PAGE_FORUM_VIDEO_DETAIL = "$GROUP/videoDetail"
    const val PAGE_FORUM_MINE = "$GROUP/forumMine"
    const val PAGE_FORUM_FOLLOW_FANS = "$GROUP/followFans"
    const val PAGE_FORUM_CHANGE_COVER = "$GROUP/changeCover"
    const val PAGE_FORUM_EDIT = "$GROUP/forumEdit"
    const val PAGE_FORUM_EDIT_SELECT_PRODUCT = "$GROUP/forumEditSelectProduct"
    const val PAGE_FORUM_EDIT_SEARCH_SELECT_PRODUCT = "$GROUP/forumEditSearchSelectProduct"
    const val PAGE_FORUM_EDIT_SELECT_TAGS = "$GROUP/forumEditSelectTags"
    const val PAGE_FORUM_REPORT = "$GROUP/forumReport"
    const val PAGE_FORUM_VIEW_VIDEO = "$GROUP/forumViewVideo"
    const val PAGE_FORUM_BUYERS_SHOW = "$GROUP/buyersShow"
    const val PAGE_FORUM_BUYERS_SHOW_DETAIL_LIST = "$GROUP/buyersShowDetailList"
    const val PAGE_FORUM_BUYERS_SHOW_DETAIL_VIDEO = "$GROUP/buyersShowDetailVideo"
    /**
     * As with the rest, this value comes from string templating at compile time; changing GROUP
     * moves every path at once.
     */
    const val PAGE_FORUM_BUYERS_SHOW_DETAIL_VIDEO_CONTAINER = "$GROUP/buyersShowDetailVideoContainer"
}
