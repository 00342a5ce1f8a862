/*
 * Fetches, for the member center, the member level and the rights that belong to a given level,
 * delivering each result to the given observer on the Android main thread.
 */
package com.veltavia.mine.member.memcenter.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.coreres.http.entitynew.MemberRightsEntity
import com.veltavia.mine.apis.MineApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MemberModel : BaseModel() {

    fun requestMemberLevel (requestObserver: ResponseObserver<MemberLevelEntity>) {
        MineApis.requestMemberLevel().observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestObserver)
    }

    fun requestMemberRightsList (level : Int,requestObserver: ResponseObserver<MemberRightsEntity>) {
        val map = mutableMapOf<String,Any>()
        // The level goes as an Int under the key "level", the only parameter sent.
        map["level"] = level
        MineApis.requestMemberRightsList(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestObserver)
    }

}
