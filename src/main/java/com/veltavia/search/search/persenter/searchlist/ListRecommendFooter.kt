package com.veltavia.search.search.persenter.searchlist

/**
 * 推荐列表分割Footer
 */
class ListRecommendFooter
