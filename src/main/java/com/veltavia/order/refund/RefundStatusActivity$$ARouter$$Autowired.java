/*
 * Fills the refund-status activity's parameters field when ARouter injects it, by reading a
 * Parcelable extra keyed by the route path "/order/refundStatus".
 */
package com.veltavia.order.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.RefundStatusParams;

public class RefundStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundStatusActivity substitute = (RefundStatusActivity)target;
    // If the Intent has no extra under this key, the field is set to null.
    substitute.mRefundStatusParams = (RefundStatusParams) substitute.getIntent().getParcelableExtra("/order/refundStatus");
  }
}
