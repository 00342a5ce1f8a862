/*
 * Hashes the old, new and repeated passwords and sends them with the user id as one
 * change-password request, delivering the response to the caller's observer on the Android main
 * thread.
 */
package com.veltavia.mine.password.model;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordModel extends BaseModel {

    public void changePassword(String oldPassword, String password, String rePassword, String userId, ResponseObserver<String> observer) {
        // Each password becomes the MD5 digest of its platform-default-charset bytes, written as
        // lowercase hex, so plain text is never put in the map; a null password throws here,
        // before any request is built.
        String oldPwd = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(oldPassword.getBytes()), false);
        String pwd = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(password.getBytes()), false);
        String rePwd = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(rePassword.getBytes()), false);
        Map<String, String> request = new HashMap<>();
        request.put("oldPwd", oldPwd);
        request.put("pwd", pwd);
        request.put("rePwd", rePwd);
        request.put("id", userId);
        MineApis.INSTANCE.changePassword(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
