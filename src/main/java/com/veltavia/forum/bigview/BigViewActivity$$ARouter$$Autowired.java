/*
 * ARouter injection for BigViewActivity: inject casts the target and copies the Parcelable extra
 * stored under the route path "/forum/bigView" into bigViewParams, which stays null when the
 * intent lacks that extra.
 */
package com.veltavia.forum.bigview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.BigViewParams;

public class BigViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigViewActivity substitute = (BigViewActivity)target;
    substitute.bigViewParams = substitute.getIntent().getParcelableExtra("/forum/bigView");
  }
}
