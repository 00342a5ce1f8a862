/*
 * Fills ChangeCoverActivity's changeCoverParams field from the launching intent. inject looks up
 * the router's serialization service, casts the target to the activity and reads the parcelable
 * extra.
 */
package com.veltavia.forum.mine.cover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ChangeCoverParams;

public class ChangeCoverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeCoverActivity substitute = (ChangeCoverActivity)target;
    // The extra key is the route path, matching the @Autowired name on the field; if that extra is
    // absent, the field is set to null.
    substitute.changeCoverParams = (ChangeCoverParams) substitute.getIntent().getParcelableExtra("/forum/changeCover");
  }
}
