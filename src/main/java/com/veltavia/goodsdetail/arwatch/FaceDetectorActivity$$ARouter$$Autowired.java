/*
 * Fills FaceDetectorActivity's mArWatchParams when ARouter injects it, reading the Parcelable
 * extra stored under the same route-path key that its @Autowired field names. A missing extra sets
 * the field to null.
 */
package com.veltavia.goodsdetail.arwatch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.ArWatchParams;

public class FaceDetectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaceDetectorActivity substitute = (FaceDetectorActivity)target;
    substitute.mArWatchParams = (ArWatchParams) substitute.getIntent().getParcelableExtra("/goodsDetail/arWatch");
  }
}
