/*
 * Sends the login and registration requests through the shared LoginApis instance. Each method
 * puts its fields into a map, sends it, moves the result onto the Android main thread and
 * subscribes the caller's ResponseObserver, which gets either the result or the first error from
 * any step. Email logins first fetch a server public key. The password is then sent only as an
 * RSA-encrypted string made from its MD5 hex digest and the current time. Registration sends the
 * plain digest, then runs the same key-then-login steps, so one call ends with a LoginEntity.
 */
package com.veltavia.login.auth.model;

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

public class AuthModel extends BaseModel {
    /**
     * Two requests run in sequence: the public key, then the login built from it. If either one
     * fails, or the key cannot be decoded, the error goes to resp and nothing else is sent.
     */
    public void login(final String email, final String password, ResponseObserver<LoginEntity> resp) {
        LoginApis.INSTANCE.requestPublicKey().flatMap(new Function<String, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(String key) throws Throwable {
                Map<String, String> loginMap = new HashMap<>();
                // The timestamp is taken when the key arrives, not when login was called, so each
                // attempt encrypts a different plaintext even for the same password.
                long ts = System.currentTimeMillis();
                // MD5 gives 16 bytes, so 32 lowercase hex characters because of the false flag.
                // With "|" and the millisecond count added this is about 46 bytes, well under the
                // 117-byte limit of PKCS1 padding with a 1024-bit key.
                String pwdMD5 = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(password.getBytes()), false) + "|" + ts;
                // The key string is taken as a base64-encoded public key. The ciphertext is
                // base64-encoded again on the next line so it can travel as a map value.
                byte[] encrypted = EncryptUtils.encryptRSA(pwdMD5.getBytes(), EncodeUtils.base64Decode(key), 1024, "RSA/None/PKCS1Padding");
                String rsaStr = EncodeUtils.base64Encode2String(encrypted);
                loginMap.put("loginName", email);
                loginMap.put("encodeLoginPwd", rsaStr);
                loginMap.put("loginTerminal", "Android");
                return LoginApis.INSTANCE.requestLogin(loginMap).observeOn(AndroidSchedulers.mainThread());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

    /**
     * A null password throws here, before any request is sent, because the digest is computed
     * straight away and not inside the chain.
     */
    public void register(final String email, final String password, final boolean isSubscribe, ResponseObserver<LoginEntity> resp) {
        String pwd = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(password.getBytes()), false);
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        // The register call sends the unencrypted MD5 hex digest, while the login step below sends
        // the RSA-wrapped form.
        map.put("pwd", pwd);
        map.put("agree", isSubscribe);
        // The RegisterEntity is ignored: a successful registration only triggers the key fetch. A
        // failed one ends the chain with the error going to resp.
        LoginApis.INSTANCE.requestRegister(map).flatMap(new Function<RegisterEntity, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(RegisterEntity registerEntity) throws Throwable {
                return LoginApis.INSTANCE.requestPublicKey().observeOn(AndroidSchedulers.mainThread());
            }
        }).flatMap(new Function<String, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(String key) throws Throwable {
                Map<String, String> loginMap = new HashMap<>();
                long ts = System.currentTimeMillis();
                String pwdMD5 = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(password.getBytes()), false) + "|" + ts;
                byte[] encrypted = EncryptUtils.encryptRSA(pwdMD5.getBytes(), EncodeUtils.base64Decode(key), 1024, "RSA/None/PKCS1Padding");
                String rsaStr = EncodeUtils.base64Encode2String(encrypted);
                loginMap.put("loginName", email);
                loginMap.put("encodeLoginPwd", rsaStr);
                loginMap.put("loginTerminal", "Android");
                return LoginApis.INSTANCE.requestLogin(loginMap).observeOn(AndroidSchedulers.mainThread());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

    /**
     * Social sign-in only forwards the provider's identity token; no key exchange or encryption is
     * done here.
     */
    public void requestGoogleAuth(String identityToken, ResponseObserver<LoginEntity> resp) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("identityToken", identityToken);
        LoginApis.INSTANCE.requestGoogleAuth(loginMap).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }


    public void requestFacebookAuth(String identityToken, ResponseObserver<LoginEntity> resp) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("identityToken", identityToken);
        LoginApis.INSTANCE.requestFacebookAuth(loginMap).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

    public void requestFacebookVerifyEmail(String email, String appId, ResponseObserver<LoginEntity> resp) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("email", email);
        loginMap.put("appId", appId);
        LoginApis.INSTANCE.requestFacebookVerifyEmail(loginMap).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

    /**
     * The Boolean emitted tells the caller whether an account already exists for the email.
     */
    public void checkUserIsExist(String email, ResponseObserver<Boolean> resp) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("email", email);
        LoginApis.INSTANCE.checkUserIsExist(loginMap).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

}
