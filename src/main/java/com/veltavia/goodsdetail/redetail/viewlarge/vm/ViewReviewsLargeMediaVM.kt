/*
 * Loads further pages of reviews for the large-media viewer and flattens them into
 * ViewReviewsMediaEntity items, one for each video and each picture. requestData takes spuId,
 * filters and the last loaded pageNum from mViewReviewsLargeMediaParams, which must be set first.
 * It asks the model for the next page and posts the items through mUc.mUpdateUIEvent. isLoading
 * stops a second request while one is running. requestGiveLike works on its own, without the
 * paging state.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.vm

import androidx.databinding.ObservableParcelable
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.luck.picture.lib.entity.LocalMedia
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.MediaEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity
import com.veltavia.coreres.http.entitynew.ReviewEntity
import com.veltavia.goodsdetail.redetail.viewlarge.model.ViewReviewsLargeMediaModel
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsLargeMediaParams
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsMediaEntity
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList

class ViewReviewsLargeMediaVM : BaseViewModel() {
    var mModel: ViewReviewsLargeMediaModel = ViewReviewsLargeMediaModel()

    //观察者
    class UIChangeObservable {
        // Carries each batch of new media items to the page; it is set only with a non-empty list.
        var mUpdateUIEvent: SingleLiveEvent<List<ViewReviewsMediaEntity>> = SingleLiveEvent()
    }

    var mUc: UIChangeObservable = UIChangeObservable()
    /**
     * Holds the paging cursor. requestData reads it and moves its pageNum forward after a page
     * with reviews.
     */
    var mViewReviewsLargeMediaParams: ObservableParcelable<ViewReviewsLargeMediaParams> = ObservableParcelable()

    /**
     * Sends the review's current likeStatus unchanged. Success is ignored; a failure calls undo,
     * which restores the toggle the page made.
     */
    fun requestGiveLike(reviewEntity: ReviewEntity, undo: () -> Unit) {
        mModel.helpfulComment(reviewEntity.id, reviewEntity.likeStatus, object : ResponseObserver<Any>() {
            // The disposable is passed to addSubscribe, as requestData also does.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(o: Any) {

            }

            override fun onFailed(code: Int, message: String) {
                undo()
            }
        })
    }

    fun requestData() {
        // isLoading turns true in onSubscribe and false on success or failure, so calls made in
        // between do nothing.
        if (isLoading) {
            return
        }

        val mViewReviewsLargeMediaParams = mViewReviewsLargeMediaParams.get()
        // No request is made until the params have been set.
        if (mViewReviewsLargeMediaParams == null) {
            return
        }

        // pageNum is the last page loaded, so the request asks for the next one; for example,
        // pageNum 2 requests page 3.
        mModel.requestReviews(mViewReviewsLargeMediaParams.pageNum + 1, mViewReviewsLargeMediaParams.spuId, mViewReviewsLargeMediaParams.queryType, mViewReviewsLargeMediaParams.sortColumn,
                object : ResponseObserver<PageList<ResponseGoodsReviewEntity>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscribe(d)
                        isLoading = true
                    }

                    override fun onSuccess(responseGoodsReviewEntityPageList: PageList<ResponseGoodsReviewEntity>) {
                        // The flag is cleared first so that the recursive requestData call below
                        // is not blocked by the guard.
                        isLoading = false
                        // result 在没有评论时为空
                        val responseGoodsReviewEntity = responseGoodsReviewEntityPageList.result

                        if (CollectionUtils.isNotEmpty(responseGoodsReviewEntity?.list)) {
                            // The cursor moves to the server's pageNum only when the page had
                            // reviews.
                            mViewReviewsLargeMediaParams.pageNum = responseGoodsReviewEntityPageList.pageNum
                        }

                        val viewReviewsMediaEntities: MutableList<ViewReviewsMediaEntity> = ArrayList()
                        // Items keep review order, with each review's videos before its pictures.
                        // A review with 1 video and 2 pictures gives 3 items that share the same
                        // mReviewEntity.
                        CollectionUtils.forAllDo(responseGoodsReviewEntity?.list) { _: Int, reviewEntity: ReviewEntity ->
                            CollectionUtils.forAllDo(reviewEntity.commentVideo) { _: Int, commentVideo: MediaEntity ->
                                val viewReviewsMediaEntity = ViewReviewsMediaEntity()
                                viewReviewsMediaEntity.mReviewEntity = reviewEntity
                                val localMedia: LocalMedia = LocalMedia.generateHttpAsLocalMedia(commentVideo.url)
                                localMedia.videoThumbnailPath = commentVideo.imageUrl
                                // When the server gives no video thumbnail, the thumbnail falls
                                // back to the media's own path.
                                if (StringUtils.isEmpty(localMedia.videoThumbnailPath)) {
                                    localMedia.videoThumbnailPath = localMedia.path
                                }
                                localMedia.width = commentVideo.width
                                localMedia.height = commentVideo.height
                                viewReviewsMediaEntity.mLocalMedia = localMedia
                                viewReviewsMediaEntities.add(viewReviewsMediaEntity)
                            }
                            CollectionUtils.forAllDo(reviewEntity.commentPics) { _: Int, commentPic: String ->
                                val viewReviewsMediaEntity = ViewReviewsMediaEntity()
                                viewReviewsMediaEntity.mReviewEntity = reviewEntity
                                val localMedia: LocalMedia = LocalMedia.generateHttpAsLocalMedia(commentPic)
                                // A picture uses its own URL as its thumbnail, and no size is set,
                                // unlike videos.
                                localMedia.videoThumbnailPath = commentPic
                                viewReviewsMediaEntity.mLocalMedia = localMedia
                                viewReviewsMediaEntities.add(viewReviewsMediaEntity)
                            }
                        }

                        // Pages with no media are skipped by requesting again at once while the
                        // server's pageNum is below totalPage. For example, page 2 of 5 with only
                        // text reviews leads straight to page 3.
                        if (CollectionUtils.isEmpty(viewReviewsMediaEntities) && responseGoodsReviewEntityPageList.pageNum < responseGoodsReviewEntityPageList.totalPage) {
                            requestData()
                            return
                        }

                        if (CollectionUtils.isNotEmpty(viewReviewsMediaEntities)) {
                            // An empty result posts nothing, so observers never get an empty list.
                            mUc.mUpdateUIEvent.value = viewReviewsMediaEntities
                        }
                    }

                    override fun onFailed(code: Int, message: String) {
                        // A failure only clears the flag and leaves pageNum as it was, so the next
                        // call asks for the same page again.
                        isLoading = false
                    }
                })
    }

    private var isLoading = false
}
