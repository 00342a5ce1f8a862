/*
 * Builds string-keyed parameter maps for order actions and passes each to the matching OrderApis
 * call, moving delivery onto the Android main thread before the caller's ResponseObserver sees it.
 * Each method returns nothing, so the observer alone carries success or failure. No subscribeOn is
 * set here, so the thread the request itself runs on depends on what OrderApis returns. No state
 * is kept between calls: every method builds a fresh HashMap.
 */
package com.veltavia.order.detail.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailModel extends BaseModel {

    public void requestOrderDetail(String orderSeq, ResponseObserver<ResponseOrderInfoEntity> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        // The order value goes under "id" here and in requestModifyPayment, but under "orderId"
        // for the address change and "orderSeq" for the payment requests; the key follows the
        // endpoint, not the caller's parameter name.
        hashMap.put("id", orderSeq);
        OrderApis.INSTANCE.requestOrderDetail(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestModifyShippingAddress(String addressId, String orderSeq, ResponseObserver<String> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("addressId", addressId);
        hashMap.put("orderId", orderSeq);
        OrderApis.INSTANCE.requestModifyShippingAddress(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestModifyPayment(String orderSeq, String paymentMethod, ResponseObserver<String> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", orderSeq);
        hashMap.put("paymentMethod", paymentMethod);
        OrderApis.INSTANCE.requestModifyPayment(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestOrderCancel(String orderSeq, String msg, ResponseObserver<Object> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", orderSeq);
        // The reason is sent only when msg is neither null nor zero-length; otherwise the key is
        // left out entirely rather than sent empty.
        if (!StringUtils.isEmpty(msg)) {
            hashMap.put("cancelOrderReason", msg);
        }
        OrderApis.INSTANCE.requestOrderCancel(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestConfirmReceive(String orderSeq, ResponseObserver<Object> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", orderSeq);
        OrderApis.INSTANCE.requestConfirmReceive(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * All amounts arrive as strings and are forwarded unchanged, with no parsing, formatting or
     * checks.
     */
    public void requestOrderPaypal(String amount, String articleAmt, String shipping,
                                   String shippingDiscount,
                                   String currency, String description,
                                   String orderId,
                                   ResponseObserver<ResponseOrderPayEntity> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("amount", amount);
        hashMap.put("articleAmt", articleAmt);
        hashMap.put("shipping", shipping);
        hashMap.put("shippingDiscount", shippingDiscount);
        hashMap.put("currency", currency);
        hashMap.put("description", description);
        // The orderId parameter is sent under the key "orderSeq".
        hashMap.put("orderSeq", orderId);
        OrderApis.INSTANCE.requestOrderPaypal(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestOrderZip(String orderSeq,
                                ResponseObserver<ResponseOrderPayEntity> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderZip(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> mGoodsCartEntities, ResponseObserver<String> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        // The whole cart list is serialised with fastjson into one JSON string under "data"; an
        // empty list is sent as "[]".
        hashMap.put("data", JSONObject.toJSONString(mGoodsCartEntities));
        OrderApis.INSTANCE.requestAddToCart(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

}
