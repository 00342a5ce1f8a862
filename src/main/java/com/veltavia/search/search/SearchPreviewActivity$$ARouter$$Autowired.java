/*
 * Fills a SearchPreviewActivity's mSearchParams from the intent that launched it: inject looks up
 * the SerializationService through ARouter, casts the target and reads the SearchParams parcelable
 * stored under the "/search/search" extra key.
 */
package com.veltavia.search.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.SearchParams;

public class SearchPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchPreviewActivity substitute = (SearchPreviewActivity)target;
    substitute.mSearchParams = (SearchParams) substitute.getIntent().getParcelableExtra("/search/search");
  }
}
