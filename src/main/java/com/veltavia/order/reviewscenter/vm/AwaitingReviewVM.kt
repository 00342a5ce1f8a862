/*
 * Drives the awaiting-review order list and the actions behind each order's buttons. Refresh loads
 * page 1 and replaces the adapter contents, while load more requests the page after index and
 * appends it. A page of 20 or more items leaves paging open, and a shorter page ends it. Button
 * taps show a contact dialog, open tracking, repurchase, or fetch the order detail before opening
 * the review screen. Every subscription is registered through addSubscribe, and requests that wait
 * on the user show a loading dialog.
 */
package com.veltavia.order.reviewscenter.vm

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltavia.bagservice.BagServiceProvider
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.order.R
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.reviewscenter.model.AwaitingReviewModel
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.ReviewsParams

import io.reactivex.rxjava3.disposables.Disposable

class AwaitingReviewVM : BaseViewModel() {

    val mModel = AwaitingReviewModel()
    var loaded = ObservableBoolean(false)
    /**
     * Last page number loaded successfully: 0 until the first refresh succeeds, set to 1 by
     * refresh and to the fetched page by load more.
     */
    var index = ObservableInt(0)

    /**
     * Fetches the full order by id and, on success, passes it as a JSON string in ReviewsParams to
     * open the review screen. The loading dialog from onSubscribe is dismissed on both success and
     * failure, and a failure opens nothing.
     */
    private fun requestReviewData(id: String) {
        mModel.requestOrderDetail(id, object : ResponseObserver<ResponseOrderInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                dismissDialog()
                val params = ReviewsParams()
                params.mOrderDetailJsonStr = JSON.toJSONString(responseOrderDetailEntity)
                OrderServiceProvider.startReview(params)
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }
        })
    }

    /**
     * Repurchase is keyed by originOrderId, not id. Success shows a dialog offering to view the
     * bag, and failure only hides the loading dialog.
     */
    private fun requestRepurchase(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        this.mModel.requestRepurchase(responseOrderInfoEntity.originOrderId, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(t: String) {
                dismissDialog()
                showSuccessfullyDialog()
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }

        })
    }

    /**
     * Reloads from page 1, resets index to 1 and replaces the adapter list instead of appending to
     * it.
     */
    fun requestRefresh(stateLayout: StateLayout,
                       refreshLayout: SmartRefreshLayout,
                       baseBinderAdapter: BaseBinderAdapter) {
        mModel.requestOrderList(1, object : ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: PageList<ResponseOrderInfoEntity>) {
                refreshLayout.finishRefresh()
                index.set(1)
                val list = t.list
                stateLayout.showContent()
                // An empty or null list still switches to content, but the StateLayout's loaded
                // flag is cleared.
                if (CollectionUtils.isEmpty(list)) {
                    stateLayout.loaded = false
                }
                // The 20 matches the page size the model sends. A full page keeps load more
                // available, while a shorter page, for example 7 items, marks the list as having
                // no more data.
                if (CollectionUtils.size(list) >= 20) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                baseBinderAdapter.setList(list)
            }

            // The current adapter list is kept, and the layout stays on its content view.
            override fun onFailed(code: Int, message: String) {
                refreshLayout.finishRefresh()
                val loaded = stateLayout.loaded
                stateLayout.showContent()
                if (!loaded) {
                    stateLayout.loaded = false
                }
            }
        })
    }

    fun requestLoadMore(stateLayout: StateLayout,
                        refreshLayout: SmartRefreshLayout,
                        baseBinderAdapter: BaseBinderAdapter) {
        // With index at 3 this asks for page 4. Index is written only in onSuccess, so a failed
        // request leaves it at 3 and the next attempt asks for page 4 again.
        val pageNum = this.index.get() + 1
        mModel.requestOrderList(pageNum, object : ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(t: PageList<ResponseOrderInfoEntity>) {
                index.set(pageNum)
                stateLayout.showContent()
                val list = t.list
                if (CollectionUtils.size(list) >= 20) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                baseBinderAdapter.addData(list!!)
            }

            override fun onFailed(code: Int, message: String) {
                // Passing false reports the load more as failed, not as finished, so paging stays
                // open for a retry.
                refreshLayout.finishLoadMore(false)
            }
        })
    }

    /**
     * Dispatches a tapped order button by its itemEnum. Refund, return, edit address and cancel
     * make no server call and only show the contact dialog with their own message. Track and
     * repurchase use originOrderId, review uses id, and my review passes both.
     */
    fun handleBtnsEvent(orderBtnItemEntity: OrderBtnItemEntity,
                        responseOrderInfoEntity: ResponseOrderInfoEntity) {
        when (orderBtnItemEntity.itemEnum) {
            OrderBtnItemEnum.REFUND -> {
                val content = com.blankj.utilcode.util.StringUtils.getString(R.string.str_order_refund_order_contact_us)
                showHandleDialog(content)
            }
            OrderBtnItemEnum.RETURN -> {
                val content = com.blankj.utilcode.util.StringUtils.getString(R.string.str_order_return_order_contact_us)
                showHandleDialog(content)
            }
            OrderBtnItemEnum.EDIT_ADDRESS -> {
                val content = com.blankj.utilcode.util.StringUtils.getString(R.string.str_order_edit_address_contact_us)
                showHandleDialog(content)
            }
            OrderBtnItemEnum.CANCEL -> {
                val content = com.blankj.utilcode.util.StringUtils.getString(R.string.str_order_cancel_order_contact_us)
                showHandleDialog(content)
            }
            OrderBtnItemEnum.TRACK -> {
                val params = WebViewParams()
                // The host is concatenated directly with the page name, so mHostH5 must already
                // end with a path separator.
                params.url = ServerApi.mHostH5 + "track-search.htm?order_id=" + responseOrderInfoEntity.originOrderId + "&from=orderDetail"
                CorePubResServiceProvider.startTrack(params)
            }
            OrderBtnItemEnum.REPURCHASE -> {
                requestRepurchase(responseOrderInfoEntity)
            }
            OrderBtnItemEnum.REVIEW -> {
                val id = responseOrderInfoEntity.id
                requestReviewData(id)
            }
            OrderBtnItemEnum.MY_REVIEW -> {
                val topActivity = ActivityUtils.getTopActivity()
                val params = MyReviewParams()
                params.orderId = responseOrderInfoEntity.id
                params.orderSeq = responseOrderInfoEntity.originOrderId
                // The arrival callback is empty, so navigation has no follow-up step.
                OrderServiceProvider.startMyReview(topActivity, params, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {

                    }
                })
            }
        }
    }

    /**
     * Builds a two-button dialog on the top activity with the title hidden. The content is the
     * given message followed by a contact address, and the right button copies that same address
     * to the clipboard and shows a toast.
     */
    private fun showHandleDialog(content: String) {
        val activity = ActivityUtils.getTopActivity()
        val dialog = GlobalDialog(activity)
        dialog.title.visibility = View.GONE
        dialog.setDoubleBtnMode()
        dialog.content.gravity = Gravity.CENTER
        val color1 = ColorUtils.getColor(R.color.c_2053A3)
        SpanUtils.with(dialog.content)
            .append(content)
            .append("service@store.example")
            .setShader(LinearGradient(0F, 0F, 64F * 4 * activity.resources.displayMetrics.density, 0F, color1, color1, Shader.TileMode.REPEAT)).create()
        dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        dialog.setButtonRight(StringUtils.getString(R.string.str_copy_email))
        dialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickLeftBtn() {
                dialog.dismiss()
            }

            override fun onClickRightBtn() {
                dialog.dismiss()
                ClipboardUtils.copyText("service@store.example")
                this@AwaitingReviewVM.showToast(StringUtils.getString(R.string.str_copied))
            }

            override fun onClickBtn() {

            }
        })
        dialog.show()
    }

    /**
     * Shown only after repurchase succeeds. The right button opens the bag, and the left one just
     * closes the dialog.
     */
    private fun showSuccessfullyDialog() {
        val dialog = GlobalDialog(ActivityUtils.getTopActivity())
        dialog.title.visibility = View.GONE
        dialog.setDoubleBtnMode()
        dialog.content.gravity = Gravity.CENTER
        dialog.setContent(StringUtils.getString(R.string.str_added_to_cart_successfully))
        dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        dialog.setButtonRight(StringUtils.getString(R.string.str_view_bag))
        dialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickLeftBtn() {
                dialog.dismiss()
            }

            override fun onClickRightBtn() {
                dialog.dismiss()
                BagServiceProvider.startBagActivity()
            }

            override fun onClickBtn() {

            }
        })
        dialog.show()
    }
}
