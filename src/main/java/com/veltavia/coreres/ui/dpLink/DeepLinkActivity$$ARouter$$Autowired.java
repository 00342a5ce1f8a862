/*
 * Fills DeepLinkActivity.deepLinkParams from the parcelable extra "/base/deepLink" of the
 * activity's current intent, the key named in the field's @Autowired annotation.
 */
package com.veltavia.coreres.ui.dpLink;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.DeepLinkParams;

public class DeepLinkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DeepLinkActivity, or this cast throws ClassCastException.
    DeepLinkActivity substitute = (DeepLinkActivity)target;
    substitute.deepLinkParams = substitute.getIntent().getParcelableExtra("/base/deepLink");
  }
}
