/*
 * Shows one order tab as a two-column grid. Recommended goods take one column each; empty
 * placeholders, order cards, advert banners and recommendation titles take the full row.
 * newInstance stores the tab's OrderListParams in the arguments, and initData passes them to the
 * view model and sets up refresh and the list. Every onResume triggers a refresh, which cancels
 * outstanding order and recommendation requests after a one-second delay and asks the view model
 * to reload. Each order card holds a nested goods list, and its action buttons and status text
 * come from setOrderStatus.
 */
package com.veltavia.order.status2.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.adapter.RecommendTitleEntity
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.log.SpmConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.coreres.widgets.advert.AdvertAdapter
import com.veltavia.coreres.widgets.decoration.BrvDefaultDecoration
import com.veltavia.coreres.widgets.listRecommend.GoodsRecommendItemBind
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.FragmentOrderListBinding
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.enums.OrderTypeEnum
import com.veltavia.order.status2.fragments.vm.OrderListVM
import com.veltavia.order.widgets.orderBtns.OrderBtnsClickListener
import com.veltavia.order.widgets.orderBtns.OrderBtnsLayout
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.OrderDetailParams
import com.veltavia.orderservice.params.OrderListParams
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import java.util.ArrayList

/**
 * Holds the same string as the argument key that newInstance writes and initData reads.
 */
const val PARAMS_PATH = "/order_list/params_path"

class OrderListFragment : BaseFragment<FragmentOrderListBinding, OrderListVM>() {

    /**
     * Replaced on every advert bind; the previous adapter is released first, and the last one is
     * released in onDestroyView.
     */
    var mAdvertAdapter: AdvertAdapter? = null
    /**
     * Read from the arguments in initData; it stays null for an instance created without
     * newInstance.
     */
    var mOrderListParams: OrderListParams? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_order_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initViewModel(): OrderListVM {
        return OrderListVM()
    }

    override fun initData() {
        super.initData()

        arguments?.run {
            // getParcelable gives null when the key is absent, and that null is what is passed on
            // to the view model.
            mOrderListParams = getParcelable("/order_list/params_path")
        }

        viewModel.mOrderListParams.set(mOrderListParams)
        viewModel.focusRefreshData.set(true)

        initRefresh()
        initRecyclerView()
    }

