/*
 * Issues the credit card list and delete requests through MineApis and delivers each result to the
 * caller's ResponseObserver on the Android main thread, so the caller's callbacks can update UI
 * state directly.
 */
package com.veltavia.mine.credit.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardModel extends BaseModel {
    public void requestCreditCard(ResponseObserver<List<ResponseCreditEntity>> observer) {
        MineApis.INSTANCE.requestUserCreditList().observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void deleteCreditCard(String id, ResponseObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        // The card to delete is sent as the single parameter "id".
        params.put("id", id);
        MineApis.INSTANCE.deleteUserCreditCard(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
