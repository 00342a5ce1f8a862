/*
 * Fills PaypalActivity's params when its initParam calls ARouter.getInstance().inject, which
 * passes the activity in as target.
 */
package com.veltavia.pay.paypal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.payservice.params.PaypalPaymentParams;

public class PaypalActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PaypalActivity substitute = (PaypalActivity)target;
        // Reads the Parcelable extra under "/payment/paypal"; if the caller passed none, the field
        // becomes null.
        substitute.mPaypalPaymentParams = (PaypalPaymentParams) substitute.getIntent().getParcelableExtra("/payment/paypal");
    }
}
