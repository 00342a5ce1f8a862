/*
 * Sends review requests: requestOSS fetches a string result and requestSubmitReviews posts a
 * prepared parameter map. Both observe on the Android main thread and forward results to the
 * caller's ResponseObserver without extra processing.
 */
package com.veltavia.order.reviews1.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.RequestReviewsEntity
import com.veltavia.order.apis.OrderApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ReviewsModel : BaseModel() {
    /**
     * 请求OSS
     */
    fun requestOSS(responseObserver: ResponseObserver<String>) {
        OrderApis.requestOSS()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 提交评价
     */
    fun requestSubmitReviews(
        params: Map<String, Any?>,
        responseObserver: ResponseObserver<RequestReviewsEntity>
    ) {
        // The params map goes to the API as given, with null values included. The caller builds
        // it.
        OrderApis.requestGoodsReviews(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
