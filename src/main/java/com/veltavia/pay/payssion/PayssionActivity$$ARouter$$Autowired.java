/*
 * Fills PayssionActivity's params when its initParam calls ARouter.getInstance().inject, with the
 * activity passed in as target.
 */
package com.veltavia.pay.payssion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.payservice.params.PayssionPaymentParams;

public class PayssionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PayssionActivity substitute = (PayssionActivity)target;
        // Reads the Parcelable extra under "/payment/payssion"; if it is missing, the field is
        // null.
        substitute.mPayssionPaymentParams = (PayssionPaymentParams) substitute.getIntent().getParcelableExtra("/payment/payssion");
    }
}
