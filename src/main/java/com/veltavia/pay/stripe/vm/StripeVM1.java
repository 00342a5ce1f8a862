/*
 * View model for the card checkout screen. It holds the payment params, the cached saved cards and
 * a card-rule map, and it sends one-shot events to the view. requestCardRule fills the rule map
 * once. requestCard loads the saved cards and always fires mInitEvent when it is done. Confirming
 * with a selected card opens a CVV dialog, and its result calls requestCreditPay. requestCreditPay
 * parses the order JSON from the params, sends the card and billing data through the model, and on
 * success posts a PaymentResultEvent and finishes. The bus subscriber set up in registerRxBus
 * finishes the page on every PaymentResultEvent until removeRxBus drops it.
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

public class StripeVM1 extends BaseViewModel {
    /**
     * Every request below goes through this model with a ResponseObserver, and each observer
     * passes its Disposable to addSubscribe.
     */
    public StripeModel mModel = new StripeModel();

    /**
     * Its mOrderDetailJsonStr holds the order as JSON, which refreshOrderDetail and
     * requestCreditPay parse. get() is dereferenced without a check, so this must be set before
     * those methods or onClickAddCard run.
     */
    public ObservableParcelable<StripePaymentParams> mStripePaymentParams = new ObservableParcelable<>();//预支付订单参数
    /**
     * Saved cards, replaced as a whole by requestCard. The list is emptied when the user is logged
     * out or the request fails, and onClickChooseCard does nothing while it is empty.
     */
    public ObservableArrayList<ResponseCreditEntity> mCacheCreditEntities = new ObservableArrayList<>();
    /**
     * Card-bin keys mapped to rule strings, taken from the first element of the rule response.
     * Once it holds any entry, requestCardRule no longer sends a request.
     */
    public ObservableMap<String, String> mCacheCardRule = new ObservableArrayMap<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * One-shot events the view observes.
     */
    public static class UIChangeObservable {
        /**
         * The card used for payment. requestCreditPay, onClickConfirmPayment and onClickChooseCard
         * read it, and the chooser dialog replaces it.
         */
        public SingleLiveEvent<ResponseCreditEntity> mDefPaymentCreditEvent = new SingleLiveEvent<>();
        /**
         * Fired after every outcome of requestCard, whether logged out, failed or loaded, so the
         * view can set itself up even with an empty list.
         */
        public SingleLiveEvent<Void> mInitEvent = new SingleLiveEvent<>();
        /**
         * Carries the fresh order that refreshOrderDetail fetched.
         */
        public SingleLiveEvent<ResponseOrderInfoEntity> mResponseOrderDetailEvent = new SingleLiveEvent<>();
    }

    /**
     * Kept in a field so removeRxBus can remove the same subscriber it added.
     */
    private RxBusSubscriber<PaymentResultEvent> mPaymentResultSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is registered with RxSubscriptions before it subscribes to the bus at the
        // next statement. Any PaymentResultEvent closes this page, including the one this view
        // model posts after a successful charge.
        RxSubscriptions.add(mPaymentResultSubscriber = new RxBusSubscriber<PaymentResultEvent>() {
            @Override
            protected void onEvent(PaymentResultEvent event) {
                //支付结果，关闭支付页面
                finish();
            }
        });

        RxBus.getDefault().toObservable(PaymentResultEvent.class)
                .subscribe(mPaymentResultSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Pairs with registerRxBus; without it, the subscriber would keep calling finish after the
        // page is gone.
        RxSubscriptions.remove(mPaymentResultSubscriber);
    }

    /**
     * 请求CreditRule
     */
    public void requestCardRule() {
        // Cache guard: the rules are requested only while the map is still empty.
        if (MapUtils.isNotEmpty(mCacheCardRule))
            return;

        mModel.requestCardRule(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the view model so the request's lifetime is tied to
                // it.
                addSubscribe(d);
            }

            @Override
            public void onFailed(int errCode, String message) {

            }

            @Override
            public void onSuccess(String response) {
                if (StringUtils.isEmpty(response))
                    return;//空

                // Only element 0 is read, as a JSON object. For example, [{"42":"A","51":"B"}]
                // stores 42→A and 51→B. Each value is cast to String, so a non-string value throws
                // ClassCastException partway through the loop.
                JSONArray jsonArray = JSONArray.parseArray(response);
                if (jsonArray.isEmpty())
                    return;
                JSONObject jsonObject = JSONObject.parseObject(jsonArray.getString(0));
                if (jsonObject != null) {
                    for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                        String cardBin = entry.getKey();
                        String cardRule = (String) entry.getValue();
                        //缓存
                        mCacheCardRule.put(cardBin, cardRule);
                    }
                }

            }
        });
    }

    /**
     * 请求所有卡
     */
    public void requestCard() {
        // With no login, no request is sent; the list is emptied and init still fires.
        if (!AppStore.isLogin()) {
            mCacheCreditEntities.clear();
            mUc.mInitEvent.call();
            return;
        }
        mModel.requestCreditList(new ResponseObserver<List<ResponseCreditEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int errCode, String message) {
                // A failure is handled like an empty card list.
                mCacheCreditEntities.clear();
                mUc.mInitEvent.call();
            }

            @Override
            public void onSuccess(List<ResponseCreditEntity> responseCreditEntityList) {
                // Clearing before addAll replaces the list instead of appending to it.
                mCacheCreditEntities.clear();
                mCacheCreditEntities.addAll(responseCreditEntityList);
                mUc.mInitEvent.call();
            }
        });
    }

    /**
     * 获取订单详情
     */
    public void refreshOrderDetail() {
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        // Only the order id is taken from the stored JSON; the rest of the order is fetched fresh.
        ResponseOrderInfoEntity responseOrderInfoResultObjEntity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        String id = responseOrderInfoResultObjEntity.id;
        mModel.requestOrderDetail(id, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The loading dialog opens on subscribe, and both outcomes below dismiss it.
                showDialog(true);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity data) {
                dismissDialog();

                mUc.mResponseOrderDetailEvent.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String message) {
                dismissDialog();

            }
        });
    }

    /**
     * Charges the selected card with the given CVV. It returns without a request when no card is
     * selected, when the card number, expiry year, expiry month or CVV is empty, or when the order
     * JSON parses to null. Buyer email, name, amtCent, currency and originOrderId all come from
     * the stored order.
     */
    public void requestCreditPay(String securityCVV) {
        ResponseCreditEntity responseCreditEntity = mUc.mDefPaymentCreditEvent.getValue();
        if (responseCreditEntity == null) {
            return;
        }
        String creditNumber = responseCreditEntity.account;
        String expireYear = responseCreditEntity.expYear;
        String expireMonth = responseCreditEntity.expMonth;
        if (StringUtils.isEmpty(creditNumber)
                || StringUtils.isEmpty(expireYear)
                || StringUtils.isEmpty(expireMonth)
                || StringUtils.isEmpty(securityCVV)) {
            return;
        }

        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        ResponseOrderInfoEntity responseOrderInfoResultObjEntity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        if (responseOrderInfoResultObjEntity == null) {
            return;
        }

        String email = responseOrderInfoResultObjEntity.buyerEmail;
        String buyerName = responseOrderInfoResultObjEntity.buyerName;
        String addressMsg = responseOrderInfoResultObjEntity.address;
        String orderId = responseOrderInfoResultObjEntity.originOrderId;

        // The address string is sent whole and also parsed here. The keys are case-sensitive
        // exactly as written: lowercase "country" and capitalised "StateOrRegion", "City", "Line1"
        // and "Line2".
        JSONObject jsonObject = JSONObject.parseObject(responseOrderInfoResultObjEntity.address);
        String country = jsonObject.getString("country");
        String stateOrRegion = jsonObject.getString("StateOrRegion");
        String city = jsonObject.getString("City");
        String line1 = jsonObject.getString("Line1");
        String line2 = jsonObject.getString("Line2");
        String totalAmount = responseOrderInfoResultObjEntity.amtCent;
        String currency = responseOrderInfoResultObjEntity.currency;
        // The empty string fills the parameter slot between currency and orderId.
        mModel.requestCreditPay(creditNumber, expireYear, expireMonth, securityCVV, email, buyerName, addressMsg, country, stateOrRegion, city, line1, line2, totalAmount, currency, "", orderId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                //通知原生支付成功
                PaymentResultEvent paymentSuccessEvent = new PaymentResultEvent();
                // Carries mPaymentPage so that listeners can tell which payment page finished.
                paymentSuccessEvent.mPaymentPage = stripePaymentParams.mPaymentPage;
                RxBus.getDefault().post(paymentSuccessEvent);

                //关闭收银台
                finish();
            }

            @Override
            public void onFailed(int errCode, String message) {
                // On failure only the dialog closes; the page stays open so the user can confirm
                // again.
                dismissDialog();
            }
        });
    }

    /**
     * 点击添加卡
     */
    public void onClickAddCard(View view) {
        // Passes the same params to the add-card flow.
        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();
        PaymentServiceProvider.INSTANCE.startCreditAddPayment(stripePaymentParams);
    }

    /**
     * 点击支付
     */
    public void onClickConfirmPayment(View view) {
        // With no card selected, the confirm button acts as "add card".
        ResponseCreditEntity responseCreditEntity = mUc.mDefPaymentCreditEvent.getValue();
        if (responseCreditEntity == null) {
            onClickAddCard(view);
            return;
        }
        // The dialog is built on the current top activity rather than on a context held by this
        // view model.
        Activity activity = ActivityUtils.getTopActivity();
        SecurityCvvDialog securityCvvDialog = new SecurityCvvDialog(activity);
        securityCvvDialog.setData(responseCreditEntity);
        // A blank CVV from the dialog is still rejected by the empty check in requestCreditPay.
        securityCvvDialog.setSecurityCvvListener(new SecurityCvvDialog.ISecurityCvvListener() {
            @Override
            public void onSecurityCvv(String cvv) {
                //进行支付
                requestCreditPay(cvv);
            }
        });
        securityCvvDialog.show();
    }

    /**
     * 点击选择卡
     */
    public void onClickChooseCard(View view) {
        // The chooser opens only when there are cards to list and a current selection to mark.
        if (CollectionUtils.isEmpty(mCacheCreditEntities)) {
            return;
        }
        ResponseCreditEntity responseCreditEntity = mUc.mDefPaymentCreditEvent.getValue();
        if (responseCreditEntity == null) {
            return;
        }
        Activity currentActivity = ActivityUtils.getTopActivity();
        ChooseCardDialog chooseCardDialog = new ChooseCardDialog(currentActivity);
        chooseCardDialog.setData(mCacheCreditEntities, responseCreditEntity);
        chooseCardDialog.setChooseCreditListener(new ChooseCardDialog.IChooseCreditListener() {
            @Override
            public void onChooseCredit(ResponseCreditEntity creditEntity) {
                // The next confirm charges this card.
                mUc.mDefPaymentCreditEvent.setValue(creditEntity);
            }
        });
        chooseCardDialog.show();
    }

}
