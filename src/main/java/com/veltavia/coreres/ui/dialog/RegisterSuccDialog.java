/*
 * An activity opened through the router path CorePubResPath.DIALOG_REGISTER_SUCC; it names only
 * its layout and the variable that receives RegisterSuccDialogVM.
 */
package com.veltavia.coreres.ui.dialog;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityRegisterSuccDialogBinding;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM;

/**
 * Shown once an account is registered: closes, or opens the coupon list (RegisterSuccDialogVM).
 */
@Route(path = CorePubResPath.DIALOG_REGISTER_SUCC)
public class RegisterSuccDialog extends BaseActivity<ActivityRegisterSuccDialogBinding, RegisterSuccDialogVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_succ_dialog;
    }

    @Override
    public int initVariableId() {
        // BR.viewModel is the layout variable that receives the view model.
        return BR.viewModel;
    }
}
