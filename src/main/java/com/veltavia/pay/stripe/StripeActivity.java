/*
 * Shows a Stripe card payment page built on BaseActivity rather than the web payment base. The
 * injected params go into StripeVM in initData. loadData then requests the card rule and saved
 * card and shows the order total parsed from the params' JSON. LiveData events from the view model
 * drive the UI: a default card fills the card row, and a refreshed order detail opens a cancel
 * dialog with a countdown. Back never closes the page directly; the page closes only from a
 * dialog's left button, which first posts a PaymentResultEvent.
 */
package com.veltavia.pay.stripe;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.base.PayCancelDialog;
import com.veltavia.pay.databinding.ActivityStripeBinding;
import com.veltavia.pay.stripe.vm.StripeVM;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

@Route(path = RouterPaymentPath.PAGE_PAYMENT_STRIPE)
public class StripeActivity extends BaseActivity<ActivityStripeBinding, StripeVM> {

    @Autowired(name = "/payment/stripe")
    public StripePaymentParams mStripePaymentParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stripe;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // After this, mStripePaymentParams holds the "/payment/stripe" extra or null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Here the view model is filled after super.initData(), and loadData reads it through the
        // view model.
        viewModel.mStripePaymentParams.set(mStripePaymentParams);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestCardRule();
        viewModel.requestCard();
        // The order total comes from the JSON passed in the params, not from either request.
        initOrderTotal();
    }

    private void initOrderTotal() {
        // Parses mOrderDetailJsonStr into an order entity; the params must be set and the JSON
        // must parse to a non-null object.
        ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(viewModel.mStripePaymentParams.get().mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        // Formats displayAmtCent with the order's currencySymbol through PubUtils.addCurrency.
        binding.total.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayAmtCent, responseOrderInfoEntity.currencySymbol));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mDefPaymentCreditEvent.observe(this, new Observer<ResponseCreditEntity>() {
            @Override
            public void onChanged(ResponseCreditEntity responseCreditEntity) {
                // The card row is shown only once a default card arrives.
                binding.chooseCardParent.setVisibility(View.VISIBLE);
                String cardNumberFormat = StringUtils.getString(R.string.str_stripe_card_number);
                String cardName = "card name";
                // Keeps the last four characters, e.g. "**** 4242" gives "4242";
                // desensitizeAccount needs at least four characters, or substring throws.
                String carCode = responseCreditEntity.desensitizeAccount.substring(responseCreditEntity.desensitizeAccount.length() - 4);
                // The format string is parsed as HTML, so markup in str_stripe_card_number is
                // rendered.
                binding.cardNumber.setText(Html.fromHtml(StringUtils.format(cardNumberFormat, cardName, carCode)));
                // Falls back to ic_pay_card_number when cardSmallPic cannot be shown.
                PubUtils.setImageUrl(binding.cardSmallPic, responseCreditEntity.cardSmallPic, R.mipmap.ic_pay_card_number, R.mipmap.ic_pay_card_number);
            }
        });

        viewModel.mUc.mResponseOrderDetailEvent.observe(this, new Observer<ResponseOrderInfoEntity>() {
            @Override
            public void onChanged(ResponseOrderInfoEntity responseOrderInfoEntity) {
                // Each order-detail event, which back triggers, builds and shows a new dialog.
                PayCancelDialog payCancelDialog = new PayCancelDialog(StripeActivity.this);
                payCancelDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                    @Override
                    public void onClickBtn() {

                    }

                    @Override
                    public void onClickLeftBtn() {
                        // The countdown is cleared before leaving, so it does not keep running
                        // after the page closes.
                        payCancelDialog.clearCountDown();
                        PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
                        paymentResultEvent.mPaymentPage = viewModel.mStripePaymentParams.get().mPaymentPage;
                        RxBus.getDefault().post(paymentResultEvent);
                        // Posting the result before finish() tells subscribers which page was
                        // left.
                        finish();
                    }

                    @Override
                    public void onClickRightBtn() {

                    }

                });
                // countDown comes from the refreshed order, so the dialog shows the time left as
                // of that reply.
                payCancelDialog.setCountDown(responseOrderInfoEntity.countDown);
                payCancelDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The platform default is not called, so back never finishes the activity on its own.
        onClickBack(null);
    }

    @Override
    public void onClickBack(View view) {
        // The order is read again: the cancel dialog counts down the time it may still be paid in.
        viewModel.refreshOrderDetail();
    }

    /** The leave-or-continue question without the time left (back asks with it, above). */
    private void showContinueToPayDialog() {
        GlobalDialog globalDialog = new GlobalDialog(this);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_continue_to_pay_content));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_continue_to_pay));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {
                // Leaving from this dialog posts the same result event as the cancel dialog's left
                // button.
                PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
                paymentResultEvent.mPaymentPage = viewModel.mStripePaymentParams.get().mPaymentPage;
                RxBus.getDefault().post(paymentResultEvent);
                finish();
            }

            @Override
            public void onClickRightBtn() {
                // Continuing to pay only closes the dialog and keeps the payment page open.
                globalDialog.dismiss();
            }

        });
        globalDialog.show();
    }

}
