/*
 * Fills the refund-list activity's parameters field from the Intent that launched it when ARouter
 * injects the activity. It reads a Parcelable extra keyed by the route path string
 * "/order/refundList".
 */
package com.veltavia.order.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.RefundListParams;

public class RefundListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundListActivity substitute = (RefundListActivity)target;
    // getParcelableExtra returns null when the Intent has no extra under this key, so the field is
    // then left null.
    substitute.mRefundListParams = (RefundListParams) substitute.getIntent().getParcelableExtra("/order/refundList");
  }
}
