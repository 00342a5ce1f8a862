/*
 * Builds request parameters for the birthday gift list and subscribes the caller's
 * ResponseObserver to each call, with delivery on the Android main thread. It covers the coupon
 * lookup for a level, one page of gift goods, adding goods to the cart, and reading the cart
 * count. The coupon and gift-list calls subscribe on the io scheduler. The two cart calls set no
 * subscribe scheduler, so they run on the calling thread unless the stream returned by CoreApis
 * sets its own.
 */
package com.veltavia.mine.member.birthday.model

import com.alibaba.fastjson.JSONObject
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.BirthdayCouponsEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.mine.apis.MineApis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class GiftListModel : BaseModel() {

    fun requestBirthdayCoupons(level: String, responseObserver: ResponseObserver<BirthdayCouponsEntity>) {
        val params = HashMap<String, String>()
        params["level"] = level
        // onErrorResumeNext replaces any error with an empty stream, so a failed coupon request
        // ends in completion without reaching the observer as an error.
        MineApis.requestBirthdayCoupons(params).onErrorResumeNext { Observable.empty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestBirthdayGiftList(pageNum: Int, level: String, responseObserver: ResponseObserver<PageList<ResponseGoodsEntity>>) {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["level"] = level
        // Page size is fixed at 20 items, so the caller only chooses pageNum and level.
        params["pageSize"] = 20
        MineApis.requestBirthdayGiftList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    //加入购物车
    fun requestAddToCart(goodsToCartParams: List<RequestGoodsToCartEntity>, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, String>()
        // fastjson serialises the whole list into one JSON string under the "data" key, so a
        // single item is sent as a one-element JSON array.
        map["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun requestCartCount(observer: ResponseObserver<ResponseCartCountEntity>) {
        CoreApis.requestCartCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
