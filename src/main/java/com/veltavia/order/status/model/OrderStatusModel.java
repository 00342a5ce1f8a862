/*
 * Provides single-request wrappers around OrderApis for order screens: listing orders,
 * recommendations and adverts, deleting, cancelling, detail, payment, confirming receipt and
 * adding to the cart. Each method puts its arguments into a fresh request-body map under the
 * server's field names, then subscribes the caller's observer with results delivered on the main
 * thread. No state is kept between calls.
 */
package com.veltavia.order.status.model;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStatusModel extends BaseModel {

    /**
     * Requests one page of orders for a status, with the page size fixed at 20 and sent as a
     * string.
     */
    public void requestOrderList(int pageNum, String orderState, ResponseObserver<PageList<ResponseOrderInfoEntity>> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", "20");
        body.put("orderState", orderState);
        OrderApis.INSTANCE.requestOrderList(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Requests one page of 20 recommended goods. showPosition is 3 here, while
     * OrderStatusFlowModel sends 5.
     */
    public void requestRecommendList(int pageNum , ResponseObserver<PageList<ResponseGoodsEntity>> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", 20);
        body.put("showPosition", 3);
        OrderApis.INSTANCE.requestRecommendList(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Deletes an order by its numeric id, sent under the "orderId" key.
     */
    public void requestDeleteOrder(int id, ResponseObserver<String> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", id);
        OrderApis.INSTANCE.requestDeleteOrder(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Cancels an order by its numeric id, using the same body shape as deletion.
     */
    public void requestCancelOrder(int id, ResponseObserver<String> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", id);
        OrderApis.INSTANCE.requestCancelOrder(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Loads one order's detail. The id is a String here and is sent under "id".
     */
    public void requestOrderDetail(String id, ResponseObserver<ResponseOrderInfoEntity> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        OrderApis.INSTANCE.requestOrderDetail(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Starts a PayPal payment for an order. The abbreviated parameters are sent under the full
     * field names: artAmt as "articleAmt" and shipDsc as "shippingDiscount". All values are passed
     * through as strings.
     */
    public void requestOrderPaypal(String amount, String artAmt, String shipping, String shipDsc, String currency, String desc, String orderSeq, ResponseObserver<ResponseOrderPayEntity> responseObserver) {
        Map<String, String> body = new HashMap<>();
        body.put("amount", amount);
        body.put("articleAmt", artAmt);
        body.put("shipping", shipping);
        body.put("shippingDiscount", shipDsc);
        body.put("currency", currency);
        body.put("description", desc);
        body.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderPaypal(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Requests the alternate payment for an order, identified only by its order sequence.
     */
    public void requestOrderZip(String orderSeq, ResponseObserver<ResponseOrderPayEntity> responseObserver) {
        Map<String, String> body = new HashMap<>();
        body.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderZip(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Marks an order as received. The response body is typed as a plain Object.
     */
    public void requestConfirmReceive(String id, ResponseObserver<Object> responseObserver) {
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        OrderApis.INSTANCE.requestConfirmReceive(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Requests adverts for places 7, the same value the flow model sends.
     */
    public void requestAdvert(ResponseObserver<List<ResponseAdvertEntity>> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("places", 7);
        OrderApis.INSTANCE.requestAdvert(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Adds goods to the cart by serialising the whole list to one JSON string with fastjson and
     * sending it under the "data" key.
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsList, ResponseObserver<String> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("data", JSONObject.toJSONString(goodsList));
        OrderApis.INSTANCE.requestAddToCart(body).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

}
