/*
 * Fills AuthActivity.mAuthParams from the Parcelable extra that the launching intent stores under
 * the key "/login/auth". AuthActivity.initParam starts this through ARouter.inject.
 */
package com.veltavia.login.auth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.loginservice.params.AuthParams;

public class AuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthActivity substitute = (AuthActivity)target;
    // getParcelableExtra returns null when the extra is missing, so mAuthParams can be null, and
    // AuthActivity checks for that before each use.
    substitute.mAuthParams = (AuthParams) substitute.getIntent().getParcelableExtra("/login/auth");
  }
}
