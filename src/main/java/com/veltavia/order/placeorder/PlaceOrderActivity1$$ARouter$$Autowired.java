/*
 * Reads the launching intent's parcelable extra stored under the key "/order/placeOrder" into
 * PlaceOrderActivity1.mPlaceOrderParams. ARouter runs this when the activity's initParam calls
 * inject(this), and it also fetches the router's SerializationService first.
 */
package com.veltavia.order.placeorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.PlaceOrderParams;

public class PlaceOrderActivity1$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException unless the injected target is a PlaceOrderActivity1.
        PlaceOrderActivity1 substitute = (PlaceOrderActivity1)target;
        substitute.mPlaceOrderParams = substitute.getIntent().getParcelableExtra("/order/placeOrder");
    }
}
