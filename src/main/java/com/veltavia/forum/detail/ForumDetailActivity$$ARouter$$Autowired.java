/*
 * Fills ForumDetailActivity.forumDetailParams from the launching Intent when ARouter.inject runs
 * on that activity, reading the Parcelable extra stored under the route path as its key.
 */
package com.veltavia.forum.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumDetailParams;

public class ForumDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumDetailActivity substitute = (ForumDetailActivity)target;
    // Yields null when the Intent carries no extra under that key.
    substitute.forumDetailParams = (ForumDetailParams) substitute.getIntent().getParcelableExtra("/forum/forumDetail");
  }
}
