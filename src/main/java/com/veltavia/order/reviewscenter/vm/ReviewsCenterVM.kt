/*
 * Loads banner adverts for positions 0 and 1 and caches each result in its own list. A later
 * request for a position whose list is non-empty skips the network. A cache hit and a successful
 * load both end by firing mUpdateBannerEvent.
 */
package com.veltavia.order.reviewscenter.vm

import com.blankj.utilcode.util.CollectionUtils
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.order.reviewscenter.model.ReviewsCenterModel
import io.reactivex.rxjava3.disposables.Disposable

class ReviewsCenterVM : BaseViewModel() {
    val mModel = ReviewsCenterModel()
    val awaitingReviewAdv: MutableList<ResponseAdvertEntity> = ArrayList()
    val reviewedAdv: MutableList<ResponseAdvertEntity> = ArrayList()

    class UIChangeObservable {
        //更新banner
        var mUpdateBannerEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    }

    var mUc: UIChangeObservable = UIChangeObservable()

    /**
     * 获取banner广告
     */
    fun requestOrderBanner(positionB: Int) {
        // A non-empty cache short-circuits: the event fires again and no request is made.
        if (positionB == 0) {
            if (CollectionUtils.isNotEmpty(awaitingReviewAdv)) {
                mUc.mUpdateBannerEvent.call()
                return
            }
        }
        if (positionB == 1) {
            if (CollectionUtils.isNotEmpty(reviewedAdv)) {
                mUc.mUpdateBannerEvent.call()
                return
            }
        }
        // Position 0 sends "13"; any other value, not only 1, sends "14".
        mModel.requestOrderBanner(if (positionB == 0) "13" else "14",
            object : ResponseObserver<List<ResponseAdvertEntity>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                // Results for positions other than 0 or 1 are not stored, yet the event still
                // fires.
                override fun onSuccess(listAdvert: List<ResponseAdvertEntity>) {
                    if (positionB == 0) {
                        awaitingReviewAdv.clear()
                        awaitingReviewAdv.addAll(listAdvert)
                    } else if (positionB == 1) {
                        reviewedAdv.clear()
                        reviewedAdv.addAll(listAdvert)
                    }
                    mUc.mUpdateBannerEvent.call()
                }

                // Failures are ignored: no event fires and both caches stay as they were.
                override fun onFailed(code: Int, message: String?) {}
            })
    }
}
