/*
 * Runs when ARouter injects a WebPageActivity: it reads the Parcelable extra keyed
 * "/base/webViewPage" from the launching Intent into mWebViewParams, and also looks up ARouter's
 * SerializationService.
 */
package com.veltavia.coreres.ui.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.WebViewParams;

public class WebPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebPageActivity substitute = (WebPageActivity)target;
    // Leaves the field null when the Intent has no extra under this key.
    substitute.mWebViewParams = substitute.getIntent().getParcelableExtra("/base/webViewPage");
  }
}
