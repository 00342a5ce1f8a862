/*
 * Fills an AggregationListActivity's fields from its launch intent through ARouter's inject hook:
 * it casts the target and reads the parcelable extra under "/search/aggregation" into
 * mAggregationParams. It also fetches ARouter's SerializationService.
 */
package com.veltavia.search.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.AggregationParams;

public class AggregationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AggregationListActivity substitute = (AggregationListActivity)target;
    substitute.mAggregationParams = substitute.getIntent().getParcelableExtra("/search/aggregation");
  }
}
