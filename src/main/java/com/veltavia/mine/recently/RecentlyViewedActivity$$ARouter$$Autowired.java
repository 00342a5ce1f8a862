/*
 * Fills RecentlyViewedActivity's route parameters: inject casts the target to that activity and
 * reads mViewHistoryParams as a Parcelable intent extra whose key is the route path itself.
 */
package com.veltavia.mine.recently;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.ViewHistoryParams;

public class RecentlyViewedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecentlyViewedActivity substitute = (RecentlyViewedActivity)target;
    substitute.mViewHistoryParams = (ViewHistoryParams) substitute.getIntent().getParcelableExtra("/mine/viewHistory");
  }
}
