/*
 * Copies the route's "/search/searchResult" parcelable extra from the target activity's intent
 * into its mSearchResultParams field when ARouter injects that activity.
 */
package com.veltavia.search.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.SearchResultParams;

public class SearchListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchListActivity substitute = (SearchListActivity)target;
    // The target must be a SearchListActivity, or the cast throws; a missing extra leaves the
    // field null.
    substitute.mSearchResultParams = (SearchResultParams) substitute.getIntent().getParcelableExtra("/search/searchResult");
  }
}
