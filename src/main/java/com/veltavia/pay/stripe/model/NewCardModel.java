/*
 * Wraps the card-entry screen's server calls: card rules, the enabled country list, order detail,
 * card payment and billing-address changes. Each result goes to a caller-supplied ResponseObserver
 * on the Android main thread. Most methods build at most a small parameter map and subscribe the
 * observer to one PayApis or CoreApis call. Card payment takes two requests in order: a public key
 * is fetched first, and only its success triggers the payment request, in which the card number,
 * expiry year, expiry month and CVC are each RSA-encrypted with that key.
 */
package com.veltavia.pay.stripe.model;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.apis.PayApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own. Each method starts an independent request and returns at once,
 * with results arriving only through the observer.
 */
public class NewCardModel extends BaseModel {

    //获取绑卡规则
    public void requestCardRule(ResponseObserver<String> observer) {
        // observeOn makes the observer's callbacks arrive on the Android main thread. The request
        // itself starts when subscribe is called.
        PayApis.INSTANCE.requestCardRule()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取以开通的消费国家列表
    public void requestEnableCardList(ResponseObserver<List<EnableCardListEntity>> observer) {
        // Same pattern as the card rules; the observer receives the list of EnableCardListEntity
        // records as decoded by the API layer.
        PayApis.INSTANCE.requestEnableCardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //订单详情
    public void requestOrderDetail(String id, ResponseObserver<ResponseOrderInfoEntity> observer) {
        // The order id is sent as the single "id" entry; a null id is kept as a null value, since
        // HashMap accepts nulls.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", id);
        PayApis.INSTANCE.requestOrderDetail(requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //信用卡支付
    public void requestCreditPay(String account, String expYear, String expMonth, String cvc,
                                 String customerEmail, String customerName, String customerRmk,
                                 String country, String state, String city, String line1, String line2,
                                 String amount, String currency, String description, String orderSeq,boolean saveCard,
                                 ResponseObserver<String> responseObserver) {
        // Step one of the payment fetches the public key. The anonymous observer below starts step
        // two from its onSuccess, so the payment request never starts if this fetch fails or is
        // disposed.
        PayApis.INSTANCE.requestPublicKey()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {

                    // Passes the key request's Disposable to the caller, so disposing it before
                    // the key arrives cancels the whole payment. The payment request later calls
                    // the caller's onSubscribe a second time with its own Disposable.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (responseObserver != null) {
                            responseObserver.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Holds milliseconds since the epoch. One value is shared by all four
                        // encrypted fields, so they carry the same suffix within one call.
                        long second = System.currentTimeMillis();

                        Map<String, String> requestMap = new HashMap<>();
                        // Each sensitive field is encrypted as value + "|" + timestamp; for
                        // example, account "1234" at 1000 ms becomes "1234|1000" before
                        // encryption. The key string is base64-decoded again for each field,
                        // encryption uses key size 1024 with PKCS#1 padding, and the ciphertext
                        // bytes go into the map as a base64 string.
                        byte[] accountByte = EncryptUtils.encryptRSA(
                                (account + "|" + second).getBytes(),
                                EncodeUtils.base64Decode(data),
                                1024,
                                "RSA/None/PKCS1Padding");
                        requestMap.put("account", EncodeUtils.base64Encode2String(accountByte));

                        byte[] expYearByte = EncryptUtils.encryptRSA(
                                (expYear + "|" + second).getBytes(),
                                EncodeUtils.base64Decode(data),
                                1024,
                                "RSA/None/PKCS1Padding");
                        requestMap.put("expYear", EncodeUtils.base64Encode2String(expYearByte));

                        byte[] expMonthByte = EncryptUtils.encryptRSA(
                                (expMonth + "|" + second).getBytes(),
                                EncodeUtils.base64Decode(data),
                                1024,
                                "RSA/None/PKCS1Padding");
                        requestMap.put("expMonth", EncodeUtils.base64Encode2String(expMonthByte));

                        byte[] cvcByte = EncryptUtils.encryptRSA(
                                (cvc + "|" + second).getBytes(),
                                EncodeUtils.base64Decode(data),
                                1024,
                                "RSA/None/PKCS1Padding");
                        requestMap.put("cvc", EncodeUtils.base64Encode2String(cvcByte));

                        // trim() is called on these three, so callers must pass non-null strings;
                        // a null throws inside onSuccess after the key has already arrived. The
                        // address and order fields below pass through unchanged, nulls included.
                        requestMap.put("customerEmail", customerEmail.trim());
                        requestMap.put("customerName", customerName.trim());
                        requestMap.put("customerRmk", customerRmk.trim());
                        requestMap.put("country", country);
                        requestMap.put("state", state);
                        requestMap.put("city", city);
                        requestMap.put("line1", line1);
                        requestMap.put("line2", line2);
                        requestMap.put("amount", amount);
                        requestMap.put("currency", currency);
                        requestMap.put("orderSeq", orderSeq);
                        requestMap.put("description", description);
                        // The flag is sent as the text "true" or "false", following the caller's
                        // choice.
                        requestMap.put("saveCard", String.valueOf(saveCard));
                        // Step two subscribes the caller's observer directly, so it receives the
                        // payment result, or the payment request's failure, on the main thread.
                        PayApis.INSTANCE.requestCreditPay(requestMap)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(responseObserver);
                    }


                    // A key-fetch failure is forwarded with its code and message unchanged, and no
                    // payment request is made; with a null caller observer it is silently dropped.
                    @Override
                    public void onFailed(int errCode, String errInfo) {
                        if (responseObserver != null) {
                            responseObserver.onFailed(errCode, errInfo);
                        }
                    }
                });

    }

    //增加账单地址
    public void requestModifyBillingAddress(
            String orderId,
            String id,
            String country,
            String firstName,
            String middleName,
            String lastName,
            String phone,
            String alternatePhone,
            String email,
            String street,
            String addressLine1,
            String addressLine2,
            String postCode,
            String state,
            String city,
            String nationalId,
            boolean isDefault,
            ResponseObserver<String> observer) {
        // The map holds Object values so that "def" keeps its boolean type while every other entry
        // is a String. All seventeen keys are always put, null values included.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        requestMap.put("id", id);
        requestMap.put("country", country);
        requestMap.put("firstName", firstName);
        requestMap.put("middleName", middleName);
        requestMap.put("lastName", lastName);
        requestMap.put("phone", phone);
        requestMap.put("alternatePhone", alternatePhone);
        requestMap.put("email", email);
        requestMap.put("street", street);
        requestMap.put("addressLine1", addressLine1);
        requestMap.put("addressLine2", addressLine2);
        requestMap.put("postCode", postCode);
        requestMap.put("state", state);
        requestMap.put("city", city);
        requestMap.put("nationalId", nationalId);
        // isDefault is sent under the key "def".
        requestMap.put("def", isDefault);
        // Sent through CoreApis, unlike this class's other requests, which use PayApis; callbacks
        // again arrive on the main thread.
        CoreApis.INSTANCE.requestModifyBillingAddress(requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
