/*
 * Sends a new nickname for the given user id to the user-info update endpoint, as the fields
 * nickName and id, and delivers results to the caller's observer on the Android main thread.
 */
package com.veltavia.mine.account.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class NicknameModel extends BaseModel {
    public void requestChangeNickname(String userName, String userId, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", userName);
        params.put("id", userId);

        MineApis.INSTANCE.requestUpdateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
