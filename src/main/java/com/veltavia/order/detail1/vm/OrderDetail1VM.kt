/*
 * Drives the order detail screen. It loads the order, either alone or with a first page of
 * recommendations, through OrderDetail1Model, stores it in mResponseOrderInfoEntity, and fires
 * mUc's update event so the view can rebind. Click handlers read that stored order to copy its
 * number, open chat or tracking pages, show contact-us dialogs, or start repurchase and review
 * flows. Recommended goods flow through requestGoodsDetail, then showSpec, then requestAddToCart.
 * Every request hands its Disposable to addSubscribe. The repurchase, review, goods and cart
 * requests also show a loading dialog on subscribe and dismiss it on both outcomes.
 */
package com.veltavia.order.detail1.vm

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.veltavia.bagservice.BagServiceProvider
import com.veltavia.bagservice.events.CartUpdateEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.coreres.adapter.RecommendTitleEntity
import com.veltavia.coreres.echat.EChatManager1
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RecommendParseUtils
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.order.R
import com.veltavia.order.detail1.model.OrderDetail1Model
import com.veltavia.order.detail1.model.OrderDetailAndFirstRecommend
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.enums.OrderTypeEnum
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.OrderDetailParams
import com.veltavia.orderservice.params.ReviewsParams

import io.reactivex.rxjava3.disposables.Disposable

/**
 * ---------------------------------------------------------------
 * 详情vm
 */
class OrderDetail1VM : BaseViewModel() {
    /**
     * 当前订单详情实体
     */
    var mResponseOrderInfoEntity: ResponseOrderInfoEntity? = null

    /**
     * model
     */
    val mModel: OrderDetail1Model = OrderDetail1Model()

    /**
     * 传过来的参数
     */
    var mOrderDetailParams: ObservableParcelable<OrderDetailParams> = ObservableParcelable()

    /**
     * e-chat 未读消息数
     */
    var mUnreadCount: ObservableField<String> = ObservableField("")

    /**
     * ui 变化观察者
     */
    var mUc = UIChangeObservable()

    /**
     * 界面变化观察者
     */
    class UIChangeObservable() {
        // Fired with call() after mResponseOrderInfoEntity is replaced. It carries no payload
        // (Void?), so observers must read the new order from the view model itself.
        var mUpdateOrderDetailEvent: SingleLiveEvent<Void?> = com.veltavia.core.bus.event.SingleLiveEvent()
    }

    /**
     * Runs on every resume, so the badge reflects messages that arrived while the screen was
     * hidden. Counts map to labels, e.g. 0 gives "", 5 gives "5", 150 gives "99+".
     */
    override fun onResume() {
        super.onResume()
        // 请求当前未读消息数
        EChatManager1.getUnreadCount {
            if (it > 0) {
                if (it > 99) {
                    mUnreadCount.set("99+")
                } else {
                    // Appending "" only turns the Int into its decimal text, e.g. 42 becomes "42".
                    mUnreadCount.set(it.toString() + "")
                }
            } else {
                mUnreadCount.set("")
            }
        }
    }

