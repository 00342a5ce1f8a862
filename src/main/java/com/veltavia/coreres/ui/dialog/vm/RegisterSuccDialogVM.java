/*
 * Gives three click handlers that each finish the screen; onClickCheck also starts the coupon list
 * after finish has been requested.
 */
package com.veltavia.coreres.ui.dialog.vm;

import android.view.View;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.mineservice.MineServiceProvider;

public class RegisterSuccDialogVM extends BaseViewModel {


    public void onClickClose(View view) {
        finish();
    }

    public void onClickOk(View view) {
        finish();
    }

    public void onClickCheck(View view) {
        finish();
        MineServiceProvider.INSTANCE.startCoupons();
    }

}
