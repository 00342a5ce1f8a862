/*
 * Fills RegisterActivity.email with the intent's string extra whose key is "/login/register" when
 * ARouter injects the activity, after looking up ARouter's SerializationService.
 */
package com.veltavia.login.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.email = substitute.getIntent().getStringExtra("/login/register");
  }
}
