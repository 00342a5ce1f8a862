/*
 * Fills BuyersShowVideoFragment's route parameter when ARouter.inject is called on it: inject
 * fetches the SerializationService, casts the target, and reads the Parcelable from the fragment's
 * arguments under the route path into mBuyersShowVideoParams.
 */
package com.veltavia.forum.buyers.detailvideo.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forum.buyers.detailvideo.params.BuyersShowVideoParams;

public class BuyersShowVideoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyersShowVideoFragment substitute = (BuyersShowVideoFragment)target;
    substitute.mBuyersShowVideoParams = substitute.getArguments().getParcelable("/forum/buyersShowDetailVideoContainer");
  }
}
