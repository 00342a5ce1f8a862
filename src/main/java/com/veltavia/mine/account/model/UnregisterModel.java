/*
 * Handles account deregistration in two server calls. The first asks for an email verification
 * code with a fixed sendType. The second submits that code as certifyCode to unregister. Both
 * deliver results to the caller's observer on the Android main thread.
 */
package com.veltavia.mine.account.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class UnregisterModel extends BaseModel {
    public void requestSendEmailCode(ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("sendType", "2");

        MineApis.INSTANCE.requestSendEmailCode(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestUserUnregister(String code, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // Only the code is sent; no user id is added to this request.
        params.put("certifyCode", code);

        MineApis.INSTANCE.requestUserUnregister(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
