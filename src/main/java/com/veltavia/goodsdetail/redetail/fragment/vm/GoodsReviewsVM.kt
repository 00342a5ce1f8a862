/*
 * Holds the state behind a review list screen, including the product spuId, the chosen filter and
 * sort, and the latest summary statistics. requestData pulls one page at a time through
 * GoodsReviewsModel, stores the score, count and stars when present and fires mUpdateUIEvent, then
 * hands the rows and a has-more rule to a PagingStateRefreshLayout. requestGiveLike flips a
 * review's like locally, redraws its row, sends the new state and flips it back if the request
 * fails. Filter clicks are forwarded through mFilterUIEvent, and showBuyAgain pops a text bubble
 * under a tapped view.
 */
package com.veltavia.goodsdetail.redetail.fragment.vm

import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.db.AppStore
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity
import com.veltavia.coreres.http.entitynew.ReviewEntity
import com.veltavia.coreres.http.entitynew.StarEntity
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.redetail.fragment.model.GoodsReviewsModel
import com.veltavia.loginservice.LoginServiceProvider
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import io.reactivex.rxjava3.disposables.Disposable
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.ArrayList

class GoodsReviewsVM() : BaseViewModel() {

    //商品spuId
    var mSpuId = ObservableField<String>()

    //0查全部，1查有图
    var mQueryType: MutableList<String> = ArrayList()

    //排序类型 hot按照热门排序，new按照最新排序
    var mSortColumn: MutableList<String> = ArrayList()

    //商品评价仓库
    private val mModel = GoodsReviewsModel()

    //全部好评
    var mAllNum: String? = null

    //评价得分
    var mScoreAverage: String? = null

    //商品打星
    var mStarList: List<StarEntity> = ArrayList()

    //UIChange事件
    var mUc = UIChangeObservable()

