/*
 * Fills CouponsUseActivity's mCouponsUseParams from the Intent that launched it. It casts the
 * target, looks up ARouter's SerializationService, and reads the Parcelable extra stored under the
 * key "/order/orderCouponsUse".
 */
package com.veltavia.order.coupons;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.CouponsUseParams;

public class CouponsUseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponsUseActivity substitute = (CouponsUseActivity)target;
    substitute.mCouponsUseParams = (CouponsUseParams) substitute.getIntent().getParcelableExtra("/order/orderCouponsUse");
  }
}
