/*
 * Shows a centered, cancelable prompt asking the user to turn on notifications. initViews binds
 * the two buttons and sizes the window, and initListeners wires them, so initListeners relies on
 * initViews having run first or the button fields are still null. Either button closes the dialog,
 * but the open button first sends the user to this app's notification settings, and only when
 * notifications are currently off.
 */
package com.veltavia.coreres.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NotificationEnableDialog extends BaseDialog {
    private View close;
    private TextView open;

    public NotificationEnableDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog, R.layout.layout_notifycation);
    }

    @Override
    protected void initViews() {
        close = findViewById(R.id.close);
        open = findViewById(R.id.open);
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        // The width is fixed at 290 dp converted to pixels for this context, and the height
        // follows the content.
        setDialogSize(AutoSizeUtils.dp2px(getContext(), 290), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When notifications are already on, no settings screen opens and the tap only
                // dismisses.
                if (!NotificationUtils.areNotificationsEnabled()) {
                    String packageName = AppUtils.getAppPackageName();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The package name is put under the older app_package and app_uid keys and
                    // under the standard Settings.EXTRA_APP_PACKAGE key, so the settings screen
                    // can find the app whichever key it reads.
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", AppUtils.getAppUid(packageName));
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                    ActivityUtils.startActivity(intent);
                }
                dismiss();
            }
        });
    }
}
