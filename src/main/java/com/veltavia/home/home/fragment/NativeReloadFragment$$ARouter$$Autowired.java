/*
 * Fills the route parameters of a NativeReloadFragment from its arguments bundle.
 */
package com.veltavia.home.home.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.homeservice.params.NativeParams;

public class NativeReloadFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NativeReloadFragment substitute = (NativeReloadFragment)target;
    // The arguments bundle must exist, since getArguments() is used without a check. The
    // NativeParams is read under the key "/home/homeNative".
    substitute.mNativeParams = (NativeParams) substitute.getArguments().getParcelable("/home/homeNative");
  }
}
