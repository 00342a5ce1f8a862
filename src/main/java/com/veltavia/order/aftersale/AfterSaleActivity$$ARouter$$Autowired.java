/*
 * Fills AfterSaleActivity's route parameter when ARouter's inject is called on it. It reads the
 * AfterSaleParams parcelable from the launching intent's extras, stored under the same string as
 * the activity's route path.
 */
package com.veltavia.order.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.AfterSaleParams;

public class AfterSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterSaleActivity substitute = (AfterSaleActivity)target;
    // The extra key is the route path itself, so the caller must put the parcelable under
    // "/order/afterSale" or the field stays null.
    substitute.mAfterSaleParams = substitute.getIntent().getParcelableExtra("/order/afterSale");
  }
}
