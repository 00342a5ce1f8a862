/*
 * Wraps the network calls used by the order search screen. Each method puts its arguments into a
 * parameter map, calls OrderApis or CoreApis, and subscribes the caller's ResponseObserver with
 * delivery on the Android main thread, so callbacks can update views directly. Only
 * requestRepurchase also calls subscribeOn to move its request onto the io scheduler. The other
 * methods leave the request thread to whatever the API observable already sets. None of the
 * methods keep state between calls.
 */
package com.veltavia.order.search.model;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderSearchModel extends BaseModel {

    /**
     * The page size is fixed at 20 and sent as a string, while pageNum goes as an int. Paging is
     * left to the caller, which passes the page it wants.
     */
    public void searchUserOrder(
            int pageNum,
            String searchKey,
            ResponseObserver<PageList<ResponseOrderInfoEntity>> observer
    ) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", "20");
        param.put("searchKey", searchKey);
        OrderApis.INSTANCE.searchUserOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends only the order id; the observer receives an untyped result.
     */
    public void requestConfirmReceive(String id, ResponseObserver<Object> observer) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        OrderApis.INSTANCE.requestConfirmReceive(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every amount and the currency are forwarded as strings without changes, so the caller must
     * format them as the payment API expects.
     */
    public void requestOrderPaypal(String amount, String articleAmt, String shipping, String shippingDiscount, String currency,
                                   String description, String orderSeq, ResponseObserver<ResponseOrderPayEntity> observer) {
        Map<String, String> param = new HashMap<>();
        param.put("amount", amount);
        param.put("articleAmt", articleAmt);
        param.put("shipping", shipping);
        param.put("shippingDiscount", shippingDiscount);
        param.put("currency", currency);
        param.put("description", description);
        param.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderPaypal(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same pay entity as the PayPal request but sends only the order sequence.
     */
    public void requestOrderZip(String orderSeq, ResponseObserver<ResponseOrderPayEntity> observer) {
        Map<String, String> param = new HashMap<>();
        param.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderZip(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the flat maps used by the other calls, the order id is wrapped in JSON under a single
     * "data" key; orderId "A1" is sent as data={"orderId":"A1"}.
     */
    public void requestRepurchase(String orderId, ResponseObserver<String> observer) {
        Map<String, Object> req = new HashMap<>();
        req.put("orderId", orderId);
        Map<String, String> map = new HashMap<>();
        map.put("data", JSON.toJSONString(req));

        CoreApis.INSTANCE.requestRepurchase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches a single order through CoreApis rather than OrderApis, keyed by its id.
     */
    public void requestOrderDetail(String id, ResponseObserver<ResponseOrderInfoEntity> observer) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        CoreApis.INSTANCE.requestOrderDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
