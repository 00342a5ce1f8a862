/*
 * Fills WebViewActivity's mWebViewParams from the Parcelable intent extra keyed "/base/webView"
 * whenever ARouter injection runs on that activity.
 */
package com.veltavia.coreres.ui.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.WebViewParams;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the SerializationService first; it is kept in the field, but nothing here reads the
    // extra through it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.mWebViewParams = (WebViewParams) substitute.getIntent().getParcelableExtra("/base/webView");
  }
}
