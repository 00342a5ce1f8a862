/*
 * Copies the parcelable intent extra stored under "/search/aggregation" into the target activity's
 * mAggregationParams field when ARouter injects it.
 */
package com.veltavia.search.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.searchservice.params.AggregationParams;

public class AggregationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means only an AggregationActivity can be passed here; any other object throws.
    AggregationActivity substitute = (AggregationActivity)target;
    substitute.mAggregationParams = (AggregationParams) substitute.getIntent().getParcelableExtra("/search/aggregation");
  }
}
