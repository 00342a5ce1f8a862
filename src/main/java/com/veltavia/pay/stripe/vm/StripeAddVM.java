/*
 * Backs the screen for paying with a newly typed card, holding bound fields for the card number,
 * expiry (month/year), CVV and a remember flag. requestCardRule fills a card-bin rule cache, and
 * requestEnableCardList emits the enabled-card list through mUc. A confirm click checks that the
 * three inputs are filled, then calls requestCreditPay. That method reads the order from the JSON
 * in mStripePaymentParams, submits the payment, and on success posts a PaymentResultEvent on RxBus
 * and finishes. mStripePaymentParams must be set before a payment is attempted, because its value
 * is used without a null check.
 */
package com.veltavia.pay.stripe.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.dialog.ChooseDateDialog;
import com.veltavia.pay.stripe.dialog.CvvDialog;
import com.veltavia.pay.stripe.model.StripeAddModel;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class StripeAddVM extends BaseViewModel {

    /****************************************************
     * 数据层
     ***************************************************/

    private StripeAddModel mModel = new StripeAddModel();

    /**
     * Supplies the order-detail JSON and the payment page for the result event, so it has to be
     * filled before requestCreditPay runs.
     */
    public ObservableParcelable<StripePaymentParams> mStripePaymentParams = new ObservableParcelable<StripePaymentParams>();

    public ObservableField<String> mCardNumber = new ObservableField<String>();

    /**
     * Written only by the date dialog as month + "/" + year, which is the format requestCreditPay
     * splits.
     */
    public ObservableField<String> mExpireDate = new ObservableField<String>();

    public ObservableField<String> mCvv = new ObservableField<String>();

    /**
     * Starts as false, so the unboxing in onClickRemember and requestCreditPay always has a value.
     * It is sent to the server as the isChecked argument.
     */
    public ObservableField<Boolean> mIsRemember = new ObservableField<Boolean>(false);

    /**
     * Maps a card bin to its rule string. Entries are added or overwritten but never cleared, and
     * a failed request leaves the map as it is.
     */
    public ObservableMap<String, String> mCacheCardRule = new ObservableArrayMap<String, String>();

    /****************************************************
     * UI事件
     ***************************************************/

    public static class UIChangeObservable {
        /**
         * Carries the enabled-card list from requestEnableCardList to the view.
         */
        public SingleLiveEvent<List<EnableCardListEntity>> mEnableCardListEvent = new SingleLiveEvent<List<EnableCardListEntity>>();
    }

    public UIChangeObservable mUc = new UIChangeObservable();


    /*****************************************************
     * Modle处理
     ****************************************************/

    public void requestCardRule() {
        mModel.requestCardRule(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request with the base view model so the subscription is tracked
                // along with the model's other requests.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)) {
                    // The response is a JSON array, and only its first element is read, as a JSON
                    // object of bin-to-rule pairs.
                    JSONArray jsonArray = JSONArray.parseArray(s);
                    if (jsonArray.isEmpty()) {
                        return;
                    }
                    String cardRuleStr = jsonArray.getString(0);
                    JSONObject cardRuleMap = JSONObject.parseObject(cardRuleStr);
                    if (cardRuleMap != null) {
                        Set<Map.Entry<String, Object>> entrySet = cardRuleMap.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            String cardBin = entry.getKey();
                            // Each value is cast to String before it is stored, so the rule values
                            // are expected to be strings.
                            String cardRule = (String)entry.getValue();
                            mCacheCardRule.put(cardBin, cardRule);
                        }
                    }
                }
            }

            // Failures are ignored, and the cache keeps whatever it already held.
            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    public void requestEnableCardList() {
        mModel.requestEnableCardList(new ResponseObserver<List<EnableCardListEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<EnableCardListEntity> listEntities) {
                mUc.mEnableCardListEvent.setValue(listEntities);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    public void requestCreditPay() {
        String cardNum = mCardNumber.get();
        String expireDate = mExpireDate.get();
        String cvv = mCvv.get();
        // Repeats the check in onClickConfirmPayment, so a direct caller is also stopped when any
        // field is empty.
        if (StringUtils.isEmpty(cardNum) || StringUtils.isEmpty(expireDate)
                || StringUtils.isEmpty(cvv)) {
            return;
        }
        // 有效期格式为 月/年
        String expYear = expireDate.split("/")[1];
        // For an expiry of "08/2027", the split gives ["08", "2027"], so expMonth is "08" and
        // expYear is "2027".
        String expMonth = expireDate.split("/")[0];
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        // If the JSON parses to null, nothing is sent and the method returns without feedback.
        ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        if (responseOrderInfoEntity != null) {
            String email = responseOrderInfoEntity.buyerEmail;
            String buyerName = responseOrderInfoEntity.buyerName;
            String userId = responseOrderInfoEntity.address;
            String originOrderId = responseOrderInfoEntity.originOrderId;
            // The address field is itself a JSON string. Its keys are read case-sensitively, and
            // the "StateOrRegion" value is passed as street.
            JSONObject addrJson = JSONObject.parseObject(responseOrderInfoEntity.address);
            String country = addrJson.getString("country");
            String street = addrJson.getString("StateOrRegion");
            String city = addrJson.getString("City");
            String Line1 = addrJson.getString("Line1");
            String Line2 = addrJson.getString("Line2");

            String amount = responseOrderInfoEntity.amtCent;
            String currency = responseOrderInfoEntity.currency;

            boolean isChecked = mIsRemember.get();

            // An empty string fills the argument slot between currency and originOrderId.
            mModel.requestCreditPay(cardNum, expYear, expMonth, cvv,
                    email, buyerName, userId, country, street, city, Line1, Line2,
                    amount, currency, "", originOrderId, isChecked,
                    new ResponseObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            addSubscribe(disposable);
                            // Shows the base loading dialog once the request is subscribed. Every
                            // path below dismisses it.
                            showDialog(false);
                        }

                        @Override
                        public void onSuccess(String s) {
                            dismissDialog();
                            PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
                            // Copies the payment page so that subscribers can tell which page
                            // produced the result; StripeVM finishes on any such event.
                            paymentResultEvent.mPaymentPage = stripePaymentParams.mPaymentPage;
                            RxBus.getDefault().post(paymentResultEvent);
                            // Closes this screen after the event is posted.
                            finish();
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            // On failure the dialog is dismissed but the fields are kept, so the
                            // user can retry without typing again.
                            dismissDialog();
                        }
                    });
        }
    }

    /*****************************************************
     * 页面事件处理
     ****************************************************/

    ChooseDateDialog chooseDateDialog;

    public void onClickExpireDate(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // The dialog and its listener are created once and reused on later clicks, keeping the
        // first top activity as their context.
        if (chooseDateDialog == null) {
            chooseDateDialog = new ChooseDateDialog(topActivity);
            chooseDateDialog.setDateListener(new ChooseDateDialog.IDateListener() {
                @Override
                public void onConfirm(String year, String month) {
                    // Stores the date as month/year, the order that requestCreditPay relies on
                    // when it splits the string.
                    mExpireDate.set(month + "/" + year);
                }

                @Override
                public void onInvalid() {
                    // An invalid date only shows a toast and leaves mExpireDate unchanged.
                    String toastContent = StringUtils.getString(R.string.str_choose_date_dialog_date_invalid);
                    showToast(toastContent);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        chooseDateDialog.show();
    }

    public void onClickConfirmPayment(View view) {
        String cardNum = mCardNumber.get();
        String expireDate = mExpireDate.get();
        String cvv = mCvv.get();
        if (StringUtils.isEmpty(cardNum) || StringUtils.isEmpty(expireDate)
                || StringUtils.isEmpty(cvv)) {
            return;
        }
        requestCreditPay();
    }

    public void onClickRemember(View view) {
        // The selected state of the view is kept in step with the flag, so the checkbox appearance
        // matches what will be sent.
        boolean isRemember = mIsRemember.get();
        if (isRemember) {
            view.setSelected(false);
            mIsRemember.set(false);
        } else {
            view.setSelected(true);
            mIsRemember.set(true);
        }
    }

    public void onClickCvvHelp(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // A new help dialog is built on each click, with the current top activity as its context.
        CvvDialog cvvDialog = new CvvDialog(topActivity);
        cvvDialog.show();
    }

}
