/*
 * Fetches advert banners for the given places string and delivers the list to the observer on the
 * main thread.
 */
package com.veltavia.order.reviewscenter.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.order.apis.OrderApis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReviewsCenterModel : BaseModel() {

    fun requestOrderBanner(places: String, responseObserver: ResponseObserver<List<ResponseAdvertEntity>>) {
        val params = hashMapOf<String, Any>()
        params["places"] = places
        OrderApis.requestReviewedOrderBanner(params)
            // On error the stream just completes without emitting a banner
            .onErrorResumeNext {
                // Because the error is replaced with an empty stream, the observer never receives
                // a failure from this request.
                return@onErrorResumeNext Observable.empty()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
