package com.veltavia.search.search.persenter.searchlist

/**
 * 无搜索结果header
 */
class ListEmptyHeader