    /**
     * Initial load of the order plus the first recommendation page in one model call. The !! on
     * the params and on id throw if mOrderDetailParams was not set before this call.
     */
    fun requestOrderDetailAndFirstRecommend(refreshLayout: PagingStateRefreshLayout) {
        // 请求订单详情
        val orderId = mOrderDetailParams.get()!!.id!!
        mModel.requestOrderDetailAndFirstRecommend(orderId, object : ResponseObserver<OrderDetailAndFirstRecommend>() {
            // Registering the Disposable here lets BaseViewModel track the request from the moment
            // it is subscribed.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(orderDetailAndFirstRecommend: OrderDetailAndFirstRecommend) {
                // 推荐数据
                val pageData: MutableList<Any> = ArrayList()
                // When recommend is null, or parsing yields no items, pageData stays empty but is
                // still passed to addData. The title row is added only when at least one parsed
                // item follows it.
                orderDetailAndFirstRecommend.recommend?.let { data ->
                    // 转换数据
                    val items = RecommendParseUtils.transformRecommendData(data)
                    if (CollectionUtils.isNotEmpty(items)) {
                        pageData.add(RecommendTitleEntity())
                        pageData.addAll(items)
                    }
                }
                // 添加数据
                refreshLayout.addData(pageData, {
                    false
                })
                // 设置订单详情
                mResponseOrderInfoEntity = orderDetailAndFirstRecommend.responseOrderInfoEntity
                // 更新订单详情
                mUc.mUpdateOrderDetailEvent.call()
            }

            // On failure mResponseOrderInfoEntity keeps its old value, which is null on a first
            // load. In that case the click handlers guarded by ?. stay inert.
            override fun onFailed(code: Int, message: String?) {
                // 无网络、或者网络异常
                refreshLayout.showError()
            }
        })
    }

    /**
     * 请求订单详情
     */
    fun requestOrderDetail(refreshLayout: PagingStateRefreshLayout) {
        // 请求订单详情
        val orderId = mOrderDetailParams.get()!!.id!!
        // Refresh variant. It replaces the stored order and notifies the view, then passes an
        // empty list with two constant lambdas (false, then true) to addData, which the existing
        // comment describes as ending load-more.
        mModel.requestOrderDetail(orderId, object : ResponseObserver<ResponseOrderInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                // 设置订单详情
                mResponseOrderInfoEntity = responseOrderDetailEntity
                // 更新订单详情
                mUc.mUpdateOrderDetailEvent.call()
                // 结束加载更多数据
                refreshLayout.addData(ArrayList(), {
                    false
                }, {
                    true
                })
            }

            // The previous order stays in mResponseOrderInfoEntity; only the layout switches to
            // its error state.
            override fun onFailed(code: Int, message: String) {
                // 无网络、或者网络异常
                refreshLayout.showError()
            }
        })
    }

    /**
     * 请求订单详情
     */
    fun requestOrderDetail(stateLayout: StateLayout) {
        // 请求订单详情
        val orderId = mOrderDetailParams.get()!!.id!!
        // StateLayout variant. It calls dismissDialog on both outcomes but never calls showDialog
        // itself.
        mModel.requestOrderDetail(orderId, object : ResponseObserver<ResponseOrderInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                // 关闭加载动画
                dismissDialog()
                // 设置订单详情
                mResponseOrderInfoEntity = responseOrderDetailEntity
                // 更新订单详情
                mUc.mUpdateOrderDetailEvent.call()
            }

            // Dismissing before showError means the loading dialog does not remain over the error
            // view.
            override fun onFailed(code: Int, message: String) {
                // 关闭加载动画
                dismissDialog()
                // 无网络、或者网络异常
                stateLayout.showError()
            }
        })
    }

    /********************************************************************************************/
    /*************************************话术 ControlView**************************************/
    /********************************************************************************************/

    /**
     * 打开聊天窗口
     */
    fun onClickEChat(view: View) {
        // 有详情的时候点击才有响应
        mResponseOrderInfoEntity?.apply {
            // The whole loaded entity is passed to the chat manager, and a custom-service visit is
            // tracked under the "order_detail" source. Nothing runs before the detail has loaded.
            EChatManager1.getInstance().openChatWithOrder(this)
            // 再添加一个自定义埋点：
            TrackManager.visitCustomService("order_detail")
        }
    }

    /********************************************************************************************/
    /**********************************底部 ControlView********************************************/
    /********************************************************************************************/

    /**
     * 复制订单编号
     */
    fun onClickCopyOrderNumber(view: View) {
        // 有详情的时候点击才有响应
        mResponseOrderInfoEntity?.apply {
            // Copies originOrderId, not id. The entity carries both: repurchase and tracking use
            // originOrderId, while the review fetch uses id.
            ClipboardUtils.copyText(originOrderId)
            showToast(StringUtils.getString(R.string.str_copied_clipboard))
        }
    }

    /**
     * 点击查看快递最新信息
     */
    fun onClickShippingLatestInfo(originOrderId: String, packageId: String) {
        // 跳转到物流追踪页面
        val url = ServerApi.mHostH5 + "track-search.htm?order_id=" + originOrderId + "&from=orderDetail&package_id=" + packageId
        // The URL is plain string concatenation onto mHostH5. For example, originOrderId "A1" and
        // packageId "P9" give track-search.htm?order_id=A1&from=orderDetail&package_id=P9.
        val params = WebViewParams()
        params.url = url
        CorePubResServiceProvider.startTrack(params)
    }

    /**
     * 点击编辑 发货地址
     */
    fun onClickEditShippingAddress(view: View) {
        // apply is inline, so the bare return exits onClickEditShippingAddress itself. Because
        // apply returns its receiver, ?: return fires only when no order is loaded. The dialog
        // therefore appears only for pending, processing or shipped orders.
        mResponseOrderInfoEntity?.apply {
            if (!OrderTypeEnum.isPending(orderStatus) && !OrderTypeEnum.isProcessing(orderStatus) && !OrderTypeEnum.isShipped(orderStatus)) {
                return
            }
        } ?: return

        // 弹出dialog，提示联系客服，可复制邮箱地址
        val title = StringUtils.getString(R.string.str_order_edit_address_contact_us)
        showHandleDialog(title)
    }

    /**
     * 点击编辑 账单地址
     */
    fun onClickEditBillingAddress(view: View) {
        // Same gate as the shipping-address handler. Both address edits end in the same contact-us
        // dialog text.
        mResponseOrderInfoEntity?.apply {
            if (!OrderTypeEnum.isPending(orderStatus) && !OrderTypeEnum.isProcessing(orderStatus) && !OrderTypeEnum.isShipped(orderStatus)) {
                return
            }
        } ?: return

        // 弹出dialog，提示联系客服，可复制邮箱地址
        val title = StringUtils.getString(R.string.str_order_edit_address_contact_us)
        showHandleDialog(title)
    }

    /**
     * 请求重复购买
     */
    private fun requestRepurchase(responseOrderInfoEntity: ResponseOrderInfoEntity) {
        // Repurchase is keyed by originOrderId, and the String result is ignored. Success only
        // shows the added-to-bag dialog.
        mModel.requestRepurchase(responseOrderInfoEntity.originOrderId, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(result: String) {
                dismissDialog()
                // 弹出dialog
                showSuccessfullyDialog()
            }

            // Failure just removes the loading dialog; no message is shown to the user.
            override fun onFailed(code: Int, message: String?) {
                dismissDialog()
            }
        })
    }

    /********************************************************************************************/
    /*************************************订单 底部功能按钮的点击事件**************************************/
    /********************************************************************************************/

    /**
     * 底部功能按钮 点击响应事件
     *
     * @param orderBtnItemEntity
     */
    fun handleBtnsEvent(orderBtnItemEntity: OrderBtnItemEntity, responseOrderInfoEntity: ResponseOrderInfoEntity) {
        // Maps each bottom button to its action. Address, cancel, refund and return all share
        // showHandleDialog and differ only in the title string.
        when (orderBtnItemEntity.itemEnum) {
            OrderBtnItemEnum.REPURCHASE -> {
                requestRepurchase(responseOrderInfoEntity)
            }
            OrderBtnItemEnum.EDIT_ADDRESS -> {
                val title = StringUtils.getString(R.string.str_order_edit_address_contact_us)
                showHandleDialog(title)
            }
            OrderBtnItemEnum.CANCEL -> {
                val title = StringUtils.getString(R.string.str_order_cancel_order_contact_us)
                showHandleDialog(title)
            }
            OrderBtnItemEnum.REFUND -> {
                val title = StringUtils.getString(R.string.str_order_refund_order_contact_us)
                showHandleDialog(title)
            }
            OrderBtnItemEnum.RETURN -> {
                val title = StringUtils.getString(R.string.str_order_return_order_contact_us)
                showHandleDialog(title)
            }
            // Same tracking URL as onClickShippingLatestInfo but without package_id. It uses the
            // passed entity rather than the stored one.
            OrderBtnItemEnum.TRACK -> {
                // 跳转到物流追踪页面
                val url = ServerApi.mHostH5 + "track-search.htm?order_id=" + responseOrderInfoEntity.originOrderId + "&from=orderDetail"
                val params = WebViewParams()
                params.url = url
                CorePubResServiceProvider.startTrack(params)
            }
            // The review page receives a freshly fetched detail keyed by id, not the entity passed
            // in here.
            OrderBtnItemEnum.REVIEW -> {
                requestReviewData(responseOrderInfoEntity.id)
            }
            // Unlike the other branches, the ids come from mResponseOrderInfoEntity. If no order
            // is stored, params keeps its defaults.
            OrderBtnItemEnum.MY_REVIEW -> {
                val activity = ActivityUtils.getTopActivity()
                val params: MyReviewParams = MyReviewParams()
                mResponseOrderInfoEntity?.apply {
                    params.orderId = id
                    params.orderSeq = originOrderId
                }
                // The navigation callback's onArrival is empty, so nothing follows the jump to My
                // Review.
                OrderServiceProvider.startMyReview(activity, params, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {}
                })
            }
        }
    }

    /**
     * 请求订单详情，并带入Review页面
     */
    private fun requestReviewData(id: String) {
        // Refetches the order so the review page gets current data. The entity is serialized with
        // fastjson into mOrderDetailJsonStr, so the receiver must parse it back from JSON.
        mModel.requestOrderDetail(id, object : ResponseObserver<ResponseOrderInfoEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                // 关闭加载动画
                dismissDialog()
                // 跳转到评论页面
                val params: ReviewsParams = ReviewsParams()
                // The whole entity is sent as one JSON string rather than as separate fields.
                params.mOrderDetailJsonStr = JSON.toJSONString(responseOrderDetailEntity)
                OrderServiceProvider.startReview(params)
            }

            override fun onFailed(code: Int, message: String) {
                // 关闭加载动画
                dismissDialog()
            }
        })
    }

    /**
     * 加购成功提示
     */
    private fun showSuccessfullyDialog() {
        // 弹窗
        val dialog = GlobalDialog(ActivityUtils.getTopActivity())
        // Builds a two-button confirmation with the title hidden. Left dismisses; right dismisses
        // and opens the bag.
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
                // 跳转到购物车
                BagServiceProvider.startBagActivity()
            }

            // onClickBtn is required by IGlobalInterface but does nothing here.
            override fun onClickBtn() {}
        })
        dialog.show()
    }

    /**
     * 展示编辑 提示dialog
     *
     * @param title
     */
    private fun showHandleDialog(title: String) {
        // The dialog is built on the current top activity, whose display density also sizes the
        // shader below.
        val activity = ActivityUtils.getTopActivity()
        val dialog = GlobalDialog(activity)
        dialog.title.visibility = View.GONE
        dialog.setDoubleBtnMode()
        dialog.content.gravity = Gravity.CENTER
        val color = ColorUtils.getColor(R.color.c_2053A3)
        // The content is the title followed by the support email. The gradient's start and end use
        // the same color, so the email renders in one solid color. Its width is 64 × 4 = 256 dp in
        // pixels, e.g. 768 px at density 3, repeated along x.
        SpanUtils.with(dialog.content)
            .append(title)
            .append("service@shop.example")
            .setShader(
                LinearGradient(
                    0f,
                    0f,
                    64f * 4 * activity.resources.displayMetrics.density,
                    0f,
                    color,
                    color,
                    Shader.TileMode.REPEAT
                )
            )
            .create()
        dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        dialog.setButtonRight(StringUtils.getString(R.string.str_copy_email))
        dialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickLeftBtn() {
                dialog.dismiss()
            }

            // Copies the same email literal that is shown in the content, then confirms with a
            // toast.
            override fun onClickRightBtn() {
                dialog.dismiss()
                // 复制邮件
                ClipboardUtils.copyText("service@shop.example")
                showToast(StringUtils.getString(R.string.str_copied))
            }

            override fun onClickBtn() {}
        })
        dialog.show()
    }

    /********************************************************************************************/
    /*************************************推荐商品点击相关操作方法**************************************/
    /********************************************************************************************/

    fun requestGoodsDetail(spuId: String) {
        // Fetches a recommended product by spuId before adding it to the cart. showSpec then
        // decides between a spec picker, a customization page or a direct add.
        mModel.requestDetail(spuId, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(responseGoodsEntity: ResponseGoodsEntity) {
                // 关闭加载动画
                dismissDialog()
                // 展示sku 弹窗
                showSpec(responseGoodsEntity)
            }

            override fun onFailed(code: Int, message: String) {
                // 关闭加载动画
                dismissDialog()
            }
        })
    }

    /**
     * 规格选择弹窗
     */
    fun showSpec(responseGoodsEntity: ResponseGoodsEntity?) {
        // 空判断
        if (null == responseGoodsEntity) {
            // A null entity leaves the screen unchanged.
            return
        }

        // 有规格，弹出选择sku 的界面
        if (responseGoodsEntity.specStatus) {
            // When specStatus is true, a SpecDialog is built with the goods data and a listener
            // that triggers the add-to-cart request.
            val dialog = SpecDialog(ActivityUtils.getTopActivity())
            dialog.setSkuData(responseGoodsEntity)
            // The listener drops a null sku or a non-positive quantity, e.g. a quantity of 0 sends
            // no request.
            dialog.setSelectedListener { sku: com.veltavia.coreres.widgets.spec.bean.Sku?, quantity: Int ->
                // 有sku、且有加购数量
                if (null == sku || quantity <= 0) {
                    return@setSelectedListener
                }

                // 加购请求
                requestAddToCart(responseGoodsEntity, sku, quantity)
            }
        } else {
            // 无规格，但是 skus 有值的情形：
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                // When customizeType equals 2, the code opens the customization web page instead
                // of adding to the cart. For example, first sku id "s1" and spuId "p1" give
                // mHostH5Custom + "?sku=s1&spu=p1".
                if (responseGoodsEntity.customizeType == 2) {
                    // 定制产品，跳转WebView定制界面
                    val activity = ActivityUtils.getTopActivity()
                    val params: CustomizedParams = CustomizedParams()
                    params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + (responseGoodsEntity.skus!![0].id) + "&spu=" + responseGoodsEntity.spuId
                    GoodsDetailServiceProvider.startCustomized(activity, params, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {}
                    })
                    return
                }

                // 是否是定制，无规格时：直接把第一个Sku 作为加购数据传递给后台
                val sku: Sku = Sku()
                // Without specs, the first sku is added with quantity 1. Its displaySalePrice is
                // copied from displayCostPrice. If specStatus is false and skus is empty, nothing
                // happens.
                sku.id = responseGoodsEntity.skus!![0].id
                sku.displaySalePrice = responseGoodsEntity.skus!![0].displayCostPrice
                // 加购请求
                requestAddToCart(responseGoodsEntity, sku, 1)
            }
        }
    }

    /**
     * 加购请求
     */
    private fun requestAddToCart(responseGoodsEntity: ResponseGoodsEntity, sku: Sku, quantity: Int) {
        // 请求服务器，加入购物车
        val goodsToCartEntityList: ArrayList<RequestGoodsToCartEntity> = ArrayList()
        // The cart API takes a list, so one entry is wrapped in it. Its spuId comes from the
        // entity's id, while the customization URL above uses its spuId field.
        val goodsToCartParams: RequestGoodsToCartEntity = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = responseGoodsEntity.id
        goodsToCartParams.skuId = sku.id
        goodsToCartEntityList.add(goodsToCartParams)
        mModel.requestAddToCart(goodsToCartEntityList, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            // Success refreshes the cart count, records the add-to-bag event, shows one or two
            // toasts, and posts CartUpdateEvent on RxBus so that listeners can refresh badges and
            // cart content.
            override fun onSuccess(s: String) {
                // 关闭加载动画
                dismissDialog()
                // 请求购车数
                CoreApis.requestCartCount()
                // 添加购物车埋点跟踪
                val category = if (null == responseGoodsEntity.backCat) "" else responseGoodsEntity.backCat!!.path
                // Category falls back to "" when backCat is null. The price is looked up by the
                // chosen sku id, with quantity sent as text.
                val productPrice = TrackManager.getSalePrice(responseGoodsEntity, sku.id)
                TrackManager.addGoodsToBag(
                    category,
                    responseGoodsEntity.productCode,
                    sku.id,
                    goodsToCartParams.quantity.toString(),
                    productPrice,
                    LocaleUtils.getCurrencyName()
                )
                // 商品加购成功：提示
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully))
                // 新人标商品，第一次添加到购物车，需要显示提示信息
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    // This second toast appears only when PubUtils.isShowNewUserZoneAddTip returns
                    // true for this product.
                    showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_new_user_price_first_add_bag_tip))
                }
                // 商品加入购物车成功：发送通知去更新角标和购物车内容
                RxBus.getDefault().post(CartUpdateEvent())
            }

            // Failure only removes the loading dialog; the cart is not refreshed.
            override fun onFailed(code: Int, message: String) {
                // 关闭加载动画
                dismissDialog()
            }
        })
    }

    /********************************************************************************************/
    /*****************************************推荐相关操作方法******************************************/
    /********************************************************************************************/

    /**
     * 请求推荐列表
     */
    fun requestRecommendList(refreshLayout: PagingStateRefreshLayout) {
        // 设置加载更多
        refreshLayout.isLoaded = true
        // 获取到index
        val index: Int = refreshLayout.index
        // 请求列表数据
        mModel.requestRecommendList(index, object : ResponseObserver<PageList<SpuModelParent>>() {
            // Loads the next recommendation page at the layout's current index, after marking the
            // layout as loaded.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            // Each page is converted by RecommendParseUtils and appended through addData.
            override fun onSuccess(recommendGoodsVOS: PageList<SpuModelParent>) {
                val data = RecommendParseUtils.transformRecommendData(recommendGoodsVOS)
                // 列表更新数据
                refreshLayout.addData(data)
            }

            // A failed page switches the whole layout to its error state.
            override fun onFailed(code: Int, message: String) {
                //错误 显示错误状态
                refreshLayout.showError()
            }
        })
    }

    /**
     * 转换推荐数据
     */
    private fun transformRecommendData(str: String) : Collection<Any>{
        // Returns an empty list when the string parses to null.
        val list: MutableList<Any> = ArrayList()
        val rootObj = JSON.parseObject(str) ?: return list
        // A missing or empty "items" array also yields an empty list. Otherwise each element is
        // converted in order.
        val items = rootObj.getJSONArray("items")
        if (CollectionUtils.isNotEmpty(items)) {
            val size = items.size
            for (i in 0 until size) {
                // Every item adds exactly one entry, so the output size equals the number of
                // items.
                list.add(transformRecommendObjectToEntity(items.getJSONObject(i)))
            }
        }
        return list
    }

    /**
     * JSONObject 转换成 Entity
     */
    private fun transformRecommendObjectToEntity(jsonObject: JSONObject): Any {
        // Checks the "type" string against the RecommendEnum predicates in order; the first match
        // decides the entity class.
        val type = jsonObject.getString("type")
        if (RecommendEnum.isActivityArea(type)) {
            // 品牌活动专区
            val entityNew = RecommendActivityAreaEntity()
            entityNew.mJSONObject = jsonObject
            return entityNew
        } else if (RecommendEnum.isAdvertImageText(type)) {
            // 广告位（文字+图片）
            val entityNew = RecommendAdvertImageTextEntity()
            entityNew.mJSONObject = jsonObject
            return entityNew
        } else if (RecommendEnum.isAdvertPureImage(type)) {
            // 广告位（纯图+tag）
            val entityNew = RecommendAdvertPureTextEntity()
            entityNew.mJSONObject = jsonObject
            return entityNew
        } else if (RecommendEnum.isRecommendCommunity(type)) {
            // 社区内容
            val entityNew = RecommendCommunityEntity()
            entityNew.mJSONObject = jsonObject
            return entityNew
        } else if (RecommendEnum.isRecommendGoods(type)) {
            // 商品
            val entityNew = SpuModelParent()
            // Goods are not kept as raw JSON. They are mapped into ResponseGoodsEntity and wrapped
            // in SpuModelParent.
            entityNew.spuModel = jsonObject.toJavaObject(ResponseGoodsEntity::class.java)
            return entityNew
        } else if (RecommendEnum.isRecommendNewGoodsArea(type)) {
            // 新品专区
            val entityNew = RecommendNewGoodsAreaEntity()
            entityNew.mJSONObject = jsonObject
            return entityNew
        }
        // An unrecognized type still yields a placeholder plain Any object.
        return Any()
    }


    /***********************************************************************************************/
    /**************************************其它操作方法************************************************/
    /***********************************************************************************************/

    /**
     * VIP Service Dialog
     *
     * @param contextText
     */
    fun onClickVipServiceDialog(contextText: String) {
        // 弹出VIP服务说明弹窗
        val activity = ActivityUtils.getTopActivity()
        // Shows a bottom popup on the top activity that is destroyed on dismiss, so each call
        // builds a new one.
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(object : BottomPopupView(activity) {
                override fun getImplLayoutId(): Int {
                    return R.layout.layout_shopping_vip_dialog
                }

                override fun onCreate() {
                    super.onCreate()
                    val close = findViewById<View>(R.id.close)
                    val context = findViewById<TextView>(R.id.contextText)
                    // contextText is rendered as HTML, so tags in it are interpreted rather than
                    // shown as text.
                    context.text = Html.fromHtml(contextText)
                    // Enlarges the close button's touch area by 10.
                    ClickUtils.expandClickArea(close, 10)
                    // Debouncing means rapid taps on close trigger dismiss only once.
                    ClickUtils.applySingleDebouncing(close) { dismiss() }
                }
            })
            .show()
    }
}
