/*
 * Fetches one order's details by sending its id under the "id" key to the order detail API, and
 * delivers the result to the caller's observer on the Android main thread.
 */
package com.veltavia.pay.base.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.apis.PayApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class BaseWebModel extends BaseModel {

    public void requestOrderDetail(String orderId, ResponseObserver<ResponseOrderInfoEntity> observer) {
        Map<String, String> params = new HashMap<>();
        // The key is fixed as "id"; a null orderId is stored in the map as it is.
        params.put("id", orderId);
        PayApis.INSTANCE.requestOrderDetail(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
