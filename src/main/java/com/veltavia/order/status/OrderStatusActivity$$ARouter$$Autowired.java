/*
 * Fills OrderStatusActivity's mOrderStatusParams from the Parcelable intent extra stored under the
 * key "/order/orderStatus" when ARouter injects the activity. It also looks up ARouter's
 * SerializationService and keeps it in a field.
 */
package com.veltavia.order.status;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.OrderStatusParams;

public class OrderStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderStatusActivity substitute = (OrderStatusActivity)target;
    substitute.mOrderStatusParams = (OrderStatusParams)substitute.getIntent().getParcelableExtra("/order/orderStatus");
  }
}
