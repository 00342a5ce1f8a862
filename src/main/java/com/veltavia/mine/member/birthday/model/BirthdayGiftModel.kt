/*
 * Fetches the user's profile by id and the list of birthday levels the user holds. Each request
 * runs on the io scheduler and hands its result to the caller's ResponseObserver on the Android
 * main thread.
 */
package com.veltavia.mine.member.birthday.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.UserInfoEntity
import com.veltavia.mine.apis.MineApis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class BirthdayGiftModel : BaseModel() {

    /**
     * The id is sent as the only entry of the request parameter map.
     */
    fun requestUserInfo(id: String, responseObserver: ResponseObserver<UserInfoEntity>) {
        val params = HashMap<String, String>()
        params["id"] = id
        MineApis.requestUserInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    fun requestExistBirthdayLevels(responseObserver: ResponseObserver<List<String>>) {
        MineApis.requestExistBirthdayLevels()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
