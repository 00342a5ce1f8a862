/*
 * Copies route arguments into a PostDetailActivity: inject reads the Parcelable intent extra
 * stored under the route path into its mPostDetailParams field.
 */
package com.veltavia.goodsdetail.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.goodsdetailservice.params.PostDetailParams;

public class PostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostDetailActivity substitute = (PostDetailActivity)target;
    // The extra key is the activity's route path itself; with no such extra, getParcelableExtra
    // yields null and the field stays null.
    substitute.mPostDetailParams = (PostDetailParams) substitute.getIntent().getParcelableExtra("/goodsDetail/postDetail");
  }
}
