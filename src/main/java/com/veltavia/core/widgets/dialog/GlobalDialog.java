/*
 * Shows a centered alert with a title, content text and either one button or a left/right pair,
 * switched by toggling two button rows. Each button calls the matching IGlobalInterface method, if
 * one is set, and then dismisses. Every dismissal reaches ICancelListener. The back key is gated
 * by mCanCancel and outside taps are disabled. The views are looked up in initViews during the
 * superclass constructor, so the setters work as soon as construction ends.
 */
package com.veltavia.core.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavia.core.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GlobalDialog extends BaseDialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {

    /**
     * These view fields must stay without initializers, because an initializer would run after
     * initViews and erase the lookups.
     */
    private TextView mButtonLeft;
    private TextView mButtonRight;
    private LinearLayout mBtnParent2;
    private LinearLayout mBtnParent1;
    private TextView mButtonDialog;
    private TextView mTitle;
    private TextView mContent;
    /**
     * While false, the back key cannot close the dialog; only the two-argument constructor and
     * setCanCancel change it.
     */
    private boolean mCanCancel = false;
    private ICancelListener mCancelListener;
    private IGlobalInterface mGlobalInterface;

    public GlobalDialog(Context context) {
        super(context, R.layout.layout_global_dialog);
    }

    public GlobalDialog(Context context, boolean canCancel) {
        super(context, R.layout.layout_global_dialog);
        this.mCanCancel = canCancel;
    }

    @Override
    protected void initViews() {
        mButtonLeft = findViewById(R.id.dialog_button_left);
        mButtonRight = findViewById(R.id.dialog_button_right);
        mButtonDialog = findViewById(R.id.dialog_button);
        mTitle = findViewById(R.id.dialog_title);
        mContent = findViewById(R.id.dialog_content);
        mBtnParent1 = findViewById(R.id.btnParent1);
        mBtnParent2 = findViewById(R.id.btnParent2);
        // Being cancelable would let the back key close the dialog, so onKey consumes that key
        // while mCanCancel is false.
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        // Fixed 333dp width converted to pixels for the current screen, with the height following
        // the content.
        setDialogSize(AutoSizeUtils.dp2px(getContext(), 333), ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(this);
        // Replaces the true that BaseDialog set just before calling this hook.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    protected void initListeners() {
        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it can still read the dialog's views;
                // dismiss then triggers onDismiss and the cancel listener.
                if (mGlobalInterface != null)
                    mGlobalInterface.onClickLeftBtn();
                dismiss();
            }
        });
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGlobalInterface != null)
                    mGlobalInterface.onClickRightBtn();
                dismiss();
            }
        });
        mButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGlobalInterface != null)
                    mGlobalInterface.onClickBtn();
                dismiss();
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, e.g. BACK with mCanCancel false keeps the dialog open;
        // other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK && !mCanCancel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Does not call BaseDialog.onDismiss, so the keyboard hiding there is skipped for this
        // dialog; the listener fires on every dismissal, not only on cancels.
        if (mCancelListener != null)
            mCancelListener.onCancel();
    }

    public void setCancelListener(ICancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setCanCancel(boolean canCancel) {
        this.mCanCancel = canCancel;
    }

    public void setButtonLeft(String text) {
        // The null check matters only if the layout lacks this id.
        if (mButtonLeft != null)
            mButtonLeft.setText(text);
    }

    public void setButtonRight(String text) {
        if (mButtonRight != null)
            mButtonRight.setText(text);
    }

    public void setButton(String text) {
        if (mButtonDialog != null)
            mButtonDialog.setText(text);
    }

    public void setTitle(String text) {
        if (mTitle != null)
            mTitle.setText(text);
    }

    public void setTitleVisibility(int visibility) {
        if (mTitle != null)
            mTitle.setVisibility(visibility);
    }

    public void setContent(String text) {
        if (mContent != null)
            mContent.setText(text);
    }

    public void setContent(Spanned text) {
        if (mContent != null)
            mContent.setText(text);
    }

    public void setSingleBtnMode() {
        // Hides btnParent1 and shows btnParent2; unlike the text setters, these mode switches have
        // no null check.
        mBtnParent1.setVisibility(View.GONE);
        mBtnParent2.setVisibility(View.VISIBLE);
    }

    public void setDoubleBtnMode() {
        mBtnParent1.setVisibility(View.VISIBLE);
        mBtnParent2.setVisibility(View.GONE);
    }

    public TextView getButtonLeft() {
        return mButtonLeft;
    }

    public TextView getButtonRight() {
        return mButtonRight;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getContent() {
        return mContent;
    }

    public void setGlobalInterface(IGlobalInterface globalInterface) {
        this.mGlobalInterface = globalInterface;
    }

    public interface IGlobalInterface {
        void onClickBtn();

        void onClickLeftBtn();

        void onClickRightBtn();
    }

    public interface ICancelListener {
        void onCancel();
    }
}
