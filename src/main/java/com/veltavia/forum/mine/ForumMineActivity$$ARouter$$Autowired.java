/*
 * Injects the route parameters into ForumMineActivity by casting the target and reading the
 * ForumMineParams parcelable stored under the route path as its extra key. It also fetches
 * ARouter's serialization service.
 */
package com.veltavia.forum.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumMineParams;

public class ForumMineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumMineActivity substitute = (ForumMineActivity)target;
    substitute.forumMineParams = (ForumMineParams) substitute.getIntent().getParcelableExtra("/forum/forumMine");
  }
}
