/*
 * Copies the Parcelable extra stored under "/mine/addressAdd" into the screen's params field when
 * ARouter injects into ShippingAddressAddActivity.
 */
package com.veltavia.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.ShippingAddressAddParams;

public class ShippingAddressAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressAddActivity substitute = (ShippingAddressAddActivity)target;
    // The extra key must equal the @Autowired name on the field; if no such extra exists, the
    // field stays null.
    substitute.mShippingAddressAddParams = (ShippingAddressAddParams) substitute.getIntent().getParcelableExtra("/mine/addressAdd");
  }
}
