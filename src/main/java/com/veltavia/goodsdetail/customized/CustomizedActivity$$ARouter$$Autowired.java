/*
 * Copies the parcelable extra of a CustomizedActivity's launching intent into its public params
 * field when ARouter injects it, casting the target so the field can be set directly.
 */
package com.veltavia.goodsdetail.customized;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

public class CustomizedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomizedActivity substitute = (CustomizedActivity)target;
    // The extra key is the activity's route path, so a missing extra leaves mCustomizedParams
    // null.
    substitute.mCustomizedParams = (CustomizedParams) substitute.getIntent().getParcelableExtra("/goodsDetail/customized");
  }
}
