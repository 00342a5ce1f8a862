/*
 * Fills MultiStyleFragment's mNativeParams field from its arguments Bundle when ARouter injects
 * the fragment, reading the Parcelable stored under the "/home/homeNative" key.
 */
package com.veltavia.home.home.multi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.homeservice.params.NativeParams;

public class MultiStyleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultiStyleFragment substitute = (MultiStyleFragment)target;
    // Runs from the fragment's initParam, so the arguments Bundle must already be attached; a
    // fragment without arguments fails here with a NullPointerException.
    substitute.mNativeParams = (com.veltavia.homeservice.params.NativeParams) substitute.getArguments().getParcelable("/home/homeNative");
  }
}
