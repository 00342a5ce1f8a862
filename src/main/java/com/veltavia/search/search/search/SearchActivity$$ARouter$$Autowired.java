/*
 * Fills SearchActivity.mSearchParams from the intent extra keyed "/search/forumSearchPreview" each
 * time ARouter inject runs. It reads getIntent() at that moment, so calling it again after
 * setIntent picks up the new params.
 */
package com.veltavia.search.search.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.SearchParams;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.mSearchParams = (SearchParams) substitute.getIntent().getParcelableExtra("/search/forumSearchPreview");
  }
}
