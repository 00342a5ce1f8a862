/*
 * Fills CouponsItemActivity's routed field from the launching intent when ARouter injects it.
 */
package com.veltavia.mine.couponsitems;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.CouponsItemParams;

public class CouponsItemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponsItemActivity substitute = (CouponsItemActivity)target;
    // Read under the same key as the activity's route path; it is null when the intent carries no
    // such extra.
    substitute.mCouponsItemParams = substitute.getIntent().getParcelableExtra("/mine/couponsItem");
  }
}
