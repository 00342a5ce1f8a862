/*
 * Shows a cancelable dialog built from its layout, centered, 333 dp wide and as tall as its
 * content; tapping the button with id btnParent2 closes it.
 */
package com.veltavia.mine.address1.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.mine.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NationalIdDialog extends BaseDialog {

    public NationalIdDialog(@NonNull Context context) {
        super(context, R.layout.layout_national_id_dialog);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btnParent2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        // AutoSizeUtils turns 333 dp into pixels for the current screen density, so the width
        // scales with the device while WRAP_CONTENT lets the layout set the height.
        setDialogSize(AutoSizeUtils.dp2px(getContext(), 333f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {

    }
}
