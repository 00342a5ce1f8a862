package com.veltavia.searchservice.enums;

/**
 * What a search looks for; it also picks the store of recent search words.
 */
public enum SearchTypeEnum {
    /** 商品搜索 */
    SEARCH_PRODUCT,
    /** 论坛搜索 */
    SEARCH_FORUM,
    /** 发帖时选择商品的搜索 */
    SEARCH_FORUM_PRODUCT
}
