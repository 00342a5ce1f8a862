/*
 * Fills StatusActivity.mStatusParams from the parcelable extra "/base/status" of the current
 * intent. StatusActivity.initParam runs it through ARouter.inject, and when the extra is absent
 * the field becomes null.
 */
package com.veltavia.coreres.ui.status;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.StatusParams;

public class StatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StatusActivity substitute = (StatusActivity)target;
    substitute.mStatusParams = substitute.getIntent().getParcelableExtra("/base/status");
  }
}
