/*
 * Copies the goods-detail parameters that were passed to GoodsDetailActivity into its
 * mGoodsDetailParams field. ARouter does this when it calls inject, reading a Parcelable Intent
 * extra stored under the route path key.
 */
package com.veltavia.goodsdetail.redetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    // The extra key must match the key the sender used. If the Intent has no such extra,
    // getParcelableExtra returns null and the field becomes null.
    substitute.mGoodsDetailParams = substitute.getIntent().getParcelableExtra("/goodsDetail/goodsDetail");
  }
}
