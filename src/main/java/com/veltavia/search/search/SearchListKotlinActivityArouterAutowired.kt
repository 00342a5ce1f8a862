/*
 * Sets mSearchResultParams on the target activity from the parcelable intent extra stored under
 * the search result route path. The injection call in initParam runs this.
 */
package com.veltavia.search.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.searchservice.params.SearchResultParams

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired"
class `SearchListKotlinActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target that is not this activity fails the cast, and a null target throws.
    val substitute = target as SearchListKotlinActivity?
    substitute!!.mSearchResultParams = substitute.getIntent().getParcelableExtra<SearchResultParams>("/search/searchResult")
  }
}