    //商品评价网络请求
    fun requestData(showLoading: Boolean, pagingStateRefreshLayout: PagingStateRefreshLayout) {
        val spuId = mSpuId.get()
        // A null or empty spuId shows the error state and sends no request, and the spuId!! below
        // depends on this check.
        if (StringUtils.isEmpty(spuId)) {
            pagingStateRefreshLayout.showError("", true)
            return
        }
        // The page number comes from the layout's index, so the layout decides whether this call
        // is a refresh or a further page.
        val pageNum = pagingStateRefreshLayout.index
        mModel.requestReviews(pageNum, spuId!!, mQueryType, mSortColumn, object : ResponseObserver<PageList<ResponseGoodsReviewEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription through addSubscribe ties it to this view model,
                // and the loading dialog appears only when the caller asks for it.
                addSubscribe(d)
                if (showLoading) {
                    showDialog()
                }
            }

            override fun onSuccess(responseGoodsReviewEntityPageList: PageList<ResponseGoodsReviewEntity>) {
                // The dialog is dismissed first, whether or not any reviews came back.
                dismissDialog()

                //请求成功
                val responseGoodsReviewEntity: ResponseGoodsReviewEntity? = responseGoodsReviewEntityPageList.result
                //有评价统计数据
                if (responseGoodsReviewEntity != null) {
                    //评分
                    mScoreAverage = responseGoodsReviewEntity.scoreAverage
                    //全部好评
                    mAllNum = responseGoodsReviewEntity.allNum
                    //星级数据
                    mStarList = responseGoodsReviewEntity.starList
                    //触发评价参数更新
                    mUc.mUpdateUIEvent.call()
                }
                // This branch covers both a missing result, when the model saw total of 0 or less,
                // and a result with an empty list.
                if (responseGoodsReviewEntity == null || CollectionUtils.isEmpty(responseGoodsReviewEntity.list)) {
                    //无评价时添加一个占位项
                    val list: MutableList<String?> = ArrayList()
                    // A one-item list holding an empty string stands in for "no reviews" when
                    // result is missing or its list is empty on the first page; an empty later
                    // page adds nothing after the reviews already shown.
                    if (pagingStateRefreshLayout.isRefreshingPage) list.add("")
                    pagingStateRefreshLayout.addData(list, {
                        false
                    }, {
                        // More pages exist only when the server reports a full page size of at
                        // least 20 and the current page is below totalPage; with pageNum 2 of 3 it
                        // returns true, and with pageNum 3 of 3 it returns false.
                        responseGoodsReviewEntityPageList.pageSize >= 20
                                && responseGoodsReviewEntityPageList.pageNum < responseGoodsReviewEntityPageList.totalPage
                    })
                } else {
                    //有评论
                    val list = responseGoodsReviewEntity.list
                    // Real review rows pass null where the placeholder branch passes a lambda
                    // returning false, and they use the same has-more rule.
                    pagingStateRefreshLayout.addData(list, null, {
                        responseGoodsReviewEntityPageList.pageSize >= 20
                                && responseGoodsReviewEntityPageList.pageNum < responseGoodsReviewEntityPageList.totalPage
                    })
                }
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
                // A failure only closes the dialog and ends the layout's current load with false,
                // so rows already shown stay as they are.
                pagingStateRefreshLayout.finish(false)
            }
        })
    }

    fun requestGiveLike(baseQuickAdapter: BaseBinderAdapter?, position: Int, reviewEntity: ReviewEntity) {
        //必须登陆才能点赞
        if (!AppStore.isLogin()) {
            // A user who is not logged in is sent to authentication, and neither the count nor the
            // flag changes.
            LoginServiceProvider.auth()
            return
        }
        if (StringUtils.isEmpty(reviewEntity.helpFul)) {
            // An empty count becomes "0" so that Integer.valueOf below does not throw on an empty
            // string.
            reviewEntity.helpFul = "0"
        }
        // The count and flag change locally and redraw before the request is sent. A failed
        // request restores them.
        if (reviewEntity.likeStatus) {
            // For example, a liked review with "5" becomes "4" and unliked, while an unliked one
            // with "5" becomes "6" and liked.
            val helpFul = reviewEntity.helpFul
            reviewEntity.helpFul = (Integer.valueOf(helpFul) - 1).toString()
            reviewEntity.likeStatus = false
        } else {
            val helpFul = reviewEntity.helpFul
            reviewEntity.helpFul = (Integer.valueOf(helpFul) + 1).toString()
            reviewEntity.likeStatus = true
        }
        if (baseQuickAdapter != null) {
            baseQuickAdapter.notifyItemChanged(position)
        }
        // The request carries the state after the local toggle, which is the state the user now
        // sees.
        mModel.helpfulComment(reviewEntity.id, reviewEntity.likeStatus, object : ResponseObserver<Any>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(o: Any) {}
            override fun onFailed(code: Int, message: String) {
                //请求失败，恢复点赞前的状态
                val helpFul = reviewEntity.helpFul
                // likeStatus already holds the toggled value, so reversing it undoes the change; a
                // like that turned "5" into "6" returns to "5" and unliked.
                if (reviewEntity.likeStatus) {
                    reviewEntity.helpFul = (Integer.valueOf(helpFul) - 1).toString()
                    reviewEntity.likeStatus = false
                } else {
                    reviewEntity.helpFul = (Integer.valueOf(helpFul) + 1).toString()
                    reviewEntity.likeStatus = true
                }
                // The row is redrawn again so the restored count and flag become visible.
                baseQuickAdapter?.notifyItemChanged(position)
            }
        })
    }

    /**
     * 分类筛选
     */
    fun onClickFilter(view: View?) {
        //通知筛选点击事件
        mUc.mFilterUIEvent.value = view
    }

    /**
     * Two SingleLiveEvent channels carry one-off signals to the UI: the clicked filter view, and a
     * ping that new summary statistics are stored in mScoreAverage, mAllNum and mStarList.
     */
    class UIChangeObservable {
        var mFilterUIEvent = SingleLiveEvent<View?>()

        //评论数据更新
        var mUpdateUIEvent = SingleLiveEvent<Unit>()
    }

    /**
     * The bubble's padding, arrow and corner radii are given in dp and converted to pixels with
     * AutoSizeUtils, and the text is white at 12sp with a maximum width of 135dp.
     */
    fun showBuyAgain(view: View, text: String?) {
        val bubbleLayout = BubbleLayout(view.context)
        bubbleLayout.setShadowColor(Color.TRANSPARENT)
        bubbleLayout.setBubblePadding(AutoSizeUtils.dp2px(view.context, 6f))
        bubbleLayout.setBubbleColor(ColorUtils.getColor(R.color.c_BF000000))
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(view.context, 6f))
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(view.context, 6f))
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(view.context, 4f))
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(view.context, 1f))
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(view.context, 1f))
        val contentText = FontTextView(view.context)
        contentText.setFontTextView(FontTextView.FONT_REGULAR)
        contentText.setTextColor(Color.WHITE)
        contentText.maxWidth = AutoSizeUtils.dp2px(view.context, 135f)
        contentText.textSize = 12f
        contentText.text = text
        // The dialog is attached to the top activity from ActivityUtils, anchored below the
        // clicked view and shifted by half its width.
        BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bubbleLayout)
                .setBubbleContentView(contentText)
                .setTransParentBackground()
                .setClickedView(view)
                .setTransParentBackground()
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetX(view.width / 2)
                .show()
    }
}
