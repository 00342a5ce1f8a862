/*
 * Fetches one page of product reviews and sends a like or unlike for a single review, each
 * delivering its result to a caller-supplied ResponseObserver on the Android main thread. For
 * reviews, the caller's page number and filter and sort choices go into a request map, and the raw
 * JSON string returned by GoodsDetailApis is parsed with fastjson into JsonTransform. It is then
 * reshaped into a PageList that carries paging numbers and, only when there are reviews, a
 * ResponseGoodsReviewEntity with the list and summary statistics. The like request passes its
 * response through without reshaping.
 */
package com.veltavia.goodsdetail.redetail.fragment.model

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity
import com.veltavia.goodsdetail.apis.GoodsDetailApis
import com.veltavia.goodsdetail.detail.entity.JsonTransform
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class GoodsReviewsModel() : BaseModel() {
    /**
     * 获取商品评价列表
     */
    fun requestReviews(pageNum: Int, spuId: String, queryType: List<String>, sortColumn: List<String>, responseObserver: ResponseObserver<PageList<ResponseGoodsReviewEntity>>) {
        //商品评价request
        val hashMap = HashMap<String, Any>()
        // The page size is fixed at 20, and GoodsReviewsVM compares the returned pageSize against
        // the same 20 to decide whether more pages exist.
        hashMap["spuId"] = spuId
        hashMap["detail"] = false
        hashMap["pageNum"] = pageNum
        hashMap["pageSize"] = "20"
        // Only the first element of each list is sent, and an empty list leaves its key out of the
        // request entirely.
        if (CollectionUtils.isNotEmpty(queryType)) {
            hashMap["queryType"] = queryType[0] //0查全部，1查有图
        }
        if (CollectionUtils.isNotEmpty(sortColumn)) {
            hashMap["sortColumn"] = sortColumn[0] //hot按照热门排序，new按照最新排序
        }
        GoodsDetailApis.requestGoodsReviewList(hashMap)
                .flatMap { resultString: String ->
                    //商品评价rxjava
                    val jsonObject = JSONObject.parseObject(resultString)
                    // The review payload is read from the "result" field as a string and then
                    // parsed a second time into JsonTransform.
                    val resultJson = jsonObject.getString("result")
                    //商品评价解析json
                    val resultJsonTransform = JSONObject.parseObject(resultJson, JsonTransform::class.java)
                    //外层结构
                    val pageListGoodsReviewEntity = PageList<ResponseGoodsReviewEntity>()
                    // Paging numbers are copied even when total is zero, so the caller can still
                    // compute whether another page exists.
                    pageListGoodsReviewEntity.totalPage = resultJsonTransform.totalPage
                    pageListGoodsReviewEntity.total = resultJsonTransform.total
                    pageListGoodsReviewEntity.pageSize = resultJsonTransform.pageSize
                    pageListGoodsReviewEntity.pageNum = resultJsonTransform.pageNum
                    //有评价
                    if (pageListGoodsReviewEntity.total > 0) {
                        //内层结构
                        val resultEntity = ResponseGoodsReviewEntity()
                        //评价内容
                        resultEntity.list = resultJsonTransform.list
                        //商品星级
                        resultEntity.starList = resultJsonTransform.starList
                        //评价得分
                        resultEntity.scoreAverage = resultJsonTransform.scoreAverage
                        //全部好评
                        resultEntity.allNum = resultJsonTransform.allNum
                        //有图评论
                        resultEntity.picsNum = resultJsonTransform.picsNum
                        // When total is 0 or less, result is never assigned here, and the view
                        // model treats that like an empty review list.
                        pageListGoodsReviewEntity.result = resultEntity
                    }
                    // Wrapping the built page in Observable.just makes flatMap emit exactly one
                    // PageList per response.
                    Observable.just(pageListGoodsReviewEntity)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)

    }

    fun helpfulComment(spuCommentId: String, status: Boolean, responseObserver: ResponseObserver<Any>) {
        val hashMap = HashMap<String, Any>()
        hashMap["spuCommentId"] = spuCommentId
        hashMap["status"] = status

        // The response goes to the observer unchanged, switched to the main thread so callbacks
        // can update views.
        GoodsDetailApis.helpfulComment(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)
    }
}
