/*
 * Registers an email account and then logs in with the same credentials in one RxJava chain. The
 * register request, a public key request and a login request run in order, each starting only
 * after the previous one emits. The caller's observer receives the login result, not the
 * registration result, and any error along the chain goes to that observer instead.
 */
package com.veltavia.login.register;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.LoginEntity;
import com.veltavia.coreres.http.entity.RegisterEntity;
import com.veltavia.login.apis.LoginApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel extends BaseModel {


    /**
     * login 对应参数loginName为邮箱
     * encodeLoginPwd:对密码进行md5加密，加密后的内容在拼接上"|" 以及当前时间戳，最后经过rsa加密，
     * 加密前的rsa证书有服务端提供
     */
    public void register(String email, String password, boolean subscribe, ResponseObserver<LoginEntity> responseObserver) {
        // The password is MD5-hashed from its bytes in the platform default charset and sent as 32
        // lowercase hex characters, since false selects lowercase.
        byte[] md5Password = EncryptUtils.encryptMD5(password.getBytes());
        String md5PwdStr = ConvertUtils.bytes2HexString(md5Password, false);

        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("pwd", md5PwdStr);
        // agree carries the subscription choice passed in by the caller.
        params.put("agree", subscribe);

        LoginApis.INSTANCE.requestRegister(params)
                .flatMap(new Function<RegisterEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(RegisterEntity o) throws Throwable {
                        return LoginApis.INSTANCE.requestPublicKey().observeOn(AndroidSchedulers.mainThread());
                    }
                }).flatMap(new Function<String, ObservableSource<LoginEntity>>() {
                    @Override
                    public ObservableSource<LoginEntity> apply(String key) throws Throwable {
                        Map<String, String> loginParams = new HashMap<>();

                        long currentTime = System.currentTimeMillis();

                        // The plaintext is the 32-character hash, "|" and the millisecond time.
                        // With a 13-digit timestamp that is 46 bytes, within the 117-byte limit of
                        // PKCS#1 padding with a 1024-bit key.
                        String enLoginPwd = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(password.getBytes()), false);
                        enLoginPwd = enLoginPwd + "|" + currentTime;
                        // The server key is decoded from Base64 before encrypting, and the result
                        // is Base64-encoded for the request.
                        byte[] enc = EncryptUtils.encryptRSA(enLoginPwd.getBytes(), EncodeUtils.base64Decode(key), 1024, "RSA/None/PKCS1Padding");
                        String encodeLoginPwd = EncodeUtils.base64Encode2String(enc);

                        loginParams.put("loginName", email);
                        loginParams.put("encodeLoginPwd", encodeLoginPwd);
                        loginParams.put("loginTerminal", "Android");

                        return LoginApis.INSTANCE.requestLogin(loginParams).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
