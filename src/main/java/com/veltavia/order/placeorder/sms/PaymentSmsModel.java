/*
 * Wraps the two SMS requests for payment. Each method builds a map request body and passes it to
 * OrderApis. Responses are delivered to the caller's ResponseObserver on the Android main thread,
 * so the callbacks can update bound fields and show toasts directly.
 */
package com.veltavia.order.placeorder.sms;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PaymentSmsModel extends BaseModel {

    /**
     * 检查并发送短信
     */
    public void requestCheckSendSmsCode(String phone, ResponseObserver<String> observer) {
        Map<String, Object> map = new HashMap<>();
        // The phone arrives already joined as prefix-dash-number by the view model, and it goes
        // under the same key in both requests.
        map.put("mobileNumber", phone);
        OrderApis.INSTANCE.requestCheckSendSmsCode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 校验短信
     */
    public void requestVerifySmsCode(String phone, String smsCode, ResponseObserver<String> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobileNumber", phone);
        map.put("verificationCode", smsCode);
        // The verify call reuses the send request's phone format and adds the code as typed, with
        // no trimming or length check here.
        OrderApis.INSTANCE.requestVerifySmsCode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
