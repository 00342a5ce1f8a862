/*
 * Copies the ZipPaymentParams parcelable stored under the intent extra "/payment/zip" into
 * ZipActivity.mZipPaymentParams when ZipActivity.initParam calls ARouter inject.
 */
package com.veltavia.pay.zip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.payservice.params.ZipPaymentParams;

public class ZipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZipActivity substitute = (ZipActivity)target;
    // When the intent lacks that extra, getParcelableExtra returns null and the field is set to
    // null.
    substitute.mZipPaymentParams = (ZipPaymentParams) substitute.getIntent().getParcelableExtra("/payment/zip");
  }
}
