/*
 * Shows an advertising dialog screen reached through an ARouter route. initParam injects the
 * routed AdvDialogParams, and initData then takes the first entity from those params, hands it to
 * the view model and loads its first cover image. If anything needed for display is missing, the
 * screen closes itself at once.
 */
package com.veltavia.coreres.ui.dialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityAdvDialogBinding;
import com.veltavia.coreres.http.entitynew.AdvDialogEntity;
import com.veltavia.coreres.router.service.params.AdvDialogParams;
import com.veltavia.coreres.ui.dialog.vm.AdvDialogVM;
import com.veltavia.coreres.utils.PubUtils;

import java.util.List;

@Route(path = CorePubResPath.PAGE_ADV_DIALOG)
public class AdvDialogActivity extends BaseActivity<ActivityAdvDialogBinding, AdvDialogVM> {
    public AdvDialogParams mAdvDialogParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_adv_dialog;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection has to happen here, before initData, because initData reads mAdvDialogParams
        // right away.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        List<AdvDialogEntity> mAdvDialogEntities = mAdvDialogParams.mAdvDialogEntities;
        if (CollectionUtils.isNotEmpty(mAdvDialogEntities)) {
            // Only the first entity of the list is shown, even when the server sent more than one.
            AdvDialogEntity entity = mAdvDialogEntities.get(0);
            viewModel.mAdvDialogEntity.set(entity);
            if (CollectionUtils.isNotEmpty(entity.firstAppCover)) {
                AdvDialogEntity.FirstAppCoverDTO dto = entity.firstAppCover.get(0);
                if (dto != null) {
                    // The method returns only after an image URL has been set, so every other path
                    // falls through to finish.
                    PubUtils.setImageUrl(binding.advImage, dto.url);
                    return;
                }
            }
        }
        // Reached when the entity list is empty, the first entity has no covers, or its first
        // cover is null. In those cases the screen closes without showing anything.
        finish();
    }
}
