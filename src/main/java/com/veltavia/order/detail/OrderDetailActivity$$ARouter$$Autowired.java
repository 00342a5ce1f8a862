/*
 * Reads the Parcelable stored under the "/order/orderDetail" intent extra and assigns it to
 * OrderDetailActivity's mOrderDetailParams when ARouter injection runs. Each inject call also
 * looks up ARouter's SerializationService into a field.
 */
package com.veltavia.order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.OrderDetailParams;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // The extra key matches the route path. If the intent has no such extra, the field is set to
    // null.
    substitute.mOrderDetailParams = (OrderDetailParams) substitute.getIntent().getParcelableExtra("/order/orderDetail");
  }
}
