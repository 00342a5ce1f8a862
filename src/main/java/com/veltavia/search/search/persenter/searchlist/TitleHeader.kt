package com.veltavia.search.search.persenter.searchlist

/**
 * 猜你喜欢-header
 */
class TitleHeader
