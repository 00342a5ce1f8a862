/*
 * Fills StripeActivity's params when its initParam calls ARouter.getInstance().inject, with the
 * activity passed in as target.
 */
package com.veltavia.pay.stripe;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.payservice.params.StripePaymentParams;

public class StripeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        StripeActivity substitute = (StripeActivity)target;
        // Reads the Parcelable extra under "/payment/stripe"; without it, the field is null.
        substitute.mStripePaymentParams = (StripePaymentParams) substitute.getIntent().getParcelableExtra("/payment/stripe");
    }
}
