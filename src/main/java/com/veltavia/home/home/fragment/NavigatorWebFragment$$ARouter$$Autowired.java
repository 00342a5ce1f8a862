/*
 * Generated-style injector that copies the WebParams stored under the "/home/homeWeb" key of
 * NavigatorWebFragment's arguments into its public mWebParams field.
 */
package com.veltavia.home.home.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.homeservice.params.WebParams;

public class NavigatorWebFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NavigatorWebFragment substitute = (NavigatorWebFragment)target;
    // The fragment needs an arguments Bundle here. A missing key makes getParcelable return null,
    // which initData treats as the getInstance path.
    Bundle bundle = substitute.getArguments();
    substitute.mWebParams = (WebParams) bundle.getParcelable("/home/homeWeb");
  }
}
