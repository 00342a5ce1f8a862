/*
 * Fills DetailVideoActivity's route parameter when ARouter.inject is called on it: inject fetches
 * the SerializationService, casts the target, and reads the Parcelable intent extra keyed by the
 * route path into mBuyerShowDetailVideoParams.
 */
package com.veltavia.forum.buyers.detailvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.BuyerShowDetailVideoParams;

public class DetailVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailVideoActivity substitute = (DetailVideoActivity)target;
    substitute.mBuyerShowDetailVideoParams = substitute.getIntent().getParcelableExtra("/forum/buyersShowDetailVideo");
  }
}
