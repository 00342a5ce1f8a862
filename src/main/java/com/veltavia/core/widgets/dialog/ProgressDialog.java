/*
 * Shows a loading animation, which Glide loads into the dialog's image view. Whether the back key
 * can close the dialog follows mCanCancel, outside touches follow the constructor argument, and
 * any dismissal notifies IProgressCancelListener.
 */
package com.veltavia.core.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veltavia.core.R;

import java.lang.ref.WeakReference;

/**
 * 进度查询弹窗
 */

public class ProgressDialog extends BaseDialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {
    private boolean mCanCancel;
    private IProgressCancelListener mProgressCancelListener;
    private ImageView mProgressLoadingLogo;


    public ProgressDialog(Context context, boolean canCancel) {
        super(new WeakReference<>(context).get(), R.style.ProgressDialog, R.layout.layout_progress_dialog);
        this.mCanCancel = canCancel;
        // Needed because initListeners ran inside the superclass constructor while mCanCancel was
        // still false, so it turned outside-touch cancelling off.
        setCanceledOnTouchOutside(canCancel);
    }



    /**
     * Affects the back key only. Outside-touch cancelling keeps the value given to the
     * constructor.
     */
    public void setCanCancel(boolean canCancel) {
        this.mCanCancel = canCancel;
    }

    @Override
    protected void initViews() {
        mProgressLoadingLogo = findViewById(R.id.progress_loading_logo);
    }

    @Override
    protected void initListeners() {
        setOnDismissListener(this);
        // mCanCancel is always false at this point, since the constructor assigns it only after
        // the superclass constructor returns.
        setCanceledOnTouchOutside(mCanCancel);
        setOnKeyListener(this);
        Glide.with(getContext())
                .load(R.drawable.ic_loading_progress)
                .into(mProgressLoadingLogo);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes BACK while mCanCancel is false so the dialog stays open; other keys are left
        // alone.
        return keyCode == KeyEvent.KEYCODE_BACK && !mCanCancel;
    }

    public void setProgressCancelListener(IProgressCancelListener progressCancelListener) {
        this.mProgressCancelListener = progressCancelListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires on every dismissal; BaseDialog's keyboard hiding is not called here.
        if (mProgressCancelListener != null)
            mProgressCancelListener.onCancel();
    }

    public interface IProgressCancelListener {
        void onCancel();
    }
}
