/*
 * Wraps the two network calls behind the newcomer zone screen, and each hands its result to a
 * ResponseObserver supplied by the caller on the Android main thread. The zone request runs on the
 * io scheduler and sends a single activityId parameter. The cart count request sets only the
 * thread it is observed on.
 */
package com.veltavia.goodsdetail.newuserzone

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseNewUserZoneEntity
import com.veltavia.goodsdetail.apis.GoodsDetailApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NewUserZoneModel : BaseModel() {

    fun requestNewUserActivity(
        activityId: String,
        responseObserver: ResponseObserver<ResponseNewUserZoneEntity>
    ) {
        // When the launch params are missing, the view model passes an empty string, so the
        // request carries activityId with an empty value.
        val map = hashMapOf<String, String>()
        map["activityId"] = activityId
        GoodsDetailApis.requestNewUserZoneActivity(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestCartCount(observer: ResponseObserver<ResponseCartCountEntity>) {
        CoreApis.requestCartCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
