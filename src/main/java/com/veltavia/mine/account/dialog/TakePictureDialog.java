/*
 * Bottom sheet offering to take a photo, choose an existing picture or cancel, with each tap
 * reported to a listener. Handlers are attached in initViews right after the views are found. None
 * of the taps closes the dialog here, so the listener decides when to dismiss it.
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
 * 选择图片方式
 */
public class TakePictureDialog extends BaseDialog {

    private TextView mTakePhoto, mTakePhotoExist;
    private TextView mCancel;
    private ITakePictureListener mTakePictureListener;

    public TakePictureDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_take_picture_dialog);
    }

    @Override
    protected void initViews() {
        mTakePhoto = findViewById(R.id.takePhoto);
        mTakePhotoExist = findViewById(R.id.takePhotoExist);
        mCancel = findViewById(R.id.cancel);

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open. The same holds
                // for the other two buttons.
                if (mTakePictureListener != null) {
                    mTakePictureListener.onClickTakePicture();
                }
            }
        });

        mTakePhotoExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakePictureListener != null) {
                    mTakePictureListener.onClickChooseExisting();
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is also passed to the listener, and the dialog is not dismissed in this
                // class.
                if (mTakePictureListener != null) {
                    mTakePictureListener.onClickCancel();
                }
            }
        });

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * The handlers read this field at click time, so setting it after the dialog is shown still
     * takes effect.
     */
    public void setTakePictureListener(ITakePictureListener takePictureListener) {
        this.mTakePictureListener = takePictureListener;
    }

    public interface ITakePictureListener {
        void onClickTakePicture();

        void onClickChooseExisting();

        void onClickCancel();
    }

}
