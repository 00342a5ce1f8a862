/*
 * Bottom sheet that lets the user pick PayPal, Stripe or Zip as the payment type and reports the
 * pick through IModifyPaymentListener. setData stores the current type, a Zip support code and Zip
 * details, then lays out the Zip row for that code. changeUI then marks the selected icon and
 * notifies the listener, which also happens on each row click before the dialog closes. The Zip
 * code drives most branches: 1 makes Zip selectable and describes its instalments, 2 hides the Zip
 * row, and 3 shows it disabled with an info popup on its title.
 */
package com.veltavia.order.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ZipInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.order.R;
import com.veltavia.order.enums.PaymentTypeEnum;

/**
 * 修改支付弹窗
 */
public class ModifyPaymentDialog extends BaseDialog {

    private ImageView mPaypalPayment;
    private ImageView mStripePayment;
    private ImageView mZipPayment;
    /**
     * The original Zip icon is kept so that code 1 can restore it after code 3 or changeUI has set
     * the disabled image.
     */
    private Drawable mZipPaymentDrawable;
    private View mZipPaymentParent;
    private View mStripePaymentParent;
    private View mPaypalPaymentParent;
    private View mDisableView;
    private TextView mZipPaymentTitle;
    private TextView mZipPaymentTitleInfo;
    private PaymentTypeEnum mPaymentTypeEnum;
    /**
     * Zip support code: 1 available, 2 hidden, 3 shown but disabled. With any other value, none of
     * the layout branches in setData run, and changeUI shows the disabled icon.
     */
    private int mIsSupportZip;
    private ZipInfoEntity mZipInfo;

    private IModifyPaymentListener mIModifyPaymentListener;

    public ModifyPaymentDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_modify_payment);
    }

    @Override
    protected void initViews() {
        mPaypalPayment = findViewById(R.id.paypalPayment);
        mStripePayment = findViewById(R.id.stripePayment);
        mZipPayment = findViewById(R.id.zipPayment);
        mZipPaymentDrawable = mZipPayment.getDrawable();
        mZipPaymentParent = findViewById(R.id.zipPaymentParent);
        mStripePaymentParent = findViewById(R.id.stripePaymentParent);
        mPaypalPaymentParent = findViewById(R.id.paypalPaymentParent);
        mDisableView = findViewById(R.id.disableView);
        mZipPaymentTitle = findViewById(R.id.zipPaymentTitle);
        mZipPaymentTitleInfo = findViewById(R.id.zipPaymentTitleInfo);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mStripePaymentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment row click sets the type, refreshes the icons, notifies the listener
                // and then closes the dialog.
                mPaymentTypeEnum = PaymentTypeEnum.STRIPE;
                changeUI();
                dismiss();
            }
        });

        mPaypalPaymentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaymentTypeEnum = PaymentTypeEnum.PAYPAL;
                changeUI();
                dismiss();
            }
        });

        mZipPaymentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the Zip row do nothing unless Zip is available, so the selection cannot
                // move to a disabled method.
                if (mIsSupportZip != 1) {
                    return;
                }
                mPaymentTypeEnum = PaymentTypeEnum.ZIP;
                changeUI();
                dismiss();
            }
        });

        mZipPaymentTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 opens a web page under ServerApi.mHostH5. Code 3 explains the limits in a
                // one-button dialog filled with mZipInfo's minimum and maximum amounts. Code 2
                // does nothing.
                if (mIsSupportZip == 1) {
                    WebViewParams webViewParams = new WebViewParams();
                    webViewParams.url = ServerApi.mHostH5 + "policy?id=1679369687020Wzc0MQTq";
                    webViewParams.title = StringUtils.getString(R.string.str_payment_zip_title);
                    webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
                    CorePubResServiceProvider.INSTANCE.startWebView(webViewParams);
                } else if (mIsSupportZip == 3) {
                    GlobalDialog globalDialog = new GlobalDialog(getContext());
                    globalDialog.setTitleVisibility(View.GONE);
                    globalDialog.setSingleBtnMode();
                    globalDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
                    String content = StringUtils.format(StringUtils.getString(R.string.str_zip_payment_info), mZipInfo.displayMinAmount, mZipInfo.displayMaxAmount);
                    globalDialog.setContent(content);
                    globalDialog.getContent().setGravity(Gravity.CENTER);
                    // The callbacks are left empty, so the popup triggers no follow-up action
                    // here.
                    globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {

                        }

                        @Override
                        public void onClickBtn() {

                        }
                    });
                    globalDialog.show();
                }
            }
        });
    }

    /**
     * The icons follow mPaymentTypeEnum through their selected state. When Zip is not available,
     * its icon is swapped for the disabled image instead of being unselected. The listener
     * receives the type on every call, including the one made from setData.
     */
    private void changeUI() {
        mPaypalPayment.setSelected(mPaymentTypeEnum == PaymentTypeEnum.PAYPAL);
        mStripePayment.setSelected(mPaymentTypeEnum == PaymentTypeEnum.STRIPE);
        if (mIsSupportZip == 1) {
            mZipPayment.setSelected(mPaymentTypeEnum == PaymentTypeEnum.ZIP);
        } else {
            mZipPayment.setImageResource(R.mipmap.ic_black_check_disable);
        }

        if (mIModifyPaymentListener != null) {
            mIModifyPaymentListener.onModify(mPaymentTypeEnum);
        }
    }

    /**
     * Relies on the views looked up in initViews, so those must exist first. zipInfoEntity is read
     * for codes 1 and 3, so it must be non-null there. A listener set after this call misses the
     * onModify that changeUI sends at its end.
     */
    public void setData(PaymentTypeEnum paymentTypeEnum, int isSupportZip, ZipInfoEntity zipInfoEntity) {
        this.mPaymentTypeEnum = paymentTypeEnum;
        this.mIsSupportZip = isSupportZip;
        this.mZipInfo = zipInfoEntity;
        String title = StringUtils.getString(R.string.str_payment_zip_installment_title);
        String content = StringUtils.getString(R.string.str_payment_zip_installment_info);
        if (mIsSupportZip == 1) {
            mZipPaymentParent.setVisibility(View.VISIBLE);
            mDisableView.setVisibility(View.GONE);
            // The title and info texts are format strings, filled with the number of periods and
            // the instalment amount with currency added.
            mZipPaymentTitle.setText(StringUtils.format(title, zipInfoEntity.periods));
            mZipPaymentTitleInfo.setText(StringUtils.format(content, zipInfoEntity.periods, PubUtils.addCurrency(zipInfoEntity.displayInstalmentAmount)));
            mZipPaymentTitleInfo.setVisibility(View.VISIBLE);
            mZipPayment.setImageDrawable(mZipPaymentDrawable);
        } else if (mIsSupportZip == 2) {
            mZipPaymentParent.setVisibility(View.GONE);
            mDisableView.setVisibility(View.GONE);
        } else if (mIsSupportZip == 3) {
            mZipPaymentParent.setVisibility(View.VISIBLE);
            mDisableView.setVisibility(View.VISIBLE);
            mZipPaymentTitle.setText(StringUtils.format(title, zipInfoEntity.periods));
            mZipPaymentTitleInfo.setVisibility(View.GONE);
            mZipPayment.setImageResource(R.mipmap.ic_black_check_disable);
        }
        changeUI();
    }

    public void setIModifyPaymentListener(IModifyPaymentListener iModifyPaymentListener) {
        this.mIModifyPaymentListener = iModifyPaymentListener;
    }

    public interface IModifyPaymentListener {
        void onModify(PaymentTypeEnum paymentTypeEnum);
    }

}
