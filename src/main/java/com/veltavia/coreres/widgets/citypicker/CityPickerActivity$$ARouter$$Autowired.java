package com.veltavia.coreres.widgets.citypicker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.CityPickerParams;

/**
 * Called through ARouter's inject(); it fills CityPickerActivity fields from its launch intent.
 */
public class CityPickerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityPickerActivity substitute = (CityPickerActivity)target;
    // Read from the parcelable extra keyed "/base/cityPicker" (the key CorePubResServiceImpl writes); the field is null if that extra is
    // absent.
    substitute.mCityPickerParams = (CityPickerParams) substitute.getIntent().getParcelableExtra("/base/cityPicker");
  }
}
