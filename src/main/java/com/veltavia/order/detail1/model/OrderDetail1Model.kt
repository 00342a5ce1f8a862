/*
 * Builds request parameters and subscribes caller-supplied observers to order, recommendation,
 * goods and cart calls, with results always observed on the Android main thread. Each method is
 * independent and keeps no state between calls. The combined detail-and-recommend method merges
 * two streams into one holder and hands it to onSuccess only after both finish.
 */
package com.veltavia.order.detail1.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.order.apis.OrderApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class OrderDetail1Model : BaseModel() {
    /**
     * The order id is wrapped as a JSON string under "data", e.g. orderId "123" becomes data =
     * {"orderId":"123"}.
     */
    fun requestRepurchase(orderId: String, responseObserver: ResponseObserver<String>) {
        val paramBean = HashMap<String, Any>()
        paramBean["orderId"] = orderId
        val params = HashMap<String, Any>()
        params["data"] = JSON.toJSONString(paramBean)
        CoreApis.requestRepurchase(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 获取订单详情
     */
    fun requestOrderDetail(orderId: String, responseObserver: ResponseObserver<ResponseOrderInfoEntity>) {
        val paramBean = HashMap<String, Any>()
        paramBean["id"] = orderId
        // This chain sets no subscribeOn, so subscription happens on the caller's thread unless
        // the returned Observable schedules itself.
        CoreApis.requestOrderDetail(paramBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 订单详情和首屏推荐组件一起请求
     */
    fun requestOrderDetailAndFirstRecommend(
        orderId: String,
        responseObserver: ResponseObserver<OrderDetailAndFirstRecommend>
    ) {
        // A fresh holder per call, filled by onNext and passed whole to onSuccess.
        val data = OrderDetailAndFirstRecommend()
        //接口一 根据订单id Id 获取订单详情
        val paramBean = HashMap<String, Any>()
        paramBean["id"] = orderId
        val requestOrderDetail =
            CoreApis.requestOrderDetail(paramBean)
        //接口二 获取推荐列表
        val recommendParams = HashMap<String, Any>()
        // First page of 20 recommendation items.
        recommendParams["pageNum"] = 1
        recommendParams["pageSize"] = 20
        recommendParams["index"] = 7
        // Recommendation failures are replaced by an empty stream, so they leave recommend null
        // instead of failing the merge.
        val requestOrderDetailRecommend =
            OrderApis.requestOrderDetailRecommend(recommendParams)
                .onErrorResumeNext { t: Throwable? ->
                    //防止崩溃
                    Observable.empty()
                }
        // mergeArray subscribes to both requests at once, so emissions may arrive in either order;
        // onNext therefore sorts them by type.
        Observable.mergeArray(requestOrderDetail, requestOrderDetailRecommend)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Forwarding the disposable lets the caller cancel both requests together.
                    responseObserver.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    // Only order-detail failures reach here, and onSuccess is then never called.
                    responseObserver.onError(e)
                }

                override fun onComplete() {
                    responseObserver.onComplete()
                    // Runs after onComplete, with fields possibly null, e.g. recommend stays null
                    // when the recommendation request failed.
                    responseObserver.onSuccess(data)
                }

                override fun onNext(t: Any) {
                    if (t is ResponseOrderInfoEntity) {
                        data.responseOrderInfoEntity = t
                    } else if (t is PageList<*>) {
                        // Any PageList emission is taken as the recommendation page.
                        data.recommend = t as PageList<SpuModelParent>
                    }
                }
            })
    }

    /**
     * 获取推荐列表
     */
    fun requestRecommendList(pageNum: Int, responseObserver: ResponseObserver<PageList<SpuModelParent>>) {
        val paramBean = HashMap<String, Any>()
        paramBean["pageNum"] = pageNum
        paramBean["pageSize"] = 20
        paramBean["index"] = 7
        // Uses the same page size and index as the combined request, with the caller choosing the
        // page.
        OrderApis.requestReviewStatusRecommend(paramBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestDetail(id: String, responseObserver: ResponseObserver<ResponseGoodsEntity>) {
        val params = HashMap<String, Any>()
        params["id"] = id
        CoreApis.requestGoodsDetail(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestAddToCart(
        goodsToCartParams: List<RequestGoodsToCartEntity>,
        observer: ResponseObserver<String>
    ) {
        val sendParams = HashMap<String, Any>()
        // The whole list is serialized as one JSON array under "data"; an empty list sends "[]".
        sendParams["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(sendParams)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
