package com.veltavia.order.reviews1.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReviewsModel1 : BaseModel() {
    /**
     * Shares reviews to the community: one post per review JSON, with one callback once all are sent.
     */
    fun requestSubmitPost(datas: List<String>, responseObserver: ResponseObserver<String>) {
        // Each JSON string goes under "data"; the posts are sent one after the other.
        Observable.fromIterable(datas)
            .concatMap { data -> CoreApis.requestSubmitPost(hashMapOf<String, Any>("data" to data)) }
            .lastOrError()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
