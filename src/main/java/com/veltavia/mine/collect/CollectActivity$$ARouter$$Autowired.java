/*
 * Injects route arguments into a CollectActivity. inject first fetches ARouter's
 * SerializationService, then reads the Parcelable intent extra keyed "/mine/collect" into the
 * activity's mCollectParams field.
 */
package com.veltavia.mine.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.CollectParams;

public class CollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException for any other target type.
    CollectActivity substitute = (CollectActivity)target;
    substitute.mCollectParams = (CollectParams) substitute.getIntent().getParcelableExtra("/mine/collect");
  }
}
