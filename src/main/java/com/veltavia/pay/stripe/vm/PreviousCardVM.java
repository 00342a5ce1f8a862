/*
 * Backs the screen for paying an order with a card already saved on the account. The card data
 * come from mResponseCreditEntity, and only the CVV is asked for, through a SecurityCvvDialog
 * opened by onClickPurchase whose callback calls requestCreditPay. That method takes buyer,
 * address and amount from the order JSON in mStripePaymentParams and sends the charge through
 * PreviousCardModel; on success it posts a PaymentResultEvent and finishes. Billing address
 * changes take the same RxBus round trip as in NewCardVM, under this screen's PAGE_CODE and the
 * shared PAGE_CODE_SYNC, so registerRxBus must be called before results can arrive.
 */
package com.veltavia.pay.stripe.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ChooseAddressEvent;
import com.veltavia.mineservice.params.AddressUpdateParams;
import com.veltavia.pay.stripe.dialog.SecurityCvvDialog;
import com.veltavia.pay.stripe.model.PreviousCardModel;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

public class PreviousCardVM extends BaseViewModel {
    //主页面
    public final int PAGE_CODE = 2000;
    /**
     * PAGE_CODE differs from NewCardVM's, so an address chosen on one screen is saved only by that
     * screen's view model. The sync code is the same, so a saved address reaches both when both
     * are registered.
     */
    public final int PAGE_CODE_SYNC = 5000;

    //model
    private PreviousCardModel mModel = new PreviousCardModel();

    //event
    public UIChangeObservable mUc;

    public ObservableParcelable<StripePaymentParams> mStripePaymentParams = new ObservableParcelable<StripePaymentParams>();
    /**
     * The saved card being paid with, which supplies account, expiry year and month;
     * requestCreditPay does nothing while it is null.
     */
    public ResponseCreditEntity mResponseCreditEntity = null;
    /**
     * Current billing address, replaced by PAGE_CODE_SYNC events; onClickChangeBillingAddress
     * needs it non-null.
     */
    public ShippingAddressEntity mShippingAddressEntity;
    /**
     * Order whose id goes with address updates; without it requestModifyBillingAddress sends
     * nothing.
     */
    public ResponseOrderInfoEntity mResponseOrderInfoEntity = null;

    public PreviousCardVM() {
        super();
        mUc = new UIChangeObservable();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Held in a field so removeRxBus removes the same subscriber that was added here.
        RxSubscriptions.add(mChooseAddressEventSubscriber = new RxBusSubscriber<ChooseAddressEvent>() {
            @Override
            protected void onEvent(ChooseAddressEvent event) {
                // PAGE_CODE events still need saving on the server. PAGE_CODE_SYNC events are
                // already saved and only replace the local address and notify the view; other
                // codes are ignored.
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

    /**
     * Copies each address field into the request, with isDefault always false. A body of "true",
     * ignoring case, is re-posted as a PAGE_CODE_SYNC event carrying the same address.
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

    public void requestCreditPay(String cvv) {
        if (mResponseCreditEntity == null) {
            return;
        }

        String card = mResponseCreditEntity.account;
        String year = mResponseCreditEntity.expYear;
        String month = mResponseCreditEntity.expMonth;
        // An empty card number, expiry year, expiry month or CVV ends the call with no request and
        // no error shown.
        if (StringUtils.isEmpty(card) || StringUtils.isEmpty(year) || StringUtils.isEmpty(month) || StringUtils.isEmpty(cvv)) {
            return;
        }

        StripePaymentParams stripePaymentParams = mStripePaymentParams.get();

        // Order details are parsed from the payment params JSON. The address inside it is a
        // further JSON object read by the keys below, and the raw string is also sent as
        // displayName.
        ResponseOrderInfoEntity entity = JSONObject.parseObject(stripePaymentParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        if (entity == null) {
            return;
        }

        String email = entity.buyerEmail;
        String fullName = entity.buyerName;
        String displayName = entity.address;
        String orderId = entity.originOrderId;
        JSONObject addressJson = JSONObject.parseObject(entity.address);
        String country = addressJson.getString("country");
        String state = addressJson.getString("StateOrRegion");
        String city = addressJson.getString("City");
        String streetAddress = addressJson.getString("Line1");
        String streetAddress2 = addressJson.getString("Line2");
        String payFee = entity.amtCent;
        String currencyUnit = entity.currency;
        // The brand value is sent empty, and this request takes no remember flag.
        String brand = "";

        UbrSpmLog.addEvent(SpmConstant.getStripePaymentPay(mStripePaymentParams.get().mOrderId));

        mModel.requestCreditPay(card, year, month, cvv, email, fullName, displayName,
                country, state, city, streetAddress, streetAddress2, payFee, currencyUnit, brand, orderId,
                new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Success notifies the page named in mPaymentPage and closes this screen;
                        // failure only closes the dialog.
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
     * A new CVV dialog is built on every click and filled with the saved card, and the CVV it
     * returns goes straight to requestCreditPay.
     */
    public void onClickPurchase(View view) {
        SecurityCvvDialog securityCvvDialog = new SecurityCvvDialog(ActivityUtils.getTopActivity());
        securityCvvDialog.setData(mResponseCreditEntity);
        securityCvvDialog.setSecurityCvvListener(new SecurityCvvDialog.ISecurityCvvListener() {
            @Override
            public void onSecurityCvv(String cvv) {
                requestCreditPay(cvv);
            }
        });
        securityCvvDialog.show();
    }

    /**
     * Sends the cached address as JSON with this screen's PAGE_CODE, so a ChooseAddressEvent
     * carrying that code is handled by the subscriber above; nothing is sent until an address is
     * known.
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
     * Its only event tells the view that the billing address was replaced.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mModifyBillingAddressEvent = new SingleLiveEvent<>();
    }
}
