/*
 * Fills a SearchResultActivity's mSearchResultParams from the Parcelable extra stored under the
 * "/search/searchResult" key on its current intent whenever ARouter's inject is called for that
 * activity.
 */
package com.veltavia.search.search.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.SearchResultParams;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.mSearchResultParams = substitute.getIntent().getParcelableExtra("/search/searchResult");
  }
}
