/*
 * Injects the launch parameter into GoodsReviewsActivity by reading the Parcelable extra stored
 * under the route path string and assigning it to the activity's public mGoodsReviewParams field.
 */
package com.veltavia.goodsdetail.goodsreviews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.GoodsReviewParams;

public class GoodsReviewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every injection, but no step here uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsReviewsActivity substitute = (GoodsReviewsActivity)target;
    // The intent key is the same string as the route path, so callers must put the
    // GoodsReviewParams Parcelable under that exact key or the field stays null.
    substitute.mGoodsReviewParams = (GoodsReviewParams) substitute.getIntent().getParcelableExtra("/goodsDetail/goodsReviews");
  }
}
