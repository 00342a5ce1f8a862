/*
 * Fills FollowFansActivity's routed parameter. inject casts the target and reads the Parcelable
 * intent extra whose key is the route path "/forum/followFans", leaving followFansParams null when
 * the intent has no such extra.
 */
package com.veltavia.forum.followfans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.FollowFansParams;

public class FollowFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowFansActivity substitute = (FollowFansActivity)target;
    substitute.followFansParams = (FollowFansParams) substitute.getIntent().getParcelableExtra("/forum/followFans");
  }
}
