/*
 * Wraps the order-related OrderApis calls. Each method builds a parameter map and calls the
 * matching endpoint. It moves delivery to the Android main thread and subscribes the caller's
 * ResponseObserver, so callbacks can touch views directly. Nothing is cached or shared between
 * calls. The combined requestOrderList starts the recommend and order-list requests side by side
 * and forwards the order-list callbacks through a wrapper that tolerates a null observer.
 */
package com.veltavia.order.status1.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusModel extends BaseModel {

    /**
     * Both the order-list and recommend requests are subscribed here. Order-list callbacks are
     * forwarded to orderStateObserver, and recommend results go to recommendObserver.
     */
    public void requestOrderList(
            int pageNum,
            String orderState,
            int recommendPageNum,
            ResponseObserver<PageList<ResponseOrderInfoEntity>> orderStateObserver,
            ResponseObserver<PageList<ResponseGoodsEntity>> recommendObserver
    ) {
        // Order pages ask for 20 items, and pageNum is sent exactly as the caller passes it.
        Map orderParams = new HashMap<>();
        orderParams.put("pageNum", pageNum);
        orderParams.put("pageSize", "20");
        orderParams.put("orderState", orderState);
        Observable<PageList<ResponseOrderInfoEntity>> observable = OrderApis.INSTANCE.requestOrderList(orderParams);
        Map recommendParams = new HashMap<>();
        recommendParams.put("pageNum", recommendPageNum);
        recommendParams.put("pageSize", 20);
        recommendParams.put("showPosition", 3);
        // 推荐列表请求
        if (recommendObserver != null) {
            // Started before the order request and independent of it; a null recommendObserver
            // skips it, so callers can fetch orders alone. The two responses may arrive in either
            // order.
            OrderApis.INSTANCE.requestRecommendList(recommendParams).observeOn(AndroidSchedulers.mainThread()).subscribe(recommendObserver);
        }
        // The wrapper calls the base onSubscribe and then hands the same Disposable to
        // orderStateObserver. The caller can therefore dispose the order request even though it
        // did not subscribe directly.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (orderStateObserver != null) {
                    orderStateObserver.onSubscribe(disposable);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseOrderInfoEntity> data) {
                // With a null orderStateObserver the result is simply dropped.
                if (orderStateObserver != null) {
                    orderStateObserver.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (orderStateObserver != null) {
                    orderStateObserver.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Order-list request without the recommend call, using the same paging parameters as the
     * combined variant.
     */
    public void requestOrderList(
            int pageNum,
            String orderState,
            ResponseObserver<PageList<ResponseOrderInfoEntity>> observer
    ) {
        Map params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");
        params.put("orderState", orderState);
        OrderApis.INSTANCE.requestOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Recommend request alone, with the same page size and showPosition as the combined variant.
     */
    public void requestRecommendList(
            int pageNum,
            ResponseObserver<PageList<ResponseGoodsEntity>> observer
    ) {
        Map params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("showPosition", 3);
        OrderApis.INSTANCE.requestRecommendList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Deletes the order with this id; the String result goes to the observer unchanged.
     */
    public void requestDeleteOrder(
            int orderId,
            ResponseObserver<String> observer
    ) {
        Map params = new HashMap<>();
        params.put("orderId", orderId);
        OrderApis.INSTANCE.requestDeleteOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Cancels the order with this id, using the same parameter shape as requestDeleteOrder.
     */
    public void requestCancelOrder(
            int orderId,
            ResponseObserver<String> observer
    ) {
        Map params = new HashMap<>();
        params.put("orderId", orderId);
        OrderApis.INSTANCE.requestCancelOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestOrderDetail(
            String id,
            ResponseObserver<ResponseOrderInfoEntity> observer
    ) {
        Map params = new HashMap<>();
        params.put("id", id);
        OrderApis.INSTANCE.requestOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Every amount and label is a String forwarded as given; no parsing, rounding or validation
     * happens here, so callers must format the values themselves.
     */
    public void requestOrderPaypal(
            String amount,
            String articleAmt,
            String shipping,
            String shippingDiscount,
            String currency,
            String description,
            String orderSeq,
            ResponseObserver<ResponseOrderPayEntity> observer
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("articleAmt", articleAmt);
        params.put("shipping", shipping);
        params.put("shippingDiscount", shippingDiscount);
        params.put("currency", currency);
        params.put("description", description);
        params.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderPaypal(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends only the order sequence; the result has the same entity type as requestOrderPaypal.
     */
    public void requestOrderZip(
            String orderSeq,
            ResponseObserver<ResponseOrderPayEntity> observer
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderZip(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Confirms receipt for the given id; the response body is passed on untyped as Object.
     */
    public void requestConfirmReceive(
            String id,
            ResponseObserver<Object> observer
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OrderApis.INSTANCE.requestConfirmReceive(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Requests adverts with a fixed places value; callers cannot choose another placement.
     */
    public void requestAdvert(
            ResponseObserver<List<ResponseAdvertEntity>> observer
    ) {
        Map params = new HashMap<>();
        params.put("places", 7);
        OrderApis.INSTANCE.requestAdvert(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The whole cart list is serialised by fastjson into one JSON string under "data", rather than
     * sent as separate fields.
     */
    public void requestAddToCart(
            List<RequestGoodsToCartEntity> data,
            ResponseObserver<String> observer
    ) {
        Map params = new HashMap<>();
        params.put("data", JSONObject.toJSONString(data));
        OrderApis.INSTANCE.requestAddToCart(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
