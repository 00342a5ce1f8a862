/*
 * Provides two click handlers bound to views: one sends the user to the system notification
 * settings for this app when its notifications are disabled, and one hides the clicked view's
 * parent container.
 */
package com.veltavia.order.status1.vm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.order.status1.model.OrderStatus1Model;

public class OrderStatus1VM extends BaseViewModel {
    private OrderStatus1Model mModel;

    public OrderStatus1VM() {
        mModel = new OrderStatus1Model();
    }

    public void onClickOpenNotify(View view) {
        // Does nothing when notifications are already enabled, so a click after they are allowed
        // opens no screen.
        if (!NotificationUtils.areNotificationsEnabled()) {
            String packageName = AppUtils.getAppPackageName();
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package name goes under both a plain key and the platform's extra key, together
            // with the app's uid, in one intent.
            localIntent.putExtra("app_package", packageName);
            localIntent.putExtra("app_uid", AppUtils.getAppUid(packageName));
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            ActivityUtils.startActivity(localIntent);
        }
    }

    /**
     * Hides the whole parent rather than the clicked view; the cast requires that parent to be a
     * ViewGroup.
     */
    public void onClickCloseNotify(View view) {
        ((ViewGroup)view.getParent()).setVisibility(View.GONE);
    }
}