    private fun initRefresh() {
        // Inside these blocks, index and this belong to the refresh layout running them, and they
        // are passed to the view model together with the grid layout manager.
        binding.pageRefreshLayout.onRefresh {
            postDelayed({
                // Both in-flight subscriptions are disposed and cleared, so responses to an
                // earlier request are dropped before the new request starts.
                if (viewModel.mOrderDisposable != null && !viewModel.mOrderDisposable!!.isDisposed) {
                    viewModel.mOrderDisposable?.dispose()
                    viewModel.mOrderDisposable = null
                }
                if (viewModel.mOrderRecommendDisposable != null && !viewModel.mOrderRecommendDisposable!!.isDisposed) {
                    viewModel.mOrderRecommendDisposable?.dispose()
                    viewModel.mOrderRecommendDisposable = null
                }

                // The cast holds because initRecyclerView installs a HoverGridLayoutManager, and
                // refresh callbacks only run after that.
                viewModel.requestOrderList(index, this, binding.recyclerView.layoutManager as HoverGridLayoutManager)
            }, 1000)
        }.onLoadMore {
            viewModel.requestLoadMoreList(this, binding.recyclerView.layoutManager as HoverGridLayoutManager)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerView() {
        // Two spans per row; getSpanSize below decides whether a row takes one span or both.
        val layoutManager = HoverGridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A negative position has no model to look up, so it gets the one-span default.
                if (position < 0) {
                    return 1
                }
                val bindingAdapter = binding.recyclerView.bindingAdapter
                // Recommended goods take one span, two per row; every other model fills the whole
                // row.
                if (bindingAdapter.getModel<Any>(position) is GoodsRecommendItemBind) {
                    return 1
                }

                return 2
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        //分割线处理
        val decoration = BrvDefaultDecoration(this.requireContext())
        decoration.setOrientation(DividerOrientation.GRID)
        decoration.setStartVisible(false)
        decoration.setEndVisible(true)
        decoration.setDivider(10, true)
        // Spacing is applied only to recommended goods cells, so full-width rows get no 10dp grid
        // gaps.
        decoration.onEnabled {
            return@onEnabled (getModel<Any?>() is GoodsRecommendItemBind)
        }
        binding.recyclerView.addItemDecoration(decoration)

        // Each model class is mapped to its own layout. A model whose type is not registered here
        // cannot be shown by this adapter.
        binding.recyclerView.setup {
            addType<OrderListEmpty>(R.layout.layout_order_list_empty)
            addType<ResponseOrderInfoEntity>(R.layout.layout_item_order_list)
            addType<List<ResponseAdvertEntity>>(R.layout.layout_order_advert)
            addType<RecommendTitleEntity>(R.layout.layout_recommend_title)
            addType<GoodsRecommendItemBind>(R.layout.layout_recommend_goods_item)

            onCreate {
                // The nested goods list is configured once per created order-card holder and
                // reused on later binds; only its models change in onBind.
                if (itemViewType == R.layout.layout_item_order_list) {
                    val orderGoodsRecycleList = findView<RecyclerView>(R.id.orderGoodsRecycleList)
                    // The order card's root view; touches on the goods rows are forwarded to it,
                    // so tapping the goods behaves like tapping the card.
                    val parentItem = findView<View>(R.id.item)
                    orderGoodsRecycleList.linear(0)
                        .divider {
                            setOrientation(DividerOrientation.VERTICAL)
                            setStartVisible(false)
                            setEndVisible(false)
                            // 6dp gaps between goods rows, with none before the first row or after
                            // the last.
                            setDivider(6, true)
                        }.setup {
                            addType<OrderGoodsItemsEntity>(R.layout.layout_order_list_goods_item)
                            addType<OrderGoodsItemsEmpty>(R.layout.layout_order_list_goods_item_empty_footer)

                            onBind {
                                // Forward touches on the goods row to the enclosing order item
                                when (val model = getModel<Any>()) {
                                    is OrderGoodsItemsEntity -> {
                                        val parent = findView<View>(R.id.item)
                                        val goodsPic = findView<ImageView>(R.id.goodsPic)
                                        var url = model.mainPic
                                        // For customizeType 2 with a non-empty customizePath, the
                                        // first custom picture replaces mainPic; a null first
                                        // entry falls back to "".
                                        if (model.customizeType == 2 && CollectionUtils.isNotEmpty(model.customizePath)) {
                                            url = model.customizePath?.get(0) ?: ""
                                        }
                                        PubUtils.setImageUrl(goodsPic, url)
                                        // The listener returns the card's onTouchEvent result, so
                                        // the row consumes the event whenever the card handles it.
                                        parent.setOnTouchListener { v, event ->
                                            parentItem.onTouchEvent(event)
                                        }
                                    }
                                    is OrderGoodsItemsEmpty -> {
                                        val parent = findView<View>(R.id.item)
                                        parent.setOnTouchListener { v, event ->
                                            parentItem.onTouchEvent(event)
                                        }
                                    }
                                }
                            }
                        }.addFooter(OrderGoodsItemsEmpty())
                }
            }

            onBind {
                when (val model = getModel<Any>()) {
                    is ResponseOrderInfoEntity -> {
                        val orderGoodsRecycleList = findView<RecyclerView>(R.id.orderGoodsRecycleList)

                        val orderBtnsLayout = findView<OrderBtnsLayout>(R.id.orderBtnsLayout)
                        val getRewardsParent = findView<LinearLayout>(R.id.getRewardsParent)

                        val orderNumber = findView<TextView>(R.id.orderNumber)
                        val orderStatus = findView<TextView>(R.id.orderStatus)
                        val subNumber = findView<TextView>(R.id.subNumber)
                        val subtotal = findView<TextView>(R.id.subtotal)

                        val orderBtnList = ArrayList<OrderBtnItemEntity>()
                        // setOrderStatus fills orderBtnList and sets the rewards row's visibility
                        // as side effects; its return value is the status label.
                        orderStatus.text = setOrderStatus(model, orderBtnList, getRewardsParent)
                        // Order goods followed by their greeting card items
                        val items = ArrayList<Any?>()
                        // Each order item is followed by its greeting cards. For example, item A
                        // with two cards and item B with none give [A, card, card, B].
                        CollectionUtils.forAllDo(model.yfnOrderItem) { index, item ->
                            items.add(item)
                            if (CollectionUtils.isNotEmpty(item?.greetingCardItems)) {
                                // The isNotEmpty check on item?.greetingCardItems already showed
                                // that item and its list are non-null.
                                items.addAll(item!!.greetingCardItems!!)
                            }
                        }
                        // Replacing the models on each bind keeps the recycled nested list from
                        // showing another order's goods.
                        orderGoodsRecycleList.bindingAdapter.models = items

                        orderBtnsLayout.setData(orderBtnList)
                        // The listener is set again on each bind, so a click acts on the order
                        // currently bound to this holder.
                        orderBtnsLayout.mOrderBtnsClickListener = object : OrderBtnsClickListener {
                            override fun onClick(item: OrderBtnItemEntity) {
                                viewModel.handleBtnsEvent(item, model)
                            }
                        }

                        orderNumber.text = model.originOrderId
                        // Counts order items only, not the greeting cards added to the nested
                        // list; a null list counts as 0.
                        subNumber.text = CollectionUtils.size(model.yfnOrderItem).toString()
                        subtotal.text = PubUtils.addCurrency(model.displayAmtCent, model.currencySymbol)
                    }

                    is List<*> -> {
                        val banner = findView<Banner<ResponseAdvertEntity, AdvertAdapter>>(R.id.banner)

                        // Release the banner adapter from the previous bind before replacing it.
                        mAdvertAdapter?.release()
                        mAdvertAdapter = AdvertAdapter(model as MutableList<ResponseAdvertEntity>?)

                        // Auto-looping and the indicator turn on only for more than one advert; a
                        // single advert is shown static with no indicator.
                        val auto = CollectionUtils.size(model) > 1
                        banner.setAdapter(mAdvertAdapter, auto)
                        banner.isAutoLoop(auto)
                        if (auto) {
                            banner.setIndicator(RectangleIndicator(this@OrderListFragment.context))
                        }
                        banner.setOnBannerListener { data, position ->
                            val adData = data as ResponseAdvertEntity
                            RouterUtils.router(adData, AddBagLogModel.PageNameConstants.CART, "category_list")
                        }
                    }
                }
            }

            // A tap on an order card opens its detail page. A tap on a recommended good opens its
            // goods detail and logs a recommend-list event; nothing happens when the
            // recommendation has no goods.
            onClick(R.id.item) {
                when (val model = getModel<Any>()) {
                    is ResponseOrderInfoEntity -> {
                        val params = OrderDetailParams()
                        params.id = model.id
                        params.lastPageName = AddBagLogModel.PageNameConstants.ORDER
                        OrderServiceProvider.startOrderDetail(params)
                    }
                    is GoodsRecommendItemBind -> {
                        val item = model.mRecommendGoodsVO
                        if (item != null) {
                            val orderDetailParams = GoodsDetailParams()
                            orderDetailParams.id = item.id
                            orderDetailParams.lastPageName = AddBagLogModel.PageNameConstants.ORDER
                            GoodsDetailServiceProvider.startGoodsDetail(orderDetailParams)

                            UbrSpmLog.addEvent(
                                SpmConstant.getMineRecommendList(
                                    1,
                                    item.productCode,
                                    item.algo
                                )
                            )
                        }
                    }
                }
            }

            // The view model is asked for the goods detail of the recommended item's id; nothing
            // happens when the recommendation has no goods.
            onClick(R.id.addToBag) {
                val model = getModel<GoodsRecommendItemBind>()
                val item = model.mRecommendGoodsVO
                if (item != null) {
                    viewModel.requestGoodsDetail(item.id)
                }
            }
        }
    }

    /**
     * Maps the order status to its label and appends that status's buttons to
     * orderBtnItemEntities, where only the last button gets true. For example, shipped gives
     * REPURCHASE, RETURN and then TRACK(true). An unmatched status adds no buttons and returns "".
     */
    private fun setOrderStatus(
        responseOrderInfoEntity: ResponseOrderInfoEntity,
        orderBtnItemEntities: ArrayList<OrderBtnItemEntity>,
        getRewardsParent: LinearLayout,
    ): String {
        val mOrderStatus: String = responseOrderInfoEntity.orderStatus
        // Hidden first, because the view is recycled; only the done branch without yfnComm shows
        // it again.
        getRewardsParent.visibility = View.GONE
        if (mOrderStatus == OrderTypeEnum.TYPE_DONE.VALUE) {
            // When yfnComm is true the last button is MY_REVIEW; otherwise it is REVIEW, and the
            // rewards row is shown.
            if (responseOrderInfoEntity.yfnComm) {
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK))
                orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.MY_REVIEW))
            } else {
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK))
                orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REVIEW))
                getRewardsParent.visibility = View.VISIBLE
            }
            return StringUtils.getString(R.string.str_order_done)
        } else if (mOrderStatus == OrderTypeEnum.TYPE_AUDIT.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.CANCEL))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS))
            return StringUtils.getString(R.string.str_order_pending)
        } else if (mOrderStatus == OrderTypeEnum.TYPE_PROCESSING.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REFUND))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS))
            return StringUtils.getString(R.string.str_order_processing)
        } else if (mOrderStatus == OrderTypeEnum.TYPE_SHIPPED.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.TRACK))
            return StringUtils.getString(R.string.str_order_shipped)
        } else if (mOrderStatus == OrderTypeEnum.TYPE_CANCEL.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE))
            return StringUtils.getString(R.string.str_order_canceled)
        } else if (mOrderStatus == OrderTypeEnum.TYPE_CLOSE.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE))
            return StringUtils.getString(R.string.str_order_close)
        }
        return ""
    }


    override fun onResume() {
        super.onResume()
        // Each resume starts the refresh animation, which runs onRefresh and, after the delay,
        // reloads the list.
        binding.pageRefreshLayout.refreshing()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Show the empty placeholder as the list header
        viewModel.mUc.mUpdateListEmptyEvent.observe(this) {
            binding.recyclerView.run {
                // Clearing first means repeated empty events still leave exactly one placeholder
                // header.
                bindingAdapter.clearHeader()
                bindingAdapter.addHeader(OrderListEmpty())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the banner adapter still held from the last advert bind.
        mAdvertAdapter?.release()
    }

    companion object {
        /**
         * The params are stored under the same key that initData reads, so they are kept with the
         * fragment's arguments.
         */
        fun newInstance(orderListParams: OrderListParams): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("/order_list/params_path", orderListParams)
            val cartListFragment = OrderListFragment()
            cartListFragment.arguments = bundle
            return cartListFragment
        }
    }

}
