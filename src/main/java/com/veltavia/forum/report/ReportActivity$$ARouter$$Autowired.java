/*
 * Copies the route's Parcelable extra into ReportActivity.mReportParams when ARouter injects the
 * activity, after first fetching the serialization service through ARouter.
 */
package com.veltavia.forum.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.forumservice.params.ReportParams;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    // The key is the route path; an intent without this extra leaves mReportParams null, and
    // ReportVM then submits nothing.
    substitute.mReportParams = substitute.getIntent().getParcelableExtra("/forum/forumReport");
  }
}
