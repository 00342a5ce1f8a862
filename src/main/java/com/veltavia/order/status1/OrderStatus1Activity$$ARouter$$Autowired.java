/*
 * Injects the route argument into OrderStatus1Activity: the parcelable extra stored under the
 * "/order/orderStatus" key is read from the activity's intent and assigned to mOrderStatusParams.
 */
package com.veltavia.order.status1;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.OrderStatusParams;

public class OrderStatus1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderStatus1Activity substitute = (OrderStatus1Activity)target;
    // getParcelableExtra returns null when the intent lacks this extra.
    substitute.mOrderStatusParams = (OrderStatusParams) substitute.getIntent().getParcelableExtra("/order/orderStatus");
  }
}
