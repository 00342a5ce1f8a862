/*
 * Fills KlarnaActivity's params when its initParam calls ARouter.getInstance().inject, which hands
 * the activity to inject here as target.
 */
package com.veltavia.pay.klarna;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.payservice.params.KlarnaPaymentParams;

public class KlarnaActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a KlarnaActivity, or the cast throws ClassCastException.
        KlarnaActivity substitute = (KlarnaActivity)target;
        // The key must match the one the caller used for the extra; without that extra,
        // getParcelableExtra returns null and the field is left null.
        substitute.mKlarnaPaymentParams = (KlarnaPaymentParams) substitute.getIntent().getParcelableExtra("/payment/klarna");
    }
}
