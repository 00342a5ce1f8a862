/*
 * Backs the list of already reviewed orders. Pages are fetched through ReviewedModel: refresh
 * reloads page 1, and load-more asks for the page after the one held in index. Results go into the
 * caller's StateLayout, SmartRefreshLayout and adapter, and each request's Disposable is
 * registered through addSubscribe. Sharing runs as a chain: requestCommentConfig reads
 * commissionPercentage from a JSON config and hands it to showShareDialog. That dialog's listener
 * then builds a post from the review's text, pictures and videos, submits it through CoreApis and
 * reports the share status.
 */
package com.veltavia.order.reviewscenter.vm

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.db.AppDatabase
import com.veltavia.core.db.data.UserInfoData
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.CommentInfoEntity
import com.veltavia.coreres.http.entitynew.ContentTagEntity
import com.veltavia.coreres.http.entitynew.MediaEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderReviewedEntity
import com.veltavia.coreres.utils.ReviewsShareUtils
import com.veltavia.order.R
import com.veltavia.order.reviewscenter.model.ReviewedModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReviewedVM : BaseViewModel() {

    val mModel = ReviewedModel()
    var loaded: ObservableBoolean = ObservableBoolean(false)
    /**
     * Holds the last page that loaded successfully; refresh resets it to 1, and load-more advances
     * it only on success.
     */
    var index: ObservableInt = ObservableInt(0)

    /**
     * 下拉刷新请求
     * @param stateLayout
     * @param refreshLayout
     * @param baseBinderAdapter
     */
    fun requestRefresh(
        stateLayout: StateLayout,
        refreshLayout: SmartRefreshLayout,
        baseBinderAdapter: BaseBinderAdapter
    ) {
        // Always asks for page 1; index is left alone until the response succeeds.
        mModel.requestOrderReviewed(
            1, object : ResponseObserver<PageList<ResponseOrderReviewedEntity>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(t: PageList<ResponseOrderReviewedEntity>) {
                    refreshLayout.finishRefresh()
                    index.set(1)
                    val list = t.list
                    stateLayout.showContent()
                    // An empty first page clears the StateLayout's loaded flag after the content
                    // view is shown.
                    if (CollectionUtils.isEmpty(list)) {
                        stateLayout.loaded = false
                    }
                    // A page of 20 or more items leaves load-more open; a shorter page, for
                    // example 7 items, also marks the footer as having no more data.
                    if (CollectionUtils.size(list) >= 20) {
                        refreshLayout.finishRefresh()
                    } else {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // setList replaces the whole adapter contents, so earlier pages are dropped on
                    // refresh.
                    baseBinderAdapter.setList(list)
                }

                override fun onFailed(code: Int, message: String?) {
                    refreshLayout.finishRefresh()
                    // On failure the content view is shown and the adapter keeps whatever items it
                    // already had.
                    val isLoaded = stateLayout.loaded
                    stateLayout.showContent()
                    if (!isLoaded) {
                        stateLayout.loaded = false
                    }
                }
            }
        )
    }

    /**
     * 上拉加载请求
     * @param stateLayout
     * @param refreshLayout
     * @param baseBinderAdapter
     */
    fun requestLoadMore(
        stateLayout: StateLayout,
        refreshLayout: SmartRefreshLayout,
        baseBinderAdapter: BaseBinderAdapter
    ) {
        // The next page comes from the last confirmed page: with index 3 this requests page 4, and
        // index becomes 4 only in onSuccess.
        val pageNum = index.get() + 1
        mModel.requestOrderReviewed(
            pageNum, object : ResponseObserver<PageList<ResponseOrderReviewedEntity>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(t: PageList<ResponseOrderReviewedEntity>) {
                    index.set(pageNum)
                    stateLayout.showContent()
                    val list = t.list
                    // The same 20-item threshold as refresh decides whether more pages may follow.
                    if (CollectionUtils.size(list) >= 20) {
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // New items are appended after the existing ones, and the list is asserted
                    // non-null, so a response without a list throws here.
                    baseBinderAdapter.addData(list!!)
                }

                override fun onFailed(code: Int, message: String?) {
                    // Ends the footer as a failed load; index is unchanged, so the next pull
                    // requests the same page again.
                    refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * 请求获取分佣比例配置
     * @param responseOrderReviewedEntity
     */
    fun requestCommentConfig(responseOrderReviewedEntity: ResponseOrderReviewedEntity) {
        mModel.requestCommentConfig(object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                // A loading dialog is shown on subscribe and dismissed in both onSuccess and
                // onFailed.
                showDialog()
            }

            override fun onSuccess(strData: String) {
                dismissDialog()
                val jsonObject = JSONObject.parseObject(strData)
                // If the body parses to null or lacks commissionPercentage, the method ends with
                // no share dialog.
                if (jsonObject == null || !jsonObject.containsKey("commissionPercentage")) {
                    return
                }
                // The percentage is passed on unchanged as a string.
                showShareDialog(responseOrderReviewedEntity, jsonObject.getString("commissionPercentage"))
            }

            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    /**
     * 展示分享Dialog
     * @param responseOrderReviewedEntity
     * @param value 分佣比例
     */
    fun showShareDialog(
        responseOrderReviewedEntity: ResponseOrderReviewedEntity,
        value: String
    ) {
        val originOrderId: String = responseOrderReviewedEntity.originOrderId
        val reviewId: String = responseOrderReviewedEntity.commentInfo.id
        // Without a stored user record the method returns before any dialog appears.
        val userInfo: UserInfoData =
            AppDatabase.getInstance().getUserInfoDao().getUserInfo() ?: return
        val userId = userInfo.userId
        val email = userInfo.email
        // The boolean argument is true only when pictures, videos and text content are all
        // non-empty; if any one is empty it is false.
        ReviewsShareUtils.showShareDialog(ActivityUtils.getTopActivity(),
            originOrderId, reviewId, userId, email, value,
            !(CollectionUtils.isEmpty(responseOrderReviewedEntity.commentInfo.commentPics)
                    || CollectionUtils.isEmpty(responseOrderReviewedEntity.commentInfo.commentVideo)
                    || StringUtils.isEmpty(responseOrderReviewedEntity.commentInfo.commentContent)),
            object : ReviewsShareUtils.ShareYFNListener {
                // Runs when the dialog reports a share and builds the post body that is later
                // serialized under the data key.
                override fun onShareYNF(shareUrl: String?, popupView: BasePopupView?) {
                    val commentInfo: CommentInfoEntity = responseOrderReviewedEntity.commentInfo
                    val postBodyMap = HashMap<String, Any?>()
                    val mediaList: MutableList<Any> = ArrayList()
                    postBodyMap["media"] = mediaList
                    postBodyMap["content"] = commentInfo.commentContent
                    val tagList: MutableList<ContentTagEntity> = ArrayList<ContentTagEntity>()
                    val contentTagEntity = ContentTagEntity()
                    contentTagEntity.category = "Theme"
                    contentTagEntity.name = StringUtils.getString(R.string.str_customer_review)
                    contentTagEntity.id = "1692239998459uYA4iQHd"
                    tagList.add(contentTagEntity)
                    postBodyMap["tag"] = tagList
                    // type is 2 for video without pictures, 3 for video with pictures, and 1
                    // otherwise, which covers pictures only and no media at all.
                    if (CollectionUtils.isNotEmpty(commentInfo.commentVideo) &&
                        CollectionUtils.isEmpty(commentInfo.commentPics)
                    ) {
                        postBodyMap["type"] = 2
                    } else if (CollectionUtils.isNotEmpty(commentInfo.commentVideo) &&
                        CollectionUtils.isNotEmpty(commentInfo.commentPics)
                    ) {
                        postBodyMap["type"] = 3
                    } else {
                        postBodyMap["type"] = 1
                    }
                    // 视频条目直接复用原对象，补上类型和视频地址
                    CollectionUtils.forAllDo(
                        commentInfo.commentVideo
                    ) { index, video ->
                        video.type = "2"
                        video.videoUrl = video.url
                        // Videos are added before any picture, so the submitted media list puts
                        // videos first.
                        mediaList.add(video!!)
                    }
                    CollectionUtils.forAllDo<String?>(
                        commentInfo.commentPics
                    ) { index: Int, pic: String? ->
                        val videoMediaEntity = MediaEntity()
                        videoMediaEntity.type = "1"
                        videoMediaEntity.imageUrl = pic
                        mediaList.add(videoMediaEntity)
                    }
                    val map = HashMap<String, Any>()
                    // The whole body goes as one JSON string under data rather than as separate
                    // fields.
                    map["data"] = JSONObject.toJSONString(postBodyMap)
                    // The request runs on the io scheduler, and its callbacks run on the main
                    // thread because they touch dialogs.
                    CoreApis.requestSubmitPost(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object :
                            ResponseObserver<String>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addSubscribe(d)
                                showDialog(false)
                            }

                            override fun onSuccess(t: String) {
                                dismissDialog()
                                // The share popup is closed only if it exists and is still
                                // showing; the share is then reported as successful with the same
                                // URL.
                                if (popupView != null && popupView.isShow) {
                                    popupView.dismiss()
                                }
                                ReviewsShareUtils.notifyServiceShareStatus(shareUrl, true)
                            }

                            override fun onFailed(code: Int, message: String) {
                                // On failure only the loading dialog is dismissed; the popup stays
                                // open and no share status is reported.
                                dismissDialog()
                            }
                        })
                }
            })
    }
}
