/*
 * Fills `ShippingAddressMangerActivity`'s parameters from its launch intent. It reads the
 * Parcelable extra keyed "/mine/address" into `mShippingAddressMangerParams`.
 */
package com.veltavia.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;

public class ShippingAddressMangerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressMangerActivity substitute = (ShippingAddressMangerActivity) target;
    // The extra key is the same string as the activity's route path. A missing extra leaves the
    // field null.
    substitute.mShippingAddressMangerParams = (ShippingAddressMangerParams) substitute.getIntent().getParcelableExtra("/mine/address");
  }
}
