/*
 * Wraps order, review and goods HTTP calls: each method builds a parameter map, calls one API (two
 * for the share data), delivers results on the Android main thread and passes them to the caller's
 * ResponseObserver. Only requestShareConfigData, requestToDoEvaluated and requestDetail also
 * subscribe on the io scheduler. The others keep whatever scheduling the API observable already
 * has. Between calls the class keeps no state. requestShareConfigData keeps per-call state that
 * joins two responses into one ShareConfigDataEntity.
 */
package com.veltavia.order.reviews1.model

import com.alibaba.fastjson.JSONObject
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.order.apis.OrderApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReviewStatusModel : BaseModel() {
    /**
     * 同时请求我的评价与评论配置，合并为分享配置数据
     */
    fun requestShareConfigData(orderSeq: String,orderId:String, responseObserver: ResponseObserver<ShareConfigDataEntity>) {
        // Filled in place as each response arrives, and handed to the caller once both parts are
        // present.
        val shareConfigDataEntity = ShareConfigDataEntity("", null)
        // Marks that the config string has arrived, separately from config's initial value, so
        // onNext can tell when both parts are in.
        var configArrived = false

        val params:HashMap<String,String> = HashMap()
        params["orderId"] = orderId
        params["orderSeq"] = orderSeq

        // Merges both requests into one stream with items in arrival order. Per RxJava merge
        // rules, an error from either request ends the stream and reaches onError.
        Observable.mergeArray(
            OrderApis.requestMyGoodsReview(params),
            CoreApis.requestCommentConfig()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    responseObserver.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    responseObserver.onError(e)
                }

                override fun onComplete() {
                    responseObserver.onComplete()
                }

                override fun onNext(t: Any) {
                    // Items are matched by type. A String is taken as the comment config and a
                    // ResponseMyReviewEntity as the review. Any other type is ignored.
                    if (t is String) {
                        shareConfigDataEntity.config = t
                        configArrived = true
                    } else if (t is ResponseMyReviewEntity) {
                        shareConfigDataEntity.responseMyReviewEntity = t
                    }
                    // Example: if the config arrives first, the review is still null and nothing
                    // is sent. When the review arrives, both checks pass and onSuccess fires with
                    // the joined entity.
                    if (configArrived && shareConfigDataEntity.responseMyReviewEntity != null) {
                        responseObserver.onSuccess(shareConfigDataEntity)
                    }
                }
            })
    }
    /**
     * 请求订单详情
     */
    fun requestOrderDetail(orderId:String,responseObserver: ResponseObserver<ResponseOrderInfoEntity>){
        val hashMap = HashMap<String, String>()
        hashMap["id"] = orderId
        // No subscribeOn here, so the request runs on the API observable's own scheduler.
        CoreApis.requestOrderDetail(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver)
    }
    /**
     * 请求待评价数据
     */
    fun requestToDoEvaluated(responseObserver: ResponseObserver<PageList<ResponseOrderInfoEntity>>) {
        OrderApis.requestToDoEvaluated().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestRecommendList(
        pageNum: Int,
        responseObserver: ResponseObserver<PageList<SpuModelParent>>
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["pageNum"] = pageNum
        // Page size is fixed at 20, and index is sent as 6 with every page. Only pageNum varies
        // between calls.
        hashMap["pageSize"] = 20
        hashMap["index"] = 6
        OrderApis.requestReviewStatusRecommend(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver)
    }
    /**
     * 请求商品详情
     */
    fun requestDetail(id :String,responseObserver: ResponseObserver<ResponseGoodsEntity>){
        val hashMap = HashMap<String, String>()
        hashMap["id"] = id
        CoreApis.requestGoodsDetail(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 添加购物车
     */
    fun requestAddToCart(goodsToCartParams: List<RequestGoodsToCartEntity>,observer: ResponseObserver<String>){
        val hashMap = HashMap<String, String>()
        // The whole list is serialized with fastjson into a single JSON string under the key
        // "data".
        hashMap["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

    }
}
