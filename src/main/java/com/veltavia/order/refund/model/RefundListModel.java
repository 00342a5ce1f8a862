/*
 * Sends a refund request by turning the entity into a fastjson string under a single "data"
 * parameter. The response is handed to the caller's observer on the Android main thread.
 */
package com.veltavia.order.refund.model;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.order.refund.entity.RefundItemOrderIds;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class RefundListModel extends BaseModel {

    public RefundListModel() {
    }

    public void requestOrderRefunds(RefundItemOrderIds refund, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("data", JSON.toJSONString(refund));
        // Subscribing starts the request. observeOn moves only the result delivery to the main
        // thread, so the observer can update the UI.
        OrderApis.INSTANCE.requestOrderRefunds(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

}
