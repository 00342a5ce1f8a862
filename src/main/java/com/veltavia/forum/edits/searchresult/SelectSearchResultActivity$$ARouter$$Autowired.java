/*
 * Fills a SelectSearchResultActivity's search parameters from its current intent whenever ARouter
 * injection runs on it.
 */
package com.veltavia.forum.edits.searchresult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;

public class SelectSearchResultActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the serialization service through ARouter navigation on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SelectSearchResultActivity, or the cast throws ClassCastException.
    SelectSearchResultActivity substitute = (SelectSearchResultActivity)target;
    // The extra key is the activity's route path; getParcelableExtra returns null when the intent
    // lacks it.
    substitute.mSearchResultParams = (ForumSelectSearchResultParams) substitute.getIntent().getParcelableExtra("/forum/forumEditSearchSelectProduct");
  }
}
