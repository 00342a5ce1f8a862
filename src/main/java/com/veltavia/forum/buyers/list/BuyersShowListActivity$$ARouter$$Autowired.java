/*
 * Copies routing arguments into a BuyersShowListActivity: inject casts the target and assigns the
 * intent's Parcelable extra to its public mBuyersShowParams field.
 */
package com.veltavia.forum.buyers.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.BuyersShowParams;

public class BuyersShowListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyersShowListActivity substitute = (BuyersShowListActivity)target;
    // The extra key is the route path itself, so callers must store the params under that exact
    // key; if there is no such extra, the field is set to null.
    substitute.mBuyersShowParams = (BuyersShowParams) substitute.getIntent().getParcelableExtra("/forum/buyersShow");
  }
}
