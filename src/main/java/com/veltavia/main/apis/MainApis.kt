/*
 * Builds RxHttp requests for data the main module loads: ads, cart, region, language and currency.
 * Each method returns a cold Observable, so no request goes out until it is subscribed, and each
 * call builds a new request. Endpoints that return collections use toObservableResponseList, and
 * the rest use toObservableResponse for a single entity.
 */
package com.veltavia.main.apis

import com.veltavia.coreres.http.entitynew.CurrencyEntity
import com.veltavia.coreres.http.entitynew.LanguageEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp

object MainApis {
    /**
     * 获取开屏广告图
     */
    fun requestSplashAdvert(params: Map<String, Any?>): Observable<MutableList<ResponseAdvertEntity>> {
        // Every entry of params becomes a query parameter of this GET; an empty map sends the bare
        // path.
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params)
            .toObservableResponseList(ResponseAdvertEntity::class.java)
    }

    /**
     * 获取购物车数量
     */
    fun requestCartCount(): Observable<ResponseCartCountEntity> {
        return RxHttp.get("v1/cart/userCartCount")
            .toObservableResponse(ResponseCartCountEntity::class.java)
    }

    /**
     * 通过IP获取所属国家
     */
    fun requestGetCountryByIp(): Observable<ResponseCountryEntity> {
        // A form POST with no fields; the result is a single country entity rather than a list.
        return RxHttp.postForm("v1/address/getCountryByIp")
            .toObservableResponse(ResponseCountryEntity::class.java)
    }

    /**
     * 获取所有语言
     */
    fun requestLanguage(): Observable<MutableList<LanguageEntity>> {
        return RxHttp.get("v1/language/getAllLanguage")
            .toObservableResponseList(LanguageEntity::class.java)
    }

    /**
     * 获取所有货币
     */
    fun requestCurrency(): Observable<MutableList<CurrencyEntity>> {
        return RxHttp.get("v1/module/currency/v1/currency/list")
            .toObservableResponseList(CurrencyEntity::class.java)
    }

    /**
     * 获取国家列表
     */
    fun requestRegionList(): Observable<MutableList<ResponseCountryEntity>> {
        return RxHttp.get("v1/address/queryCountry")
            .toObservableResponseList(ResponseCountryEntity::class.java)
    }
}
