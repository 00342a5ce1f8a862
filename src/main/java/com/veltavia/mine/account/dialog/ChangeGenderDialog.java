/*
 * Bottom sheet with three gender choices and a cancel button. Each choice is forwarded to the
 * registered listener and then closes the dialog, while cancel only closes it. Views are looked up
 * in initViews and handlers are attached in initListeners, so the handlers depend on those fields
 * already being set.
 */
package com.veltavia.mine.account.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.mine.R;

/**
 * 更换性别
 */
public class ChangeGenderDialog extends BaseDialog {

    private TextView mGenderMale, mGenderFemale, mGenderOther;
    private TextView mCancel;
    private IChangeGenderListener mChangeGenderListener;

    public ChangeGenderDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_change_gender);
    }

    @Override
    protected void initViews() {
        mGenderMale = findViewById(R.id.genderMale);
        mGenderFemale = findViewById(R.id.genderFemale);
        mGenderOther = findViewById(R.id.genderOther);
        mCancel = findViewById(R.id.cancel);

        // Back-key dismissal is allowed, and like cancel it gives the listener no callback.
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a choice does nothing and the dialog stays open. The same
                // holds for the other two choices.
                if (mChangeGenderListener != null) {
                    mChangeGenderListener.onGenderMale();
                    dismiss();
                }
            }
        });
        mGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChangeGenderListener != null) {
                    mChangeGenderListener.onGenderFemale();
                    dismiss();
                }
            }
        });
        mGenderOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChangeGenderListener != null) {
                    mChangeGenderListener.onGenderOther();
                    dismiss();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener, so the listener is not
                // told that no choice was made.
                dismiss();
            }
        });
    }

    /**
     * The handlers read this field at click time, so it can be set at any point before a tap.
     */
    public void setChangeGenderListener(IChangeGenderListener changeGenderListener) {
        this.mChangeGenderListener = changeGenderListener;
    }

    public interface IChangeGenderListener {
        void onGenderMale();

        void onGenderFemale();

        void onGenderOther();
    }

}
