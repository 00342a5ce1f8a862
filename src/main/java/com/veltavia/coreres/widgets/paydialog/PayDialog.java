/*
 * Shows a bottom-anchored dialog where the user picks one of two payment options and gets the
 * choice back as an int on confirm. initViews binds the views, pre-selects the zfbPay option and
 * sizes the window. initListeners makes the two option rows exclusive: each updates mDefPayMethod
 * and flips both images' selected states. The confirm button passes the current value to the
 * optional listener and then dismisses.
 */
package com.veltavia.coreres.widgets.paydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;

import me.jessyan.autosize.utils.ScreenUtils;

public class PayDialog extends BaseDialog {

    private ImageView mClose;
    private FrameLayout mWxPay;
    private ImageView mWxPayPic;
    private FrameLayout mZfbPay;
    private ImageView mZfbPic;
    private TextView mConform;

    private IPayMethodListener mPayMethodListener;

    /**
     * Code passed to onPayMethod: 0 when the zfbPay row is chosen, 1 for wxPay.
     */
    private int mDefPayMethod = 0; // 默认支付宝

    public PayDialog(Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_pay_dialog);
    }

    @Override
    protected void initViews() {
        mClose = findViewById(R.id.close);
        mWxPay = findViewById(R.id.wxPay);
        mWxPayPic = findViewById(R.id.wxPayPic);
        mZfbPay = findViewById(R.id.zfbPay);
        mZfbPic = findViewById(R.id.zfbPic);
        mConform = findViewById(R.id.conform);

        // These starting states must match mDefPayMethod's initial 0, or the highlighted option
        // would differ from the one reported if the user confirms without tapping.
        mWxPayPic.setSelected(false);
        mZfbPic.setSelected(true);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        // Integer division runs before the multiply, so the height is truncated. For example, a
        // second screen-size entry of 2340 gives 2340 / 5 = 468, then 468 * 3 = 1404.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenSize(getContext())[1] / 5 * 3));
    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefPayMethod = 1;

                // Both images are set on every tap so only one option shows as selected.
                mWxPayPic.setSelected(true);
                mZfbPic.setSelected(false);
            }
        });
        mZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefPayMethod = 0;

                mWxPayPic.setSelected(false);
                mZfbPic.setSelected(true);
            }
        });
        mConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Without one, confirm only closes the dialog, and the
                // callback always runs before dismissal.
                if (mPayMethodListener != null) {
                    mPayMethodListener.onPayMethod(mDefPayMethod);
                }

                dismiss();
            }
        });
    }

    /**
     * The listener is read only when confirm is tapped, so it can be set before or after the
     * dialog is shown.
     */
    public void setPayMethodListener(IPayMethodListener payMethodListener) {
        this.mPayMethodListener = payMethodListener;
    }

    public interface IPayMethodListener {
        void onPayMethod(int payMethod);
    }
}
