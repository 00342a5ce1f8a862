/*
 * Declares the payment network calls as RxHttp requests, each returning an Observable whose
 * response is parsed into the given entity or string type. Building the Observable sends nothing;
 * the request goes out when it is subscribed.
 */
package com.veltavia.pay.apis

import com.veltavia.coreres.http.entitynew.EnableCardListEntity
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp

object PayApis {

    /**
     * The map entries are added as query parameters of the GET request.
     */
    fun requestOrderDetail(params: Map<String, Any>): Observable<ResponseOrderInfoEntity> {
        return RxHttp.get("v1/order/userOrderDetail")
            .addAll(params)
            .toObservableResponse(ResponseOrderInfoEntity::class.java)
    }

    fun requestCreditList(): Observable<List<ResponseCreditEntity>> {
        return RxHttp.get("v1/user/listCreditCard")
            .toObservableResponseList(ResponseCreditEntity::class.java)
    }

    fun requestCardRule(): Observable<String> {
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, so a cached card rule stays valid for seven
        // days; the network is asked only when reading the cache fails.
        return RxHttp.get("v1/credit/getCardBinRule")
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .toObservableResponse(String::class.java)
    }

    fun requestEnableCardList(): Observable<List<EnableCardListEntity>> {
        return RxHttp.get("v1/credit/getCreditTypeList")
            .toObservableResponseList(EnableCardListEntity::class.java)
    }

    fun requestPublicKey(): Observable<String> {
        return RxHttp.get("v1/getMallPlatformPubKey")
            .toObservableResponse(String::class.java)
    }

    fun requestCreditPay(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v1/pay/stripePayment")
            .addAll(params)
            .toObservableResponseExt(String::class.java)
    }

}
