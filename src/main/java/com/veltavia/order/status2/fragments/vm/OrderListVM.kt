/*
 * Drives an order list tab that, once the user's orders run out, keeps paging into adverts and
 * recommended goods inside the same PageRefreshLayout, and handles the actions raised from list
 * rows. Order pages come from requestOrderList. When a page holds fewer than 20 orders,
 * mHasMoreOrderListData turns false and requestLoadMoreList switches to recommendation pages,
 * numbered by subtracting indexPageNum (the last order page that returned data) from the layout's
 * page index. Row buttons go through handleBtnsEvent, and a goods tap runs requestGoodsDetail,
 * then showSpec, then addBag. Every request registers its subscription with addSubscribe, so the
 * base view model owns its lifetime.
 */
package com.veltavia.order.status2.fragments.vm

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableParcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.PageRefreshLayout
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.veltavia.bagservice.BagServiceProvider
import com.veltavia.bagservice.events.CartUpdateEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.coreres.adapter.RecommendTitleEntity
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.BackCatEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.tracks.TrackManager
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.listRecommend.GoodsRecommendItemBind
import com.veltavia.coreres.widgets.spec.SpecDialog
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.CustomizedParams
import com.veltavia.order.R
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.status2.fragments.model.AdvertAndRecommend
import com.veltavia.order.status2.fragments.model.OrderListModel
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.MyReviewParams
import com.veltavia.orderservice.params.OrderListParams
import com.veltavia.orderservice.params.ReviewsParams
import io.reactivex.rxjava3.disposables.Disposable

class OrderListVM : BaseViewModel() {

    /**
     * Model behind the order, recommendation, cart, goods detail, order detail and repurchase
     * requests; this class only builds their callbacks and updates the UI.
     */
    val mModel = OrderListModel()

    /**
     * Tab parameters; only mTabTypeEnums is read, and a missing value sends an empty order state.
     */
    val mOrderListParams = ObservableParcelable<OrderListParams>()

    /**
     * Latest subscriptions for the order request and for the recommendation requests. Both
     * recommendation paths write mOrderRecommendDisposable, so it refers to whichever of them
     * subscribed last.
     */
    var mOrderDisposable: Disposable? = null
    var mOrderRecommendDisposable: Disposable? = null

    /**
     * Last order page number that returned at least one order, reset to 0 on a page-1 load.
     * Recommendation pages are counted from the layout index minus this value.
     */
    var indexPageNum = 0
    /**
     * True while more order pages are expected. It is reset to true on every successful order page
     * and cleared when a page has fewer than 20 items.
     */
    var mHasMoreOrderListData = true

    /**
     * Holder for one-shot UI events; mUpdateListEmptyEvent fires when page 1 of orders comes back
     * empty.
     */
    class UIChangeObservable {
        var mUpdateListEmptyEvent = SingleLiveEvent<Unit>()
    }

    var mUc = UIChangeObservable()

