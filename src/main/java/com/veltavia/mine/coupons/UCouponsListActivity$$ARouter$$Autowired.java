/*
 * Generated ARouter injector that copies the UCouponsParams parcelable stored under the extra key
 * "/mine/uCouponsView" from the target activity's intent into its mCouponsParams field.
 */
package com.veltavia.mine.coupons;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.UCouponsParams;

public class UCouponsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UCouponsListActivity, or this cast throws ClassCastException.
    UCouponsListActivity substitute = (UCouponsListActivity)target;
    substitute.mCouponsParams = (UCouponsParams) substitute.getIntent().getParcelableExtra("/mine/uCouponsView");
  }
}
