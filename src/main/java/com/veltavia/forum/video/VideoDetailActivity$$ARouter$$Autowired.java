/*
 * Copies the route's Parcelable extra into VideoDetailActivity.videoDetailParams when ARouter
 * injects the activity, after fetching the serialization service through ARouter.
 */
package com.veltavia.forum.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.VideoDetailParams;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    // The extra's key is the route path string, and an intent without it leaves videoDetailParams
    // null.
    substitute.videoDetailParams = substitute.getIntent().getParcelableExtra("/forum/videoDetail");
  }
}
