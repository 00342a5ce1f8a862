/*
 * Fills ForumEditActivity's forumEditParams from the Parcelable intent extra keyed by the route
 * path; the activity triggers it through ARouter inject in initParam.
 */
package com.veltavia.forum.edits;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ForumEditParams;

public class ForumEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumEditActivity substitute = (ForumEditActivity)target;
    // A missing extra leaves the field null, which initData tolerates.
    substitute.forumEditParams = (ForumEditParams) substitute.getIntent().getParcelableExtra("/forum/forumEdit");
  }
}
