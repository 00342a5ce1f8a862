/*
 * Builds the request parameter maps for order-list screens, passes them to OrderApis or CoreApis,
 * and subscribes the caller's ResponseObserver to the resulting Observable. Each method creates a
 * fresh HashMap and fills the keys its endpoint expects. Results are always delivered on the
 * Android main thread, but only some methods also move subscription to the io scheduler. The one
 * composite method merges the advert and recommendation streams into a single AdvertAndRecommend
 * and reports it through onSuccess once both have finished. No state is kept between calls.
 */
package com.veltavia.order.status2.fragments.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.order.apis.OrderApis
import com.veltavia.order.enums.OrderTypeEnum
import com.veltavia.orderservice.enums.OrderListTabTypeEnums
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class OrderListModel : BaseModel() {

    //请求订单列表
    fun requestOrderList(
        pageNum: Int,
        orderState: String,
        responseObserver: ResponseObserver<PageList<ResponseOrderInfoEntity>>
    ) {
        // Pages hold 20 items, sent here as a string, while pageNum is passed through unchanged.
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = "20"
        // Maps the tab value to a server order state. The All tab sends an empty string, and a
        // value that matches no branch leaves the orderState key out of the map entirely.
        when {
            OrderListTabTypeEnums.isAll(orderState) -> {
                map["orderState"] = ""
            }
            OrderListTabTypeEnums.isProcessing(orderState) -> {
                map["orderState"] = OrderTypeEnum.TYPE_PROCESSING.VALUE
            }
            OrderListTabTypeEnums.isShipped(orderState) -> {
                map["orderState"] = OrderTypeEnum.TYPE_SHIPPED.VALUE
            }
            OrderListTabTypeEnums.isReview(orderState) -> {
                map["orderState"] = OrderTypeEnum.TYPE_REVIEWS.VALUE
            }
            OrderListTabTypeEnums.isReturns(orderState) -> {
                map["orderState"] = OrderTypeEnum.TYPE_CLOSE.VALUE
            }
            OrderListTabTypeEnums.isDown(orderState) -> {
                map["orderState"] = OrderTypeEnum.TYPE_DONE.VALUE
            }
        }
        OrderApis.requestOrderList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    //请求order界面广告和订单推荐
    fun requestAdvertAndRecommendList(
        pageNum: Int,
        responseObserver: ResponseObserver<AdvertAndRecommend>
    ) {
        // Filled in piece by piece by onNext below and handed to the caller only in onComplete.
        val recommend = AdvertAndRecommend()

        val map = HashMap<String, Any>()
        // The same value is sent as places for adverts and as index for recommendations.
        val integer: Int = 7
        map["places"] = integer
        // Advert failures are swallowed, because the stream just completes empty; advertEntity
        // then stays null and the merged result still succeeds.
        val observable: Observable<List<ResponseAdvertEntity>> =
            OrderApis.requestAdvert(map).onErrorResumeNext { Observable.empty() }

        val recommendParams = HashMap<String, Any>()
        recommendParams["pageNum"] = pageNum
        recommendParams["pageSize"] = 20
        recommendParams["index"] = integer
        // There is no error fallback here, so a recommendation failure reaches onError, ends the
        // merge, and onSuccess is never called.
        val recommendObservable: Observable<PageList<SpuModelParent>> =
            OrderApis.requestOrderListRecommend(recommendParams)

        //合并两个请求并发执行
        Observable.merge(observable, recommendObservable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    responseObserver.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    responseObserver.onError(e)
                }

                // merge completes only after both sources complete, so this runs once with
                // whatever fields were filled.
                override fun onComplete() {
                    responseObserver.onSuccess(recommend)
                    responseObserver.onComplete()
                }

                // Dispatches by runtime type because the merged stream is typed Any; a later
                // emission of the same kind overwrites the earlier one.
                override fun onNext(t: Any) {
                    if (t is List<*>) {
                        recommend.advertEntity = t as List<ResponseAdvertEntity>
                    } else if (t is PageList<*>) {
                        recommend.recommendEntity = t as PageList<SpuModelParent>
                    }
                }
            })
    }


    //请求订单列表的推荐商品
    fun requestRecommend(
        pageNum: Int,
        responseObserver: ResponseObserver<PageList<SpuModelParent>>
    ) {
        // Uses the same page size and index as the recommendation half of
        // requestAdvertAndRecommendList. No subscribeOn is applied here; only delivery moves to
        // the main thread.
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        map["index"] = 7
        OrderApis.requestOrderListRecommend(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    //添加商品到购物车
    fun requestAddToCart(
        goodsToCartParams: List<RequestGoodsToCartEntity>,
        observer: ResponseObserver<String>
    ) {
        // The whole list is serialized to one JSON array string under the data key, so an empty
        // list is sent as [].
        val map = HashMap<String, Any>()
        map["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Looks up goods detail by id, subscribing on io and delivering on the main thread.
     */
    fun requestDetail(id: String, responseObserver: ResponseObserver<ResponseGoodsEntity>) {
        val map = HashMap<String, Any>()
        map["id"] = id
        CoreApis.requestGoodsDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestRepurchase(orderId: String, responseObserver: ResponseObserver<String>) {
        val map = HashMap<String, Any>()
        map["orderId"] = orderId

        // The orderId is nested in a JSON object string; for example, orderId "42" sends
        // data={"orderId":"42"}.
        val params = HashMap<String, Any>()
        params["data"] = JSON.toJSONString(map)

        CoreApis.requestRepurchase(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestOrderDetail(
        orderId: String,
        responseObserver: ResponseObserver<ResponseOrderInfoEntity>
    ) {
        val map = HashMap<String, Any>()
        // The order id travels under the key id, not orderId as in requestRepurchase; as in
        // requestRecommend, no subscribeOn is set.
        map["id"] = orderId
        CoreApis.requestOrderDetail(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
