/*
 * Fills ReviewsActivity.mReviewsParams from the launching Intent. ARouter calls inject with the
 * activity, which reads the Parcelable extra under key "/order/reviews" and casts it to
 * ReviewsParams; if the extra is missing, the field is left null.
 */
package com.veltavia.order.reviews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.orderservice.params.ReviewsParams;

public class ReviewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewsActivity substitute = (ReviewsActivity)target;
    substitute.mReviewsParams = (ReviewsParams) substitute.getIntent().getParcelableExtra("/order/reviews");
  }
}
