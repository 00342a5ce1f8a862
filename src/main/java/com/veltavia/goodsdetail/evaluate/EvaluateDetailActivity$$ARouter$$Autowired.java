/*
 * Copies the launch parameters into the given EvaluateDetailActivity: inject casts the target and
 * reads the parcelable extra stored under the route path string as its key, then assigns it to
 * mEvaluateParams, which becomes null when no such extra exists.
 */
package com.veltavia.goodsdetail.evaluate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.EvaluateParams;

public class EvaluateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluateDetailActivity substitute = (EvaluateDetailActivity)target;
    substitute.mEvaluateParams = (EvaluateParams) substitute.getIntent().getParcelableExtra("/goodsDetail/evaluateDetail");
  }
}
