/*
 * Fills a ForumSearchResultActivity's search parameters from the Intent that launched it, as the
 * ARouter inject step for that activity.
 */
package com.veltavia.forum.forumsearch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumSearchResultParams;

public class ForumSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumSearchResultActivity substitute = (ForumSearchResultActivity)target;
    // The extra key is the route path itself; when the Intent carries no such extra,
    // getParcelableExtra returns null and the field is left null.
    substitute.forumSearchResultParams = (com.veltavia.forumservice.params.ForumSearchResultParams)substitute.getIntent().getParcelableExtra("/forum/forumSearchResult");
  }
}
