/*
 * Copies the Parcelable extra stored under "/forum/forumTag" in the launching Intent into
 * ForumTagListActivity.forumTagParams when ARouter injects into it.
 */
package com.veltavia.forum.forumtag;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumTagParams;

public class ForumTagListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumTagListActivity substitute = (ForumTagListActivity)target;
    // If the extra is absent, the field is left null.
    substitute.forumTagParams = (ForumTagParams)substitute.getIntent().getParcelableExtra("/forum/forumTag");
  }
}
