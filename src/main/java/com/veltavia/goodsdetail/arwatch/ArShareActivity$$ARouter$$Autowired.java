/*
 * Fills ArShareActivity's mArShareParams when ARouter injects it, by reading the Parcelable extra
 * stored under the same route-path key its @Autowired field names. If the intent has no such
 * extra, the field is set to null.
 */
package com.veltavia.goodsdetail.arwatch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.ArShareParams;

public class ArShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArShareActivity substitute = (ArShareActivity)target;
    substitute.mArShareParams = (ArShareParams) substitute.getIntent().getParcelableExtra("/goodsDetail/arShare");
  }
}
