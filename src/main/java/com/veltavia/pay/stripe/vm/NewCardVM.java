/*
 * Backs the screen for paying an order with a newly entered card. Two-way bound fields hold the
 * card number, expiry and CVV. requestCreditPay checks them in order, takes buyer and billing
 * details from the order JSON in mStripePaymentParams and sends the charge through NewCardModel;
 * on success it posts a PaymentResultEvent and finishes. Errors reach the view through the
 * SingleLiveEvent fields of mUc. Billing address changes go round trip over RxBus: the address
 * editor is opened with PAGE_CODE, a ChooseAddressEvent with that code is saved on the server, and
 * a confirmed save is re-posted with PAGE_CODE_SYNC, which replaces mShippingAddressEntity;
 * registerRxBus must run before these events arrive, and removeRxBus undoes it.
 */
package com.veltavia.pay.stripe.vm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ChooseAddressEvent;
import com.veltavia.mineservice.params.AddressUpdateParams;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.dialog.ChooseDateDialog;
import com.veltavia.pay.stripe.dialog.CvvDialog;
import com.veltavia.pay.stripe.model.NewCardModel;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewCardVM extends BaseViewModel {
    //主页面
    public final int PAGE_CODE = 1000;
    /**
     * PAGE_CODE tags addresses that still need saving for this screen. This sync code marks
     * addresses already saved and is shared with PreviousCardVM, so one posted sync event reaches
     * whichever of the two is registered.
     */
    public final int PAGE_CODE_SYNC = 5000;

    //model
    private NewCardModel mModel = new NewCardModel();

    //event
    public UIChangeObservable mUc;

    /**
     * Payment parameters; requestCreditPay reads mOrderDetailJsonStr, mOrderId and mPaymentPage
     * from them, so they must be set before a purchase.
     */
    public ObservableParcelable<StripePaymentParams> mStripePaymentParams = new ObservableParcelable<StripePaymentParams>();
    /**
     * Current billing address. PAGE_CODE_SYNC events replace it, and onClickChangeBillingAddress
     * does nothing while it is null.
     */
    public ShippingAddressEntity mShippingAddressEntity = null;
    /**
     * Order whose id goes with billing address updates; requestModifyBillingAddress sends nothing
     * while this is null.
     */
    public ResponseOrderInfoEntity mResponseOrderInfoEntity = null;
    public ObservableField<String> mCardNumber = new ObservableField<String>();
    public ObservableField<String> mExpireDate = new ObservableField<String>();
    public ObservableField<String> mCvv = new ObservableField<String>();
    /**
     * Save-card flag passed as the last value of the payment request; starts false.
     */
    public ObservableField<Boolean> mIsRemember = new ObservableField(false);
    /**
     * Card rules copied from the first object of the requestCardRule response, key to string
     * value.
     */
    public ObservableMap<String, String> mCacheCardRule = new ObservableArrayMap<String, String>();

    public NewCardVM() {
        super();
        mUc = new UIChangeObservable();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is kept in a field so removeRxBus removes the same instance; it is both
        // added to RxSubscriptions and subscribed to the bus.
        RxSubscriptions.add(mChooseAddressEventSubscriber = new RxBusSubscriber<ChooseAddressEvent>() {
            @Override
            protected void onEvent(ChooseAddressEvent event) {
                // An event with PAGE_CODE is an address chosen for this screen that still has to
                // be saved on the server. An event with PAGE_CODE_SYNC is already saved, so it is
                // only stored and the view told. Other codes, and JSON that parses to null, are
                // ignored.
                if (event != null && event.mPageCode == PAGE_CODE) {
                    ShippingAddressEntity entity = JSONObject.parseObject(event.mAddressJson, ShippingAddressEntity.class);
                    if (entity != null) {
                        requestModifyBillingAddress(entity);
                    }
                } else if (event != null && event.mPageCode == PAGE_CODE_SYNC) {
                    ShippingAddressEntity entity = JSONObject.parseObject(event.mAddressJson, ShippingAddressEntity.class);
                    if (entity != null) {
                        mShippingAddressEntity = entity;
                        mUc.mModifyBillingAddressEvent.call();
                    }
                }
            }
        });
        RxBus.getDefault().toObservable(ChooseAddressEvent.class).subscribe(mChooseAddressEventSubscriber);
    }

    private RxBusSubscriber<ChooseAddressEvent> mChooseAddressEventSubscriber;

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mChooseAddressEventSubscriber);
    }

    public void requestCardRule() {
        mModel.requestCardRule(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String json) {
                // An empty response leaves the cached rules as they were.
                if (StringUtils.isEmpty(json)) {
                    return;
                }

                JSONArray jsonArray = JSONArray.parseArray(json);
                if (jsonArray.isEmpty()) {
                    return;
                }

                // Only the first array element is read. Entries are put over existing ones and the
                // map is never cleared, so keys from an earlier response stay unless overwritten;
                // for [{"a":"x"},{"b":"y"}] only a→x is added.
                JSONObject jsonObject = JSONObject.parseObject(jsonArray.getString(0));
                if (jsonObject != null) {
                    Iterator<Map.Entry<String, Object>> iterator = jsonObject.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> next = iterator.next();
                        String key = next.getKey();
                        // Each value is cast to String, so the rule object's values are expected
                        // to be strings.
                        String value = (String) next.getValue();
                        mCacheCardRule.put(key, value);
                    }
                }
            }

            // A failed request leaves mCacheCardRule unchanged.
            @Override
            public void onFailed(int reason, String des) {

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
            public void onSuccess(List<EnableCardListEntity> list) {
                // The list goes to the view unchanged through mEnableCardListEvent; a failure
                // sends nothing.
                mUc.mEnableCardListEvent.setValue(list);
            }

            @Override
            public void onFailed(int reason, String des) {

            }
        });
    }

    /**
     * Saves the chosen billing address against the order, copying each field of the entity into
     * the request, with isDefault always false.
     */
    public void requestModifyBillingAddress(ShippingAddressEntity shippingAddressEntity) {
        if (mResponseOrderInfoEntity == null) {
            return;
        }

        String id = mResponseOrderInfoEntity.id;
        String addressId = shippingAddressEntity.id;
        String countryCode = shippingAddressEntity.countryCode;
        String firstName = shippingAddressEntity.firstName;
        String middleName = shippingAddressEntity.middleName;
        String lastName = shippingAddressEntity.lastName;
        String phone = shippingAddressEntity.phone;
        String alternatePhone = shippingAddressEntity.alternatePhone;
        String email = shippingAddressEntity.email;
        String street = shippingAddressEntity.street;
        String addressLine1 = shippingAddressEntity.addressLine1;
        String addressLine2 = shippingAddressEntity.addressLine2;
        String postCode = shippingAddressEntity.postCode;
        String state = shippingAddressEntity.state;
        String city = shippingAddressEntity.city;
        String nationalId = shippingAddressEntity.nationalId;
        boolean isDefault = false;
        mModel.requestModifyBillingAddress(id, addressId, countryCode, firstName, middleName, lastName, phone, alternatePhone, email,
                street, addressLine1, addressLine2, postCode, state, city, nationalId, isDefault, new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        // A loading dialog is shown when the request starts, and both outcomes
                        // dismiss it.
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        // Only a body equal to "true", ignoring case, counts as saved. The same
                        // address is then re-posted as a PAGE_CODE_SYNC event, which the
                        // subscriber in registerRxBus turns into the new mShippingAddressEntity.
                        if (StringUtils.equalsIgnoreCase(data, "true")) {
                            ChooseAddressEvent event = new ChooseAddressEvent();
                            event.mPageCode = PAGE_CODE_SYNC;
                            event.mAddressJson = JSON.toJSONString(shippingAddressEntity);
                            RxBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailed(int reason, String des) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Checks mCardNumber for emptiness, then the Luhn checksum, and writes the matching message
     * into the given TextView when one is passed. requestCreditPay passes null and reports through
     * mCardNumberErrorEvent instead.
     */
    public boolean verifyCardNumber(TextView cardNumberErrorTextView) {
        String cardNumber = mCardNumber.get();
        if (StringUtils.isEmpty(cardNumber)) {
            if (cardNumberErrorTextView != null)
                cardNumberErrorTextView.setText(StringUtils.getString(R.string.str_stripe_card_number_error_text));
            return false;
        }

        if (!isValidCardNumber(cardNumber)) {
            if (cardNumberErrorTextView != null)
                cardNumberErrorTextView.setText(StringUtils.getString(R.string.str_stripe_card_number_invalid));
            return false;
        }

        return true;
    }

    //Luhn算法验证
    private boolean isValidCardNumber(String str) {
        // Whitespace is removed so a number typed in space-separated groups is checked as one
        // digit string.
        str = str.replaceAll("\\s+", "");

        int sum = 0;
        boolean alternate = false;
        // Every second digit is doubled, counting from the right. For 79927398713 the digits from
        // the right add up as 3+2+7+7+9+6+7+4+9+9+7 = 70, and 70 % 10 == 0, so it passes.
        for (int i = str.length() - 1; i >= 0; i--) {
            int n = Character.getNumericValue(str.charAt(i));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // For the doubled values 10 to 18, (n % 10) + 1 equals the sum of the two
                    // digits: 8 doubled gives 16, which becomes 7.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    public boolean verifyExpireDate() {
        return !StringUtils.isEmpty(mExpireDate.get());
    }

    public boolean verifyCvv() {
        return !StringUtils.isEmpty(mCvv.get());
    }

    public boolean verifyCvvLength() {
        // True for three or more characters, whatever they are.
        return StringUtils.length(mCvv.get()) >= 3 ? true : false;
    }

    /**
     * The checks run card number, then expiry, then CVV, and stop at the first failure, so only
     * one error event fires per attempt.
     */
    public void requestCreditPay() {
        String card = mCardNumber.get();
        String expireDate = mExpireDate.get();
        String cvv = mCvv.get();

        if (!verifyCardNumber(null)) {
            mUc.mCardNumberErrorEvent.call();
            return;
        }

        if (!verifyExpireDate()) {
            mUc.mExpireDateErrorEvent.setValue(true);
            return;
        }

        // The expiry error flag is cleared as soon as the expiry passes, even if the CVV check
        // then fails.
        mUc.mExpireDateErrorEvent.setValue(false);

        if (!verifyCvv()) {
            mUc.mCvvErrorEvent.call();
            return;
        }

        // The expiry picker stores the date as month + "/" + year, so index 0 is the month and
        // index 1 the year.
        String year = expireDate.split("/")[1];
        String month = expireDate.split("/")[0];

        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();

        // Buyer, address, amount and currency come from the order JSON in the payment params, not
        // from mResponseOrderInfoEntity. An order that parses to null ends the call with no
        // request.
        ResponseOrderInfoEntity entity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        if (entity == null) {
            return;
        }

        String email = entity.buyerEmail;
        String fullName = entity.buyerName;
        String displayName = entity.address;
        String orderId = entity.originOrderId;
        // The order's address field is itself a JSON object, read by the keys country,
        // StateOrRegion, City, Line1 and Line2. The raw string is also sent as displayName.
        JSONObject addressJson = JSONObject.parseObject(entity.address);
        String country = addressJson.getString("country");
        String state = addressJson.getString("StateOrRegion");
        String city = addressJson.getString("City");
        String streetAddress = addressJson.getString("Line1");
        String streetAddress2 = addressJson.getString("Line2");
        String payFee = entity.amtCent;
        String currencyUnit = entity.currency;
        // The IP value is sent empty.
        String ip = "";
        boolean isRemember = mIsRemember.get();

        UbrSpmLog.addEvent(SpmConstant.getStripePaymentPay(mStripePaymentParams.get().mOrderId));

        mModel.requestCreditPay(card, year, month, cvv, email, fullName, displayName,
                country, state, city, streetAddress, streetAddress2, payFee, currencyUnit, ip, orderId,isRemember, new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // On success, the page named in mPaymentPage is told through
                        // PaymentResultEvent and this screen finishes. On failure, only the dialog
                        // closes and the entered card stays in the fields.
                        dismissDialog();
                        PaymentResultEvent event = new PaymentResultEvent();
                        event.mPaymentPage = stripePaymentParams.mPaymentPage;
                        RxBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onFailed(int reason, String des) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Created on the first click and reused, so it stays bound to the activity that was on top at
     * that first click.
     */
    ChooseDateDialog chooseDateDialog;

    public void onClickExpireDate(View view) {
        final Activity topActivity = ActivityUtils.getTopActivity();

        if (chooseDateDialog == null) {
            chooseDateDialog = new ChooseDateDialog(topActivity);
            chooseDateDialog.setDateListener(new ChooseDateDialog.IDateListener() {
                @Override
                public void onConfirm(String year, String month) {
                    // Stored as month/year, the form that requestCreditPay splits on the slash;
                    // picking a date also clears the expiry error.
                    mExpireDate.set(month + "/" + year);
                    mUc.mExpireDateErrorEvent.setValue(false);
                    UbrSpmLog.addEvent(SpmConstant.getStripePaymentExpireDate(mExpireDate.get()));
                }

                @Override
                public void onInvalid() {
                    String hint = StringUtils.getString(R.string.str_choose_date_dialog_date_invalid);
                    // An invalid pick only shows a toast and leaves mExpireDate as it was.
                    showToast(hint);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        chooseDateDialog.show();
    }

    public void onClickPurchase(View view) {
        requestCreditPay();
    }

    public void onClickCvvHelp(View view) {
        new CvvDialog(ActivityUtils.getTopActivity()).show();
    }

    /**
     * Opens the address editor with the cached address as JSON and this screen's PAGE_CODE, so a
     * ChooseAddressEvent carrying that code is handled here; nothing opens until a billing address
     * is known.
     */
    public void onClickChangeBillingAddress(View view) {
        if (mShippingAddressEntity == null) {
            return;
        }

        UbrSpmLog.addEvent(SpmConstant.getStripePaymentUpdateBillingAddress());

        AddressUpdateParams params = new AddressUpdateParams();
        params.mPageCode = PAGE_CODE;
        params.countryCode = mShippingAddressEntity.countryCode;
        params.englishName = mShippingAddressEntity.englishName;
        params.cacheAddressInfoJson = JSON.toJSONString(mShippingAddressEntity);
        params.type = "updateBillingShippingAddress";
        MineServiceProvider.INSTANCE.startUserAddressUpdate(params);
    }

    /**
     * One-shot events the view observes: the card list, an error for each field and a billing
     * address refresh. The expiry error carries true to show it and false to clear it.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<EnableCardListEntity>> mEnableCardListEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mCardNumberErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> mExpireDateErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mCvvErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mModifyBillingAddressEvent = new SingleLiveEvent<>();
    }
}
