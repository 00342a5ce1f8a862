/*
 * Wraps the two requests behind the growth points screen: the member level and one page of growth
 * point records. Both hand their result to the given observer on the Android main thread, so the
 * caller may touch views in its callbacks.
 */
package com.veltavia.mine.member.growthpoints.model

import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.GrowthPointsDetailEntity
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.mine.apis.MineApis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class GrowthPointsModel : BaseModel() {

    fun requestMemberLevel (requestObserver: ResponseObserver<MemberLevelEntity>) {
        MineApis.requestMemberLevel().observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestObserver)
    }

    fun requestGrowthPointsList (pageNum: Int,requestObserver: ResponseObserver<PageList<GrowthPointsDetailEntity>>) {
        val map = mutableMapOf<String,Any>()
        map["pageNum"] = pageNum
        // Asks for 20 records per page; the size is sent as a string while the page number goes as
        // an Int.
        map["pageSize"] = "20"
        MineApis.requestGrowthPointsList(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestObserver)
    }

}
