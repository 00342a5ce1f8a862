/*
 * Reads the ChooseCountryParams parcelable from the launching Intent, under the key
 * "/mine/choiceRegion", and assigns it directly to the activity's public mChooseCountryParams
 * field.
 */
package com.veltavia.mine.choiceregion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.mineservice.params.ChooseCountryParams;

public class ChoiceRegionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChoiceRegionActivity substitute = (ChoiceRegionActivity)target;
    substitute.mChooseCountryParams = (ChooseCountryParams) substitute.getIntent().getParcelableExtra("/mine/choiceRegion");
  }
}
