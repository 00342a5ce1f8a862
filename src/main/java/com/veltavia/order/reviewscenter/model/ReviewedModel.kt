/*
 * Issues the two requests behind the reviewed-orders screen: the comment configuration and a page
 * of orders already reviewed. Each runs on the io scheduler, and results go to the given
 * ResponseObserver on the main thread.
 */
package com.veltavia.order.reviewscenter.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseOrderReviewedEntity
import com.veltavia.order.apis.OrderApis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ReviewedModel : BaseModel() {

    fun requestCommentConfig(responseObserver: ResponseObserver<String>) {
        CoreApis.requestCommentConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestOrderReviewed(pageNum: Int, responseObserver: ResponseObserver<PageList<ResponseOrderReviewedEntity>>
    ) {
        val params = hashMapOf<String, Any>()
        params["pageNum"] = pageNum
        // Page size is fixed at 20, and pageNum is forwarded unchanged, so callers decide which
        // page comes next.
        params["pageSize"] = "20"

        OrderApis.requestReviewedOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver)
    }
}
