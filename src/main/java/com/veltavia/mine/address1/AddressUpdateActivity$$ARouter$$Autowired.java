/*
 * Copies the AddressUpdateParams parcelable extra, keyed by the route path, into
 * AddressUpdateActivity's public field when ARouter injection runs.
 */
package com.veltavia.mine.address1;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.AddressUpdateParams;

public class AddressUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressUpdateActivity substitute = (AddressUpdateActivity)target;
    // Android's getParcelableExtra yields null when the intent has no extra under this key.
    substitute.mAddressUpdateParams = substitute.getIntent().getParcelableExtra("/mine/addressUpdate");
  }
}
