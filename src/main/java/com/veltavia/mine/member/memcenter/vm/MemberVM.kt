/*
 * Loads the member center data for the screen. requestMemberLevel fetches the user's level through
 * MemberModel and publishes it on mUc. It then starts a rights-list request for that level and
 * switches the StateLayout to content, or to error if the level request fails. Each subscription
 * is registered with the base view model through addSubscribe. Observers read the results from the
 * two single-shot events in UIChangeObservable.
 */
package com.veltavia.mine.member.memcenter.vm

import com.drake.statelayout.StateLayout
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.coreres.http.entitynew.MemberRightsEntity
import com.veltavia.mine.member.memcenter.model.MemberModel
import io.reactivex.rxjava3.disposables.Disposable

class MemberVM : BaseViewModel() {
    private val mModel: MemberModel = MemberModel()

    var mUc = UIChangeObservable()

    fun requestMemberLevel(stateLayout: StateLayout) {
        mModel.requestMemberLevel(object : ResponseObserver<MemberLevelEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: MemberLevelEntity) {
                mUc.mMemberLevelEvent.setValue(t)
                // The rights request starts only after the level arrives, because it takes
                // userLevel as its parameter; for example, userLevel 2 requests the rights list
                // for level 2.
                requestMemberRightsList(t.userLevel)
                stateLayout.showContent()
            }

            override fun onFailed(code: Int, message: String?) {
                stateLayout.showError()
            }
        })
    }

    fun requestMemberRightsList(level:Int) {
        mModel.requestMemberRightsList(level,object : ResponseObserver<MemberRightsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: MemberRightsEntity) {
                mUc.mMemberRightsEvent.setValue(t)
            }

            override fun onFailed(code: Int, message: String?) {
            }
        })
    }

    /**
     * Holds the events the screen observes, one for the level result and one for the rights
     * result.
     */
    class UIChangeObservable {
        var mMemberLevelEvent = SingleLiveEvent<MemberLevelEntity>()
        var mMemberRightsEvent = SingleLiveEvent<MemberRightsEntity>()
    }


}
