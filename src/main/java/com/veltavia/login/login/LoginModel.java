/*
 * Logs in with two chained requests: fetch the server's public key, then send the login with the
 * password hashed and encrypted under that key. The caller's observer receives the login entity or
 * any error on the main thread.
 */
package com.veltavia.login.login;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.LoginEntity;
import com.veltavia.login.apis.LoginApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel {
    public void login(String email, String pwd, ResponseObserver<LoginEntity> observer) {
        LoginApis.INSTANCE.requestPublicKey()
                .flatMap(new Function<String, ObservableSource<LoginEntity>>() {
                    @Override
                    public ObservableSource<LoginEntity> apply(String key) throws Throwable {
                        Map<String, String> params = new HashMap<>();
                        final long requestTime = System.currentTimeMillis();
                        // Lowercase 32-character MD5 hex of the password, then "|" and the current
                        // time in milliseconds; a null pwd throws here, and flatMap passes that to
                        // the observer as an error.
                        final String pwdMD5 = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(pwd.getBytes()), false) + "|" + requestTime;
                        // The base64 key is decoded and used for 1024-bit RSA with PKCS#1 padding,
                        // which fits at most 117 bytes; the roughly 46-byte hash-and-time string
                        // fits. The ciphertext is sent base64-encoded.
                        final String passwordRSA = EncodeUtils.base64Encode2String(EncryptUtils.encryptRSA(pwdMD5.getBytes(),
                                EncodeUtils.base64Decode(key), 1024, "RSA/None/PKCS1Padding"));
                        params.put("loginName", email);
                        params.put("encodeLoginPwd", passwordRSA);
                        params.put("loginTerminal", "Android");
                        return LoginApis.INSTANCE.requestLogin(params)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
