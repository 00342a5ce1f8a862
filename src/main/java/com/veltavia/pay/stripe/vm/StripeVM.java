/*
 * Backs the screen for paying with a saved card. The first card from requestCard becomes the
 * current choice in mUc.mDefPaymentCreditEvent. That event's value then acts as the selection
 * state read by confirm, card choice and requestCreditPay. A confirm click pays with the chosen
 * card after a CVV dialog, or opens the add-card flow when no card is chosen. registerRxBus
 * subscribes to PaymentResultEvent so that a success posted from the add-card screen, or from this
 * model, finishes this screen, and removeRxBus must be called to drop that subscription.
 * refreshOrderDetail re-fetches the order by the id in the params JSON and emits it through mUc.
 */
package com.veltavia.pay.stripe.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.stripe.dialog.ChooseCardDialog;
import com.veltavia.pay.stripe.dialog.SecurityCvvDialog;
import com.veltavia.pay.stripe.model.StripeModel;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class StripeVM extends BaseViewModel {

    /**
     * Kept as a field so that removeRxBus can remove the same subscriber instance that
     * registerRxBus added.
     */
    private RxBusSubscriber<PaymentResultEvent> mPaymentResultSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // Finishes on every PaymentResultEvent whatever its mPaymentPage, including the event this
        // class posts itself after a successful payment.
        mPaymentResultSubscriber = new RxBusSubscriber<PaymentResultEvent>() {
            @Override
            protected void onEvent(PaymentResultEvent event) {
                finish();
            }
        };

        // Tracks the subscriber in RxSubscriptions before subscribing it, so that removeRxBus can
        // find it later.
        RxSubscriptions.add(mPaymentResultSubscriber);
        RxBus.getDefault().toObservable(PaymentResultEvent.class).subscribe(mPaymentResultSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mPaymentResultSubscriber);
    }

    /****************************************************
     * 数据层
     ***************************************************/

    public StripeModel mModel = new StripeModel();

    /**
     * Needed by requestCreditPay, refreshOrderDetail and onClickAddCard, all of which read its
     * value without a null check.
     */
    public ObservableParcelable<StripePaymentParams> mStripePaymentParams = new ObservableParcelable<StripePaymentParams>();

    /**
     * Holds the saved cards for the choose-card dialog. It is replaced only when a non-empty list
     * arrives.
     */
    public ObservableArrayList<ResponseCreditEntity> mCacheCreditEntities = new ObservableArrayList<ResponseCreditEntity>();

    public ObservableMap<String, String> mCacheCardRule = new ObservableArrayMap<String, String>();

    /****************************************************
     * UI事件
     ***************************************************/

    public static class UIChangeObservable {
        /**
         * Besides notifying the view, this event's current value is the selected card that confirm
         * and requestCreditPay read back.
         */
        public SingleLiveEvent<ResponseCreditEntity> mDefPaymentCreditEvent = new SingleLiveEvent<ResponseCreditEntity>();

        public SingleLiveEvent<ResponseOrderInfoEntity> mResponseOrderDetailEvent = new SingleLiveEvent<ResponseOrderInfoEntity>();
    }

    public UIChangeObservable mUc = new UIChangeObservable();

    /*****************************************************
     * Modle处理
     ****************************************************/

    public void requestCardRule() {
        // Fetches only while the cache is empty, so after one load that fills the cache, later
        // calls skip the network.
        if (MapUtils.isNotEmpty(mCacheCardRule)) {
            return;
        }
        mModel.requestCardRule(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)) {
                    JSONArray jsonArray = JSONArray.parseArray(s);
                    if (jsonArray.isEmpty()) {
                        return;
                    }
                    // Only the first array element is parsed into bin-to-rule pairs, and its
                    // values are cast to String.
                    String cardRuleStr = jsonArray.getString(0);
                    JSONObject cardRuleMap = JSONObject.parseObject(cardRuleStr);
                    if (cardRuleMap != null) {
                        Set<Map.Entry<String, Object>> entrySet = cardRuleMap.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            String cardBin = entry.getKey();
                            String cardRule = (String)entry.getValue();
                            mCacheCardRule.put(cardBin, cardRule);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    public void requestCard() {

        // 未登录时不请求银行卡列表
        if(!AppStore.isLogin()) {
            return;
        }

        mModel.requestCreditList(new ResponseObserver<List<ResponseCreditEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseCreditEntity> creditEntities) {
                // A null or empty list leaves the previous cache and selection untouched.
                if (CollectionUtils.isNotEmpty(creditEntities)) {
                    // Clearing first makes the cache mirror the latest response instead of
                    // accumulating duplicates.
                    mCacheCreditEntities.clear();
                    mCacheCreditEntities.addAll(creditEntities);
                    // The first card becomes the selection, replacing any card chosen earlier
                    // through onClickChooseCard.
                    ResponseCreditEntity defPaymentCredit = creditEntities.get(0);
                    mUc.mDefPaymentCreditEvent.setValue(defPaymentCredit);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    public void requestCreditPay(String scvCode) {
        // Pays with whichever card is currently selected, and returns without effect if none is
        // selected.
        ResponseCreditEntity creditEntity = mUc.mDefPaymentCreditEvent.getValue();
        if (creditEntity == null) {
            return;
        }
        String cardNum = creditEntity.account;
        String expireYear = creditEntity.expYear;
        String expireMonth = creditEntity.expMonth;
        String cvv = scvCode;
        // The expiry comes from the saved card's separate year and month fields, so no string
        // splitting is needed here. An empty CVV from the dialog ends the call here.
        if (StringUtils.isEmpty(cardNum) || StringUtils.isEmpty(expireYear)
                || StringUtils.isEmpty(expireMonth) || StringUtils.isEmpty(cvv)) {
            return;
        }
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        // Parses the order the same way as the add-card flow, and skips the payment entirely if
        // the JSON yields null.
        ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        if (responseOrderInfoEntity != null) {
            String email = responseOrderInfoEntity.buyerEmail;
            String buyerName = responseOrderInfoEntity.buyerName;
            String userId = responseOrderInfoEntity.address;
            String originOrderId = responseOrderInfoEntity.originOrderId;
            // The address field is a nested JSON string. "StateOrRegion" is passed as street.
            JSONObject addrJson = JSONObject.parseObject(responseOrderInfoEntity.address);
            String country = addrJson.getString("country");
            String street = addrJson.getString("StateOrRegion");
            String city = addrJson.getString("City");
            String Line1 = addrJson.getString("Line1");
            String Line2 = addrJson.getString("Line2");

            String amount = responseOrderInfoEntity.amtCent;
            String currency = responseOrderInfoEntity.currency;
            // Unlike the add-card flow, this call passes no remember flag.
            mModel.requestCreditPay(cardNum, expireYear, expireMonth, cvv,
                    email, buyerName, userId, country, street, city, Line1, Line2,
                    amount, currency, "", originOrderId,
                    new ResponseObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscribe(d);
                            // Shows the loading dialog once the request is subscribed, and both
                            // callbacks dismiss it.
                            showDialog(false);
                        }

                        @Override
                        public void onSuccess(String s) {
                            dismissDialog();
                            PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
                            // Carries the payment page so listeners can tell where the result came
                            // from. This model's own subscriber also receives the event.
                            paymentResultEvent.mPaymentPage = stripePaymentParams.mPaymentPage;
                            RxBus.getDefault().post(paymentResultEvent);
                            finish();
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            // A failed payment keeps the screen and selection, so the user can
                            // confirm again.
                            dismissDialog();
                        }
                    });
        }
    }

    public void refreshOrderDetail() {
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        // The order id is taken from the same params JSON that payment uses.
        ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        String orderId = responseOrderInfoEntity.id;
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(true);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity responseOrderInfoEntity) {
                dismissDialog();
                // Hands the fresh order to the view, which is left to update the displayed amount
                // or status.
                mUc.mResponseOrderDetailEvent.setValue(responseOrderInfoEntity);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    public void onClickAddCard(View view) {
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        // Opens the add-card flow with the same params. A success there posts PaymentResultEvent,
        // which closes this screen through mPaymentResultSubscriber.
        PaymentServiceProvider.INSTANCE.startCreditAddPayment(stripePaymentParams);
    }

    /*****************************************************
     * 页面事件处理
     ****************************************************/

    public void onClickConfirmPayment(View view) {
        ResponseCreditEntity creditEntity = mUc.mDefPaymentCreditEvent.getValue();
        // With no saved or chosen card, confirm falls back to adding a card.
        if (creditEntity == null) {

            onClickAddCard(view);

        } else {

            // The CVV is asked for on every payment and is passed straight into requestCreditPay
            // rather than stored.
            SecurityCvvDialog securityCvvDialog = new SecurityCvvDialog(ActivityUtils.getTopActivity());
            securityCvvDialog.setData(creditEntity);
            securityCvvDialog.setSecurityCvvListener(new SecurityCvvDialog.ISecurityCvvListener() {
                @Override
                public void onSecurityCvv(String cvv) {
                    requestCreditPay(cvv);
                }
            });
            securityCvvDialog.show();

        }

    }

    public void onClickChooseCard(View view) {
        // The dialog opens only when cards are cached and one is selected. Otherwise the click
        // does nothing.
        if (!CollectionUtils.isEmpty(mCacheCreditEntities)) {
            ResponseCreditEntity creditEntity = mUc.mDefPaymentCreditEvent.getValue();
            if (creditEntity != null) {
                Activity topActivity = ActivityUtils.getTopActivity();
                ChooseCardDialog chooseCardDialog = new ChooseCardDialog(topActivity);
                // Passes the cached list along with the current selection, so the dialog works
                // from the same state that confirm uses.
                chooseCardDialog.setData(mCacheCreditEntities, creditEntity);
                // 设置选择卡的事件回调
                chooseCardDialog.setChooseCreditListener(new ChooseCardDialog.IChooseCreditListener() {
                    @Override
                    public void onChooseCredit(ResponseCreditEntity defCredit) {
                        // Replaces the selection, and the next confirm pays with this card.
                        mUc.mDefPaymentCreditEvent.setValue(defCredit);
                    }
                });
                chooseCardDialog.show();
            }
        }
    }

}
