/*
 * Drives the birthday gift page. Each time the screen resumes, it fetches the user's profile
 * again, using the user id stored in the local AppDatabase, and publishes the result through mUc.
 * The view requests the held birthday levels separately and passes in a StateLayout, which this
 * class switches to content, empty or error. Every subscription is handed to addSubscribe. Results
 * reach the view only through the SingleLiveEvent fields of UIChangeObservable.
 */
package com.veltavia.mine.member.birthday.vm

import android.view.View

import com.blankj.utilcode.util.CollectionUtils
import com.drake.statelayout.StateLayout
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.db.AppDatabase
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.UserInfoEntity
import com.veltavia.mine.member.birthday.model.BirthdayGiftModel
import com.veltavia.mineservice.MineServiceProvider

import io.reactivex.rxjava3.disposables.Disposable

class BirthdayGiftVM : BaseViewModel() {

    var mModel = BirthdayGiftModel()
    var mUc = UIChangeObservable()

    override fun onResume() {
        super.onResume()
        requestUserInfo()
    }

    private fun requestUserInfo() {
        val userInfo = AppDatabase.getInstance().userInfoDao.userInfo
        // A missing local user record becomes an empty id, and the request is still sent.
        val userId = userInfo?.userId ?: ""
        mModel.requestUserInfo(userId, object : ResponseObserver<UserInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: UserInfoEntity) {
                mUc.mUserInfoEntityEvent.value = t
            }

            override fun onFailed(code: Int, message: String?) {
                // call() fires the event without supplying a user entity, so observers are
                // notified of a failed lookup as well.
                mUc.mUserInfoEntityEvent.call()
            }
        })
    }

    fun requestExistBirthdayLevels(stateLayout: StateLayout) {
        mModel.requestExistBirthdayLevels(object : ResponseObserver<List<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: List<String>) {
                // Only a non-empty level list is published and shown. An empty list shows the
                // empty state and leaves mBirthdayExistLevelEvent untouched.
                if (CollectionUtils.isNotEmpty(t)) {
                    mUc.mBirthdayExistLevelEvent.value = t
                    stateLayout.showContent()
                } else {
                    stateLayout.showEmpty()
                }
            }

            override fun onFailed(code: Int, message: String?) {
                stateLayout.showError()
            }
        })
    }

    fun onClickSettingBirthday(view: View) {
        MineServiceProvider.startAccountSetting()
    }

    class UIChangeObservable {
        //用户信息
        var mUserInfoEntityEvent = SingleLiveEvent<UserInfoEntity>()

        //拥有的生日等级
        var mBirthdayExistLevelEvent = SingleLiveEvent<List<String>>()
    }
}
