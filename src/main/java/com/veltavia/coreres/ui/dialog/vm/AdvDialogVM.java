/*
 * Turns taps on the dialog into actions on the entity held in mAdvDialogEntity. The close button
 * finishes the dialog. An image tap passes the entity's popupEvent to eventHandle, or finishes
 * when no entity is set. eventHandle tests the event kinds in a fixed order and returns after the
 * first match.
 */
package com.veltavia.coreres.ui.dialog.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.entitynew.AdvDialogEntity;
import com.veltavia.coreres.ui.dialog.enums.EventType;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.mineservice.MineServiceProvider;

public class AdvDialogVM extends BaseViewModel {

    public ObservableParcelable<AdvDialogEntity> mAdvDialogEntity = new ObservableParcelable<>();

    public AdvDialogVM() {

    }

    public void onClickClose(View view) {
        finish();
    }

    public void onClickAdvImage(View view) {
        AdvDialogEntity advDialogEntity = mAdvDialogEntity.get();
        // With no entity set yet, the tap only closes the dialog.
        if (advDialogEntity != null) {
            eventHandle(advDialogEntity.popupEvent);
        } else {
            finish();
        }
    }

    public void eventHandle(String popupEvent) {
        if (EventType.isRegisterEvent(popupEvent)) {
            // A logged-in user gets no login prompt, but the dialog still closes.
            if (!AppStore.isLogin()) {
                LoginServiceProvider.INSTANCE.auth();
            }
            finish();
            return;
        }
        if (EventType.isCouponListEvent(popupEvent)) {
            MineServiceProvider.INSTANCE.startCoupons();
            finish();
            return;
        }
        // An event that matches none of the three checks leaves the dialog open.
        if (EventType.isCloseEvent(popupEvent)) {
            finish();
        }
    }
}
