/*
 * Binds one order row of a list: status label, order number, item count, currency-formatted total
 * and a horizontal strip of product thumbnails that also includes greeting-card items. convert
 * first calls setOrderStatus, which picks the label and sets the rewards panel's visibility, then
 * fills the text fields and builds a fresh thumbnail adapter. A tap on a thumbnail goes through
 * onClick, which opens the order detail screen. A tap on the review text sends a REVIEW event for
 * the order to the AwaitingReviewVM passed in. One item decoration instance is shared by the
 * thumbnail lists of all rows.
 */
package com.veltavia.order.reviewscenter.adapter.binder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veltavia.coreres.adapter.QuickItemBinder
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.order.R
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.veltavia.order.enums.OrderTypeEnum
import com.veltavia.order.reviewscenter.vm.AwaitingReviewVM
import com.veltavia.order.widgets.orderBtns.OrderBtnsLayout
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.OrderDetailParams

/**
 * The view model is kept for the binder's lifetime, so every row's review tap reports to the same
 * handler.
 */
class AwaitingReviewItemBinder(private var viewModel: AwaitingReviewVM) :
    QuickItemBinder<ResponseOrderInfoEntity>() {
    /**
     * Gives 6dp spacing. setGoodsItemAdapter adds it only to a list that has no decoration yet, so
     * a recycled row never stacks a second spacing.
     */
    private val mItemDecoration = GridSpaceItemDecoration(SizeUtils.dp2px(6f), false)


    /**
     * Runs on every bind, so each view is looked up and reset here, because a recycled holder
     * still shows the state of the order it held before.
     */
    override fun convert(holder: QuickViewHolder, mode: ResponseOrderInfoEntity) {
        val status: TextView = holder.getView(R.id.orderStatus)
        val id: TextView = holder.getView(R.id.orderNumber)
        val subTotal: TextView = holder.getView(R.id.subtotal)
        val subNumber: TextView = holder.getView(R.id.subNumber)
        val item: View = holder.getView(R.id.item)
        val rewardsParent: LinearLayout = holder.getView(R.id.getRewardsParent)

        val goodsList: RecyclerView = holder.getView(R.id.orderGoodsRecycleList)
        val reviewView: TextView = holder.getView(R.id.review)
        val orderBtnsLayout: OrderBtnsLayout = holder.getView(R.id.orderBtnsLayout)

        // Every row hides the button bar and shows the single review text, whatever status
        // setOrderStatus finds.
        holder.setGone(R.id.orderBtnsLayout, true)
        holder.setGone(R.id.review, false)


        val orderBtnItemEntities = mutableListOf<OrderBtnItemEntity>()


        // Must run on every bind: it first hides the rewards panel, which clears a panel left
        // visible by the previous order in this holder.
        val orderStatusVal = setOrderStatus(mode, orderBtnItemEntities, rewardsParent)
        status.text = orderStatusVal
        id.text = mode.originOrderId
        // Counts only top-level order items, so greeting cards are not counted. For example, 2
        // items with 1 card shows "2", and a null list shows "0".
        val sum = CollectionUtils.size(mode.yfnOrderItem).toString()
        subNumber.text = sum
        subTotal.text = PubUtils.addCurrency(mode.displayAmtCent, mode.currencySymbol)


        // Flattens each item followed by its greeting cards. Item A with one card and item B with
        // none give the thumbnails [A, cardA, B].
        val goodsItems = arrayListOf<OrderGoodsItemsEntity>()
        CollectionUtils.forAllDo(mode.yfnOrderItem) { _, entity ->
            goodsItems.add(entity)
            if (CollectionUtils.isNotEmpty(entity.greetingCardItems)) {
                goodsItems.addAll(entity.greetingCardItems)
            }
        }
        // A new adapter is built on every bind. Its item click is forwarded as a row click, using
        // the outer holder's current layout position.
        setGoodsItemAdapter(goodsList, goodsItems).setOnItemClickListener { _, view, _ ->
            onClick(
                holder,
                view,
                mode,
                holder.layoutPosition
            )
        }

        // Sends an enabled REVIEW button entity, together with this order, to the view model.
        reviewView.setOnClickListener {
            viewModel.handleBtnsEvent(OrderBtnItemEntity(true, OrderBtnItemEnum.REVIEW), mode);
        }


    }

    /**
     * Sets the thumbnail list up as a horizontal strip and installs a new adapter on each call.
     * The adapter is returned so the caller can attach the click listener.
     */
    private fun setGoodsItemAdapter(
        orderGoodsRecycleList: RecyclerView,
        items: List<OrderGoodsItemsEntity?>?
    ): BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder> {
        if (orderGoodsRecycleList.itemDecorationCount <= 0) {
            orderGoodsRecycleList.addItemDecoration(mItemDecoration)
        }
        // A span count of 1 with horizontal orientation puts all thumbnails in one scrolling row.
        val layoutManager = GridLayoutManager(
            orderGoodsRecycleList.context,
            1,
            RecyclerView.HORIZONTAL,
            false
        )
        orderGoodsRecycleList.layoutManager = layoutManager
        val layoutId: Int = R.layout.layout_order_list_goods_item
        val orderGoodsAdapter: BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder> =
            object : BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>(
                layoutId,
                items as MutableList<OrderGoodsItemsEntity>
            ) {
                override fun convert(holder: QuickViewHolder, model: OrderGoodsItemsEntity) {
                    val imageView: ImageView = holder.getView(R.id.goodsPic)
                    var mainPic: String = model.mainPic;
                    // Only when customizeType is 2 and the path list is not empty does the first
                    // customized image replace mainPic. A null first entry gives an empty URL.
                    if (model.customizeType == 2 && CollectionUtils.isNotEmpty(model.customizePath)) {
                        mainPic = model.customizePath?.getOrNull(0) ?: ""
                    }
                    PubUtils.setImageUrl(imageView, mainPic)
                }
            }

        // Clears footers before adding one, so the adapter always ends with exactly one empty
        // footer view.
        orderGoodsAdapter.removeAllFooterView()
        // Inflated with a null root, so any layout params set on the footer's root in XML are not
        // applied.
        val view: View = LayoutInflater.from(orderGoodsRecycleList.context)
            .inflate(R.layout.layout_order_list_goods_item_empty_footer, null)
        orderGoodsAdapter.addFooterView(view)
        orderGoodsRecycleList.adapter = orderGoodsAdapter
        return orderGoodsAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_item_order_list
    }


    /**
     * The base handler runs first. Then the detail screen opens for data.id, with ORDER as the
     * previous page name. The position argument is not read here.
     */
    override fun onClick(
        holder: QuickViewHolder,
        view: View,
        data: ResponseOrderInfoEntity,
        position: Int
    ) {
        super.onClick(holder, view, data, position)
        val orderId = data.id

        val model = OrderDetailParams()

        model.id = orderId
        model.lastPageName = AddBagLogModel.PageNameConstants.ORDER
        OrderServiceProvider.startOrderDetail(model);
    }


    /**
     * Maps orderStatus to a localized label and appends that status's buttons. In each branch only
     * the last button is created with true. An unknown status adds no buttons and returns an empty
     * string.
     */
    private fun setOrderStatus(
        responseOrderInfoEntity: ResponseOrderInfoEntity,
        orderBtnItemEntities: MutableList<OrderBtnItemEntity>,
        rewardsParent: LinearLayout
    ): String {
        val orderStatus: String = responseOrderInfoEntity.orderStatus;

        rewardsParent.visibility = View.GONE
        //订单按钮状态 全部按钮状态,哪些按钮隐藏,显示,哪些不可点击
        return if (orderStatus == OrderTypeEnum.TYPE_DONE.VALUE) {
            // When yfnComm is true, the order gets MY_REVIEW and the done label. When it is false,
            // it gets REVIEW and the reviews label instead, and it is the only case that shows the
            // rewards panel.
            if (responseOrderInfoEntity.yfnComm) {
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK))
                orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.MY_REVIEW))
                StringUtils.getString(R.string.str_order_done)
            } else {
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
                orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK))
                orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REVIEW))
                rewardsParent.visibility = View.VISIBLE
                StringUtils.getString(R.string.str_order_reviews)
            }


        } else if (orderStatus == OrderTypeEnum.TYPE_AUDIT.VALUE) {
            // A pending-audit order offers CANCEL, and a processing order offers REFUND in the
            // same slot. Both end with EDIT_ADDRESS.
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.CANCEL))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS))
            StringUtils.getString(R.string.str_order_pending)

        } else if (orderStatus == OrderTypeEnum.TYPE_PROCESSING.VALUE) {

            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REFUND))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS))
            StringUtils.getString(R.string.str_order_processing)
        } else if (orderStatus == OrderTypeEnum.TYPE_SHIPPED.VALUE) {
            // A shipped order has the same first three buttons as a done order, but ends at TRACK,
            // created with true.
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE))
            orderBtnItemEntities.add(OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN))
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.TRACK))
            StringUtils.getString(R.string.str_order_shipped)
        } else if (orderStatus == OrderTypeEnum.TYPE_CANCEL.VALUE) {
            // Cancelled and closed orders each get a single REPURCHASE button, created with true.
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE))
            StringUtils.getString(R.string.str_order_canceled)
        } else if (orderStatus == OrderTypeEnum.TYPE_CLOSE.VALUE) {
            orderBtnItemEntities.add(OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE))
            StringUtils.getString(R.string.str_order_close)
        } else {
            ""
        }
    }


}