    /**
     * Loads one page of orders for the current tab and appends it to pageRefreshLayout. A short
     * page, including an empty or null list since CollectionUtils.size counts null as 0, chains
     * straight into requestLoadMoreList, so the feed continues into recommendations without
     * another scroll. A failure switches the layout to its error state.
     */
    fun requestOrderList(
        pageNum: Int,
        pageRefreshLayout: PageRefreshLayout,
        layoutManager: HoverGridLayoutManager
    ) {
        val orderState = mOrderListParams.get()?.mTabTypeEnums ?: ""

        mModel.requestOrderList(
            pageNum,
            orderState,
            object : ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
                override fun onSuccess(t: PageList<ResponseOrderInfoEntity>) {
                    dismissDialog()
                    // Reset before the size check below, so that a refresh after the orders ran
                    // out pages through orders again.
                    mHasMoreOrderListData = true
                    // A first page means a refresh: jump to the top and forget the old order page
                    // count, so recommendation numbering restarts.
                    if (pageNum == 1) {
                        layoutManager.scrollToPosition(0)
                        indexPageNum = 0
                    }
                    val mDataList = t.list
                    if (CollectionUtils.isNotEmpty(mDataList)) {
                        // Recorded only for non-empty pages. For example, 20 orders on page 1, 20
                        // on page 2 and 0 on page 3 leave indexPageNum at 2.
                        indexPageNum = pageNum
                        pageRefreshLayout.addData(mDataList)
                    }
                    // The empty event is raised only for page 1; an empty later page just ends the
                    // order feed.
                    if (pageNum == 1 && CollectionUtils.isEmpty(mDataList)) {
                        mUc.mUpdateListEmptyEvent.call()
                    }
                    pageRefreshLayout.showContent()
                    // 20 is taken as a full page. For example, 7 orders on page 1 means page 2 is
                    // never requested, and requestLoadMoreList goes straight to recommendations.
                    if (CollectionUtils.size(mDataList) < 20) {
                        mHasMoreOrderListData = false
                        requestLoadMoreList(pageRefreshLayout, layoutManager)
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                    pageRefreshLayout.showError()
                }


                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mOrderDisposable = d
                    addSubscribe(d)
                    // The blocking progress dialog appears only when pageRefreshLayout.loaded is
                    // already true, so the layout's first load gets no dialog.
                    if (pageRefreshLayout.loaded) {
                        showDialog()
                    }
                }
            })
    }

    /**
     * Fetches a recommendation page that may carry adverts; it is called only for recommendation
     * page 1. Rows are built in this order: the advert list as a single item, then a
     * RecommendTitleEntity header, then one GoodsRecommendItemBind per product.
     */
    private fun requestAdvertAndRecommendList(pageNum: Int, pageRefreshLayout: PageRefreshLayout) {
        mModel.requestAdvertAndRecommendList(pageNum, object :
            ResponseObserver<AdvertAndRecommend>() {
            override fun onSuccess(t: AdvertAndRecommend) {
                val itemList = mutableListOf<Any>()
                if (CollectionUtils.isNotEmpty(t.advertEntity)) {
                    itemList.add(t.advertEntity!!)
                }
                val mRecommendEntity = t.recommendEntity
                if (mRecommendEntity != null) {
                    // The header depends on the page number reported by the server, not the
                    // requested one, and it is skipped when that page has no goods.
                    if (mRecommendEntity.pageNum == 1) {
                        if (CollectionUtils.isNotEmpty(mRecommendEntity.list)) {
                            itemList.add(RecommendTitleEntity())
                        }
                    }
                    CollectionUtils.forAllDo(
                        mRecommendEntity.list
                    ) { _, parent ->
                        val loadMoreModel = GoodsRecommendItemBind()
                        loadMoreModel.mRecommendGoodsVO = parent.spuModel
                        itemList.add(loadMoreModel)
                    }
                }
                pageRefreshLayout.addData(itemList)
                pageRefreshLayout.showContent()
            }

            override fun onFailed(code: Int, message: String?) {
                pageRefreshLayout.showError()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mOrderRecommendDisposable = d
                addSubscribe(d)
            }
        })
    }

    /**
     * Fetches later recommendation pages, with no adverts and no header. Each item returned by
     * SpuModelParent.adapt is wrapped in a GoodsRecommendItemBind row. A failure shows the error
     * state.
     */
    private fun requestRecommendList(pageNum: Int, pageRefreshLayout: PageRefreshLayout) {
        mModel.requestRecommend(pageNum, object : ResponseObserver<PageList<SpuModelParent>>() {
            override fun onSuccess(t: PageList<SpuModelParent>) {
                val itemList = mutableListOf<Any>()
                CollectionUtils.forAllDo(
                    SpuModelParent.adapt(t)
                ) { _, entity ->
                    val loadMoreModel = GoodsRecommendItemBind()
                    loadMoreModel.mRecommendGoodsVO = entity
                    itemList.add(loadMoreModel)
                }
                pageRefreshLayout.addData(itemList)
                pageRefreshLayout.showContent()
            }

            override fun onFailed(code: Int, message: String?) {
                pageRefreshLayout.showError()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mOrderRecommendDisposable = d
                addSubscribe(d)
            }
        })
    }

    // 请求加载更多的商品
    fun requestLoadMoreList(
        pageRefreshLayout: PageRefreshLayout,
        layoutManager: HoverGridLayoutManager
    ) {
        // While orders remain, the layout's page index is passed on unchanged as the order page
        // number.
        val currentIndex = pageRefreshLayout.index
        if (mHasMoreOrderListData) {
            requestOrderList(currentIndex, pageRefreshLayout, layoutManager)
        } else {
            // Offsets the page number past the order pages. For example, index 4 with indexPageNum
            // 3 gives recommendation page 1 (with adverts), and index 5 gives page 2. If no order
            // page had data, indexPageNum is 0 and the index is used as it is.
            val realCurrentIndex = currentIndex - indexPageNum
            if (realCurrentIndex == 1) {
                //推荐页第一页，则会又携带广告接口
                requestAdvertAndRecommendList(realCurrentIndex, pageRefreshLayout)
            } else {
                requestRecommendList(realCurrentIndex, pageRefreshLayout)
            }
        }
    }

    // 选择规格或直接加入购物车
    fun showSpec(entity: ResponseGoodsEntity?) {
        if (entity != null) {
            if (entity.specStatus) {    //商品存在多个sku
                // Goods with specStatus set go through SpecDialog. The cart is called only when
                // the user picks a non-null sku with a positive quantity.
                val mSpecDialog = SpecDialog(ActivityUtils.getTopActivity())
                mSpecDialog.setSkuData(entity)
                mSpecDialog.setSelectedListener { sku, quantity ->
                    if (sku != null && quantity > 0) {
                        //添加购物车
                        addBag(entity, sku, quantity)
                    }
                }
            } else {
                // Without specStatus, only the first sku is used; an empty or null sku list makes
                // the tap do nothing.
                if (CollectionUtils.isNotEmpty(entity.skus)) {
                    if (entity.customizeType == 2) {
                        // 定制化商品

                        val mActivity = ActivityUtils.getTopActivity()
                        // The customizer page is addressed by the first sku's id and by
                        // entity.spuId, and this path returns without touching the cart.
                        val mCustomizedParams = CustomizedParams().apply {
                            htmlUrl =
                                ServerApi.mHostH5Custom + "?sku=" + entity.skus!![0]!!.id + "&spu=" + entity.spuId
                        }
                        GoodsDetailServiceProvider.startCustomized(
                            mActivity!!,
                            mCustomizedParams,
                            object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {
                                }
                            }
                        )

                        return
                    }
                    // Minimal Sku carrying only the first sku's id and a price; the quantity is
                    // fixed at 1.
                    val sku = Sku()
                    sku.id = entity.skus!![0]!!.id
                    sku.displaySalePrice = entity.skus!![0]!!.displayCostPrice
                    //添加购物车
                    addBag(entity, sku, 1)
                }
            }
        }
    }

    /**
     * Sends a one-item add-to-cart request and shows the progress dialog while it runs. The cart
     * entry takes its spuId from entity.id. On success it records a tracking event, shows a toast
     * (plus a second one for new-user-zone goods), posts CartUpdateEvent on RxBus and sends an
     * add-to-bag log. A failure only dismisses the dialog.
     */
    private fun addBag(entity: ResponseGoodsEntity, sku: Sku, quantity: Int) {
        val list: MutableList<RequestGoodsToCartEntity> = ArrayList()

        val goodsToCartParams = RequestGoodsToCartEntity()
        goodsToCartParams.quantity = quantity
        goodsToCartParams.spuId = entity.id
        goodsToCartParams.skuId = sku.id

        list.add(goodsToCartParams)

        mModel.requestAddToCart(list, object : ResponseObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }

            override fun onSuccess(s: String) {
                dismissDialog()
                //添加埋点
                val backCat: BackCatEntity? = entity.backCat
                // Goods without a back category are tracked with an empty list path.
                val curListIndex = if (backCat != null) backCat.path else ""
                val salePrice = TrackManager.getSalePrice(entity, sku.id)
                TrackManager.addGoodsToBag(
                    curListIndex,
                    entity.productCode,
                    sku.id,
                    goodsToCartParams.quantity.toString(),
                    salePrice,
                    LocaleUtils.getCurrencyName()
                )

                //添加到购物车成功、弹窗提示
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully))

                if (PubUtils.isShowNewUserZoneAddTip(entity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip))
                }

                //刷新购物车总数量
                RxBus.getDefault().post(CartUpdateEvent())

                // The log reuses the values sent in the cart request, so it matches what was
                // actually added.
                addBagLogModel(
                    AddBagLogModel.AddBagParamBuilder().addSpuItems(
                        goodsToCartParams.spuId,
                        goodsToCartParams.skuId,
                        goodsToCartParams.quantity
                    ).build(
                        "1"
                    )
                )
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }
        })
    }

    /**
     * Fire-and-forget log tagged with the MINE page and the MINE_GUESS_LIKE module. Its result and
     * errors are ignored, and only the subscription is kept so it can be disposed.
     */
    private fun addBagLogModel(requestEntity: AddBagLogModel) {
        requestEntity.setCurrentPageName(AddBagLogModel.PageNameConstants.MINE)
            .setPageModel(AddBagLogModel.PageModelConstants.MINE_GUESS_LIKE)
            .request(object : ResponseObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(o: String) {
                }

                override fun onFailed(code: Int, message: String) {
                }
            })
    }

    /**
     * Loads full goods data for a tapped item and hands it to showSpec, which chooses between the
     * spec dialog, the customizer and a direct add.
     */
    fun requestGoodsDetail(id: String) {
        mModel.requestDetail(id, object : ResponseObserver<ResponseGoodsEntity>() {
            override fun onSuccess(responseGoodsEntity: ResponseGoodsEntity) {
                dismissDialog()
                showSpec(responseGoodsEntity)
            }

            override fun onFailed(code: Int, message: String) {
                dismissDialog()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }
        })
    }

    /**
     * Reorders by originOrderId. On success it shows a dialog that can open the bag; on failure it
     * only hides the progress dialog.
     */
    private fun requestRepurchase(orderDetailBean: ResponseOrderInfoEntity) {
        mModel.requestRepurchase(orderDetailBean.originOrderId,
            object : ResponseObserver<String>() {
                override fun onSuccess(t: String) {
                    dismissDialog()
                    showSuccessfullyDialog()
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }
            })
    }

    /**
     * Maps a row button to its action. Editing the address, cancelling, refunding and returning
     * are not performed here: each shows the contact dialog with its own message. Orders are
     * addressed by id for the detail and my-review lookups, and by originOrderId for tracking,
     * repurchase and orderSeq.
     */
    fun handleBtnsEvent(mData: OrderBtnItemEntity, itemEntity: ResponseOrderInfoEntity) {
        when (mData.itemEnum) {
            OrderBtnItemEnum.EDIT_ADDRESS -> showHandleDialog(StringUtils.getString(R.string.str_order_edit_address_contact_us))
            OrderBtnItemEnum.CANCEL -> showHandleDialog(StringUtils.getString(R.string.str_order_cancel_order_contact_us))
            OrderBtnItemEnum.REFUND -> showHandleDialog(StringUtils.getString(R.string.str_order_refund_order_contact_us))
            OrderBtnItemEnum.RETURN -> showHandleDialog(StringUtils.getString(R.string.str_order_return_order_contact_us))
            OrderBtnItemEnum.TRACK -> {
                val params = WebViewParams().apply {
                    // Tracking opens an H5 page under mHostH5, with the originOrderId and
                    // from=orderDetail as query parameters.
                    url = ServerApi.mHostH5 + "track-search.htm?order_id=" + itemEntity.originOrderId + "&from=orderDetail"
                }
                CorePubResServiceProvider.startTrack(params)
            }
            OrderBtnItemEnum.REPURCHASE -> requestRepurchase(itemEntity)
            OrderBtnItemEnum.REVIEW -> requestReviewData(itemEntity.id)
            OrderBtnItemEnum.MY_REVIEW -> {
                OrderServiceProvider.startMyReview(ActivityUtils.getTopActivity(), MyReviewParams().also {
                    it.orderId = itemEntity.id
                    it.orderSeq = itemEntity.originOrderId
                }, object: NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        // ignore
                    }

                })
            }
        }
    }

    /**
     * Fetches the order detail by id and passes it to the review screen as a fastjson string, so
     * the review page receives a serialized copy rather than the object.
     */
    private fun requestReviewData(id: String) {
        mModel.requestOrderDetail(id,
            object : ResponseObserver<ResponseOrderInfoEntity>() {
                override fun onSuccess(responseOrderDetailEntity: ResponseOrderInfoEntity) {
                    dismissDialog()
                    OrderServiceProvider.startReview(ReviewsParams().also {
                        it.mOrderDetailJsonStr = JSON.toJSONString(responseOrderDetailEntity)
                    })
                }

                override fun onFailed(code: Int, message: String) {
                    dismissDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }
            })
    }

    /**
     * Shows a two-button dialog with the given message followed by the highlighted support
     * address. The left button closes it. The right button closes it, copies the address to the
     * clipboard and shows a toast.
     */
    private fun showHandleDialog(content: String) {
        val mActivity = ActivityUtils.getTopActivity()
        val mGlobalDialog = GlobalDialog(mActivity)
        mGlobalDialog.title.visibility = View.GONE
        mGlobalDialog.setDoubleBtnMode()
        mGlobalDialog.content.gravity = Gravity.CENTER
        val mColor = ColorUtils.getColor(R.color.c_2053A3)
        // The gradient has the same colour at both ends, so the address is drawn in solid
        // c_2053A3. The shader spans 256 dp converted to pixels (64 * 4 * density), for example
        // 768 px at density 3.
        SpanUtils.with(mGlobalDialog.content)
            .append(content)
            .append("support@shop.example")
            .setShader(
                LinearGradient(
                    0f, 0f, 64 * 4f * mActivity.resources.displayMetrics.density, 0f,
                    mColor, mColor, Shader.TileMode.REPEAT
                )
            )
            .create()
        mGlobalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        mGlobalDialog.setButtonRight(StringUtils.getString(R.string.str_copy_email))
        mGlobalDialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickLeftBtn() {
                mGlobalDialog.dismiss()
            }

            override fun onClickBtn() {

            }

            override fun onClickRightBtn() {
                mGlobalDialog.dismiss()
                ClipboardUtils.copyText("support@shop.example")
                showToast(StringUtils.getString(R.string.str_copied))
            }
        })
        mGlobalDialog.show()
    }

    /**
     * Confirms a successful repurchase. The left button only closes the dialog; the right one
     * closes it and opens the bag screen.
     */
    private fun showSuccessfullyDialog() {
        val mGlobalDialog = GlobalDialog(ActivityUtils.getTopActivity())
        mGlobalDialog.title.visibility = View.GONE
        mGlobalDialog.setDoubleBtnMode()
        mGlobalDialog.content.gravity = Gravity.CENTER
        mGlobalDialog.setContent(StringUtils.getString(R.string.str_added_to_cart_successfully))
        mGlobalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel))
        mGlobalDialog.setButtonRight(StringUtils.getString(R.string.str_view_bag))
        mGlobalDialog.setGlobalInterface(object : GlobalDialog.IGlobalInterface {
            override fun onClickLeftBtn() {
                mGlobalDialog.dismiss()
            }

            override fun onClickBtn() {

            }

            override fun onClickRightBtn() {
                mGlobalDialog.dismiss()
                BagServiceProvider.startBagActivity()
            }
        })
        mGlobalDialog.show()
    }

}
