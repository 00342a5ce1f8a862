/*
 * Sends a password-reset request for one email address and delivers the result to the caller's
 * observer on the Android main thread.
 */
package com.veltavia.login.forgetpsd.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.login.apis.LoginApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordModel extends BaseModel {

    /**
     * 发送重置链接
     *
     * @param email 邮箱
     */
    public void sendResetLink(String email, ResponseObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // Main-thread delivery lets the observer update UI state and dialogs directly.
        LoginApis.INSTANCE.sendResetLink(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
