/*
 * Copies the route parameter stored in the target activity's launch intent under the
 * "/goodsDetail/goodsDetail" key into its public mGoodsDetailParams field, casting it to
 * GoodsDetailParams. inject also looks up ARouter's SerializationService and keeps it in a field.
 */
package com.veltavia.goodsdetail.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

public class GoodsDetailActivity1$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity1 substitute = (GoodsDetailActivity1)target;
    substitute.mGoodsDetailParams = (GoodsDetailParams) substitute.getIntent().getParcelableExtra("/goodsDetail/goodsDetail");
  }
}
