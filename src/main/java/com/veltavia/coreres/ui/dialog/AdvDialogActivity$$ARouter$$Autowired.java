/*
 * Fills the target AdvDialogActivity's fields from its launching Intent when ARouter injection is
 * requested for it.
 */
package com.veltavia.coreres.ui.dialog;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.router.service.params.AdvDialogParams;

public class AdvDialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AdvDialogActivity substitute = (AdvDialogActivity) target;
        Intent __intent = substitute.getIntent();
        // Reads the Parcelable stored under the key "/base/advDialog"; if the Intent has no such
        // extra, getParcelableExtra gives null and the field is set to null.
        substitute.mAdvDialogParams = (AdvDialogParams) __intent.getParcelableExtra("/base/advDialog");
    }
}
