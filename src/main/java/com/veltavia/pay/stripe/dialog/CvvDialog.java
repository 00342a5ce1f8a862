/*
 * Shows a centred dialog that the security code sheet opens from its help view; it is 333 dp wide,
 * as tall as its content, cancelable, and it closes when its button is tapped.
 */
package com.veltavia.pay.stripe.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.pay.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CvvDialog extends BaseDialog {

    private View mDialogButton;

    public CvvDialog(@NonNull Context context) {
        super(context, R.layout.layout_cvv_dialog);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initViews() {
        mDialogButton = findViewById(R.id.dialogButton);
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        // dp2px converts 333 dp to pixels for the device density, so the width keeps the same
        // physical size on different screens.
        setDialogSize(AutoSizeUtils.dp2px(getContext(), 333), RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
