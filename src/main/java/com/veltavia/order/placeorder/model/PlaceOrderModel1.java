/*
 * Network layer for the checkout screen: each method builds request parameters, calls OrderApis or
 * CoreApis, and passes the result to a caller-supplied ResponseObserver. Complex request objects
 * are serialized with fastjson into one "data" string parameter; simple calls put each value under
 * its own key. All methods but requestUserInfo deliver results on the Android main thread.
 * requestOrderData runs the calculation and card-list requests together and emits one
 * ResponsePlaceOrderEntity when both finish. No state is kept between calls.
 */
package com.veltavia.order.placeorder.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.CalculationAmountEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseOrderAmountEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCreateEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.order.placeorder.entity.RequestOrderCalculateEntity;
import com.veltavia.order.placeorder.entity.RequestOrderCreateParams;
import com.veltavia.order.placeorder.entity.ResponsePlaceOrderEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderModel1 extends BaseModel {


    /**
     * 计算金额
     *
     * @param subTotal
     */
    public void refreshOrderListAmt(String subTotal, ResponseObserver<List<CalculationAmountEntity>> listResponseObserver) {
        // The subtotal string is sent unchanged under the "amounts" key, and a list of calculated
        // amounts comes back.
        Map<String, String> params = new HashMap<>();
        params.put("amounts", subTotal);
        CoreApis.INSTANCE.requestCalculationAmount(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     *
     * @param mShippingAddressEntity 收货地址
     * @param requestEntity
     * @param responseObserver
     */
    public void requestOrderData(ShippingAddressEntity mShippingAddressEntity, RequestOrderCalculateEntity requestEntity, ResponseObserver<ResponsePlaceOrderEntity> responseObserver) {
        // Collects the merged responses. Both lists start empty, so they are not null when
        // emitted, even after a card-list failure.
        ResponsePlaceOrderEntity cache = new ResponsePlaceOrderEntity();
        cache.mShippingAddressEntity = mShippingAddressEntity;
        cache.mShippingMethodEntities = new ArrayList<>();
        cache.mEnableCardEntities = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        // Same fastjson "data" encoding as requestOrderCalculate, so both calls send the same body
        // for the same entity.
        params.put("data", JSONObject.toJSONString(requestEntity));
        Observable<ResponseOrderAmountEntity> responseOrderAmountEntityObservable = OrderApis.INSTANCE.requestOrderCalculate(params);
        Map<String, Object> paramsCountryCode = new HashMap<>();
        paramsCountryCode.put("customized", false);
        if (mShippingAddressEntity != null) {
            String countryCode = mShippingAddressEntity.countryCode;
            paramsCountryCode.put("countryCode", StringUtils.isEmpty(countryCode) ? mShippingAddressEntity.country : countryCode);
        }

        // mergeArray subscribes to both sources at once and interleaves their items. It completes
        // only after both complete, and an error from either ends the whole stream.
        Observable.mergeArray(
                responseOrderAmountEntityObservable,
                OrderApis.INSTANCE.requestEnableCardList().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<EnableCardListEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<EnableCardListEntity>> apply(Throwable throwable) throws Throwable {
                        // A card-list failure becomes an empty, completing stream, so the order
                        // still loads, with an empty card list.
                        return Observable.empty();
                    }
                })
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passing the merge's Disposable through lets the caller cancel both
                        // requests at once.
                        responseObserver.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Items are told apart by type: the calculation emits a
                        // ResponseOrderAmountEntity, and any List is taken as the card list, the
                        // only other source.
                        if (o instanceof ResponseOrderAmountEntity) {
                            cache.mOrderAmountEntity = (ResponseOrderAmountEntity) o;
                            // Shipping methods come from the calculation response's shipping
                            // field, not from a separate request.
                            cache.mShippingMethodEntities.addAll(cache.mOrderAmountEntity.shipping);
                        }else if (o instanceof List) {
                            cache.mEnableCardEntities.addAll((Collection<? extends EnableCardListEntity>) o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the partly filled cache is dropped and never reaches the
                        // caller.
                        responseObserver.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The caller gets a single onNext and then onComplete, only after both
                        // sources have completed.
                        responseObserver.onNext(cache);
                        responseObserver.onComplete();
                    }
                });
    }

    /**
     * 获取可用优惠券
     *
     * @param params
     * @param listResponseObserver
     */
    public void requestAutoUseCoupons(RequestOrderCalculateEntity params, ResponseObserver<CouponsData> listResponseObserver) {
        Map<String, String> mapParams = new HashMap<>();
        // JSON.toJSONString is the static method that JSONObject.toJSONString inherits, so the
        // encoding matches the other "data" requests.
        mapParams.put("data", JSON.toJSONString(params));
        OrderApis.INSTANCE.requestAutoUseCoupons(mapParams).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * 获取可用优惠券
     *
     * @param mapParams
     * @param listResponseObserver
     */
    public void requestUseCoupons(RequestCouponsParams mapParams, ResponseObserver<CouponsData> listResponseObserver) {
        // The RequestCouponsParams object is passed to the API as is, not wrapped into a "data"
        // string.
        OrderApis.INSTANCE.requestUseCoupons(mapParams).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * 获取用户信息
     * @param type
     * @param listResponseObserver
     */
    public void requestUserInfo(String type, ResponseObserver<UserInfoEntity> listResponseObserver){
        Map<String, String> params = new HashMap<>();
        // The type argument is sent under the "id" key. No observeOn is applied, so the observer
        // runs on whatever thread the API observable emits on.
        params.put("id", type);
        OrderApis.INSTANCE.requestUserInfo(params).subscribe(listResponseObserver);
    }

    /**
     * 获取订单详情
     * @param id
     * @param listResponseObserver
     */
    public void requestOrderDetail(String id, ResponseObserver<ResponseOrderInfoEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OrderApis.INSTANCE.requestOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * 创建订单时，订单价格计算
     * @param requestEntity
     * @param responseObserver
     */
    public void requestOrderCalculate(RequestOrderCalculateEntity requestEntity, ResponseObserver<ResponseOrderAmountEntity> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // Standalone recalculation; requestOrderData makes the same call merged with the card
        // list.
        params.put("data", JSONObject.toJSONString(requestEntity));
        OrderApis.INSTANCE.requestOrderCalculate(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }


    /**
     * 提交-创建订单
     * @param requestEntity
     * @param responseObserver
     */
    public void requestCreateOrder(RequestOrderCreateParams requestEntity, ResponseObserver<ResponseOrderCreateEntity> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // The create-order params, including addresses and items, go out as one JSON string under
        // "data".
        params.put("data", JSONObject.toJSONString(requestEntity));
        OrderApis.INSTANCE.requestCreateOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * 提交-订单支付
     *
     * @param amount
     * @param subTotal
     */
    public void requestOrderPaypal(String amount, String subTotal, String shipping, String shipping_discount, String currency, String description, String orderSeq, ResponseObserver<ResponseOrderPayEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        // The keys sent differ from the parameter names: subTotal goes out as "articleAmt" and
        // shipping_discount as "shippingDiscount". All values are strings passed through
        // unchanged.
        params.put("amount", amount);
        params.put("articleAmt", subTotal);
        params.put("shipping", shipping);
        params.put("shippingDiscount", shipping_discount);
        params.put("currency", currency);
        params.put("description", description);
        params.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderPaypal(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * 支付zip
     *
     * @param listResponseObserver
     */
    public void requestOrderZip(String orderSeq, ResponseObserver<ResponseOrderPayEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        // Only the order sequence is sent, with no amounts, unlike requestOrderPaypal.
        params.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestOrderZip(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }


    /**
     * 支付
     *
     * @param orderSeq
     * @param paymentMethod
     * @param listResponseObserver
     */
    public void requestOrderPaysSion(String orderSeq, String paymentMethod, ResponseObserver<ResponseOrderPayEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        // Sends the same orderSeq and paymentMethod pair as requestOrderAirWallex, but to a
        // different endpoint.
        params.put("orderSeq", orderSeq);
        params.put("paymentMethod", paymentMethod);
        OrderApis.INSTANCE.requestOrderPaysSion(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * AirWallex 支付
     *
     * @param listResponseObserver
     */
    public void requestOrderAirWallex(String orderSeq, String paymentMethod, ResponseObserver<ResponseOrderPayEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSeq", orderSeq);
        params.put("paymentMethod", paymentMethod);
        OrderApis.INSTANCE.requestOrderAirWallex(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * Klarna 支付
     *
     * @param listResponseObserver
     */
    public void requestKlarna(String orderId, String successUrl, String cancelUrl, ResponseObserver<ResponseOrderPayEntity> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        // Keyed by orderId rather than orderSeq, together with the success and cancel redirect
        // URLs.
        params.put("orderId", orderId);
        params.put("successUrl", successUrl);
        params.put("cancelUrl", cancelUrl);
        OrderApis.INSTANCE.requestKlarna(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }

    /**
     * 校验支付方式
     *
     * @param listResponseObserver
     */
    public void requestCheckPaymentMethod(String mobileNumber, String paymentMethod, ResponseObserver<String> listResponseObserver) {
        Map<String, String> params = new HashMap<>();
        // Sends mobileNumber and paymentMethod under separate keys; the observer receives a plain
        // String result.
        params.put("mobileNumber", mobileNumber);
        params.put("paymentMethod", paymentMethod);
        OrderApis.INSTANCE.requestCheckPaymentMethod(params).observeOn(AndroidSchedulers.mainThread()).subscribe(listResponseObserver);
    }
}
