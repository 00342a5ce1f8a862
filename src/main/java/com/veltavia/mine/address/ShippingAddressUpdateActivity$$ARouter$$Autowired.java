/*
 * Fills the address editing screen's routed parameters when ARouter injects it, copying a
 * Parcelable extra from the launching Intent into the screen's public field.
 */
package com.veltavia.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.ShippingAddressUpdateParams;

public class ShippingAddressUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressUpdateActivity substitute = (ShippingAddressUpdateActivity)target;
    // The extra is read under the key "/mine/addressUpdate"; the screen reads this field as soon
    // as its data is initialized, so the caller has to supply it.
    substitute.mShippingAddressUpdateParams = (ShippingAddressUpdateParams) substitute.getIntent().getParcelableExtra("/mine/addressUpdate");
  }
}
