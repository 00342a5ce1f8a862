/*
 * ARouter injection for DetailListActivity: inject copies the Parcelable extra keyed by the route
 * path "/forum/buyersShowDetailList" into mBuyerShowDetailListParams, leaving it null when the
 * intent lacks that extra.
 */
package com.veltavia.forum.buyers.detaillist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.BuyerShowDetailListParams;

public class DetailListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailListActivity substitute = (DetailListActivity)target;
    substitute.mBuyerShowDetailListParams = substitute.getIntent().getParcelableExtra("/forum/buyersShowDetailList");
  }
}
