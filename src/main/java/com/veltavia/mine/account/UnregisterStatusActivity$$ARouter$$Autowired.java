/*
 * Copies intent extras into UnregisterStatusActivity's public fields when the router's inject is
 * called on it. The status flag is read under a key equal to the route path and defaults to the
 * field's current value.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnregisterStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnregisterStatusActivity substitute = (UnregisterStatusActivity)target;
    substitute.mStatus = substitute.getIntent().getBooleanExtra("/mine/unregisterStatus", substitute.mStatus);
    // getStringExtra gives null when no email extra was passed.
    substitute.mEmail = substitute.getIntent().getStringExtra("email");
  }
}
