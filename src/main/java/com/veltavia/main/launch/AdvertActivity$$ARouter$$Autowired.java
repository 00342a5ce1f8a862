/*
 * Injector that ARouter runs for AdvertActivity. inject casts the target and fills advertParams
 * from the intent's Parcelable extra stored under "/main/advert", the same name as the @Autowired
 * field.
 */
package com.veltavia.main.launch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mainservice.params.AdvertParams;

public class AdvertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvertActivity substitute = (AdvertActivity)target;
    // If the intent carries no such extra, advertParams is set to null.
    substitute.advertParams = (AdvertParams) substitute.getIntent().getParcelableExtra("/main/advert");
  }
}
