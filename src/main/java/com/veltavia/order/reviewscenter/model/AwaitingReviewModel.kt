/*
 * Builds request parameters for the awaiting-review screen and hands each network stream to the
 * caller's ResponseObserver. The order list asks for pages of 20 orders, filtered to the review
 * order state. Repurchase wraps the order id in a JSON string under a single data key. The detail
 * call looks the order up by id. The list and repurchase streams subscribe on the io scheduler,
 * and all three deliver their results on the Android main thread.
 */
package com.veltavia.order.reviewscenter.model

import com.alibaba.fastjson.JSON
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.order.apis.OrderApis
import com.veltavia.order.enums.OrderTypeEnum

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap

class AwaitingReviewModel : BaseModel() {

    fun requestOrderList(pageNum: Int, responseObserver: ResponseObserver<PageList<ResponseOrderInfoEntity>>) {
        val params = hashMapOf<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = "20"
        params["orderState"] = OrderTypeEnum.TYPE_REVIEWS.VALUE

        OrderApis.requestOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)
    }

    fun requestRepurchase(orderId: String, responseObserver: ResponseObserver<String>) {
        val builder = hashMapOf<String, Any?>()
        builder["orderId"] = orderId
        val params = hashMapOf<String, Any>()
        // For orderId A1, the data value sent is the string {"orderId":"A1"} rather than a
        // separate orderId field.
        params["data"] = JSON.toJSONString(builder)

        CoreApis.requestRepurchase(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)
    }

    fun requestOrderDetail(orderId: String, responseObserver: ResponseObserver<ResponseOrderInfoEntity>) {
        val params: HashMap<String, Any> = hashMapOf()
        params["id"] = orderId
        CoreApis.requestOrderDetail(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)
    }
}
