/*
 * Wraps four network requests as RxJava streams and delivers each result to a caller-supplied
 * ResponseObserver on the Android main thread. The list and detail requests build a parameter map
 * and subscribe on the IO scheduler. The cart-count and add-to-cart requests only move observation
 * to the main thread, so they subscribe on whatever thread the API observable uses. The class
 * keeps no state, so each call is independent and the observer receives the subscription.
 */
package com.veltavia.goodsdetail.newuserzone.fragment

import com.alibaba.fastjson.JSONObject
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.goodsdetail.apis.GoodsDetailApis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ZoneListModel {

    fun requestActivityList(pageNum: Int, tabIndex: Int, activityId: String, responseObserver: ResponseObserver<PageList<ResponseGoodsEntity>>) {
        val map = HashMap<String, Any?>()
        map["tabIndex"] = tabIndex
        map["activityId"] = activityId
        map["pageNum"] = pageNum
        // The page size is fixed at 20, and ZoneListVM compares each page against this number to
        // detect the last page.
        map["pageSize"] = 20
        GoodsDetailApis.requestNewUserZoneActivityList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestDetail(id: String, responseObserver: ResponseObserver<ResponseGoodsEntity>) {
        val map = HashMap<String, Any>()
        map["id"] = id
        CoreApis.requestGoodsDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestCartCount(observer: ResponseObserver<ResponseCartCountEntity>) {
        CoreApis.requestCartCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun requestAddToCart(goodsToCartParams: List<RequestGoodsToCartEntity>, observer: ResponseObserver<String>) {
        val map = HashMap<String, Any>()
        // The cart items go as a single JSON string under the "data" key, not as nested map
        // values.
        map["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

}
