/*
 * Wraps two review calls of GoodsDetailApis: marking a comment as helpful, and fetching one page
 * of reviews. Each call builds a request map, moves delivery to the Android main thread and
 * subscribes the caller's ResponseObserver, so the callbacks may touch views. requestReviews also
 * turns the raw JSON string into a PageList. It copies the paging numbers from the parsed "result"
 * object and attaches review details only when total is positive.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.model

import com.alibaba.fastjson.JSONObject
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity
import com.veltavia.goodsdetail.apis.GoodsDetailApis
import com.veltavia.goodsdetail.detail.entity.JsonTransform
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class ViewReviewsLargeMediaModel : BaseModel() {
    fun helpfulComment(spuCommentId: String, status: Boolean, responseObserver: ResponseObserver<Any>) {
        val map: MutableMap<String, Any> = HashMap()
        map["spuCommentId"] = spuCommentId
        // status is sent as the caller gives it; this method does not flip or check it.
        map["status"] = status
        GoodsDetailApis.helpfulComment(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestReviews(
            pageNum: Int,
            spuId: String, queryType: List<String>, sortColumn: List<String>,
            responseObserver: ResponseObserver<PageList<ResponseGoodsReviewEntity>>) {
        val map: MutableMap<String, Any> = HashMap()
        map["spuId"] = spuId
        map["detail"] = false
        map["pageNum"] = pageNum
        // pageSize goes as the string "20", while pageNum goes as an Int.
        map["pageSize"] = "20"
        map["queryType"] = queryType
        map["sortColumn"] = sortColumn

        GoodsDetailApis.requestGoodsReviewList(map)
            .flatMap { result: String ->
                val jsonObject = JSONObject.parseObject(result)
                // The payload sits under "result". It is read as a string and parsed a second time
                // into JsonTransform.
                val data = jsonObject.getString("result")
                val jsonTransform = JSONObject.parseObject(data, JsonTransform::class.java)
                val reviewsEntityResponseObserverPageList = PageList<ResponseGoodsReviewEntity>()
                reviewsEntityResponseObserverPageList.totalPage = jsonTransform.totalPage
                reviewsEntityResponseObserverPageList.total = jsonTransform.total
                reviewsEntityResponseObserverPageList.pageSize = jsonTransform.pageSize
                reviewsEntityResponseObserverPageList.pageNum = jsonTransform.pageNum
                // When total is 0 or less, result is never assigned, so callers have to allow for
                // a missing result.
                if (reviewsEntityResponseObserverPageList.total > 0) {
                    val reviewsEntity: ResponseGoodsReviewEntity = ResponseGoodsReviewEntity()
                    reviewsEntity.list = jsonTransform.list
                    reviewsEntity.starList = jsonTransform.starList
                    reviewsEntity.scoreAverage = jsonTransform.scoreAverage
                    reviewsEntity.allNum = jsonTransform.allNum
                    reviewsEntity.picsNum = jsonTransform.picsNum
                    reviewsEntityResponseObserverPageList.result = reviewsEntity
                }
                // The single built page is emitted. A parse exception thrown above reaches the
                // observer as an error instead.
                Observable.just(reviewsEntityResponseObserverPageList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
