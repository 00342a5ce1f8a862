/*
 * Binds one order search result into a list row: a status label with its action buttons, the order
 * number, an item count, the subtotal, and a horizontal strip of product thumbnails. convert gets
 * both the label and the button list from one call to setOrderStatus. Button taps go to the shared
 * view model's handleBtnsEvent together with the row's order. A tap on the row or on any thumbnail
 * goes through onClick, which opens that order's detail page. One view model instance is kept for
 * the binder's life and shared by every row it binds.
 */
package com.veltavia.order.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.order.R;
import com.veltavia.order.entity.OrderBtnItemEntity;
import com.veltavia.order.entity.OrderBtnItemEnum;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.search.vm.OrderSearchResultVM;
import com.veltavia.order.widgets.orderBtns.OrderBtnsClickListener;
import com.veltavia.order.widgets.orderBtns.OrderBtnsLayout;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderSearchResultBinder extends QuickItemBinder<ResponseOrderInfoEntity> {

    private final OrderSearchResultVM mViewModel;
    /**
     * Right margin for thumbnails in pixels, converted from 6dp once in the constructor; convert
     * uses it as is between items and ten times over for the last item.
     */
    private final int mMarginEnd;

    public OrderSearchResultBinder(OrderSearchResultVM viewModel) {
        mViewModel = viewModel;
        mMarginEnd = AutoSizeUtils.dp2px(Utils.getApp(), 6f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_order_status;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, ResponseOrderInfoEntity data, int position) {
        super.onClick(holder, view, data, position);
        String id = data.id;
        OrderDetailParams params = new OrderDetailParams();
        params.id = id;
        params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
    }

    /**
     * Appends the buttons for the order's status to orderButtons and returns the matching label.
     * The checks run in the order done, pending, processing, shipped, cancel, close, and the first
     * match wins. In each group the last button added gets true and the earlier ones get false. A
     * status that matches none adds no buttons and returns an empty string, so the row shows a
     * blank label and an empty button layout.
     */
    private String setOrderStatus(
            ResponseOrderInfoEntity data,
            List<OrderBtnItemEntity> orderButtons
    ) {
        String orderStatus = data.orderStatus;
        if (OrderTypeEnum.isDone(orderStatus)) {
            // For done orders, yfnComm picks MY_REVIEW with the done label or REVIEW with the
            // reviews label; the first three buttons are the same either way.
            if (data.yfnComm) {
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE));
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN));
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK));
                orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.MY_REVIEW));
                return StringUtils.getString(R.string.str_order_done);
            } else {
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE));
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN));
                orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.TRACK));
                orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.REVIEW));
                return StringUtils.getString(R.string.str_order_reviews);
            }
        } else if (OrderTypeEnum.isPending(orderStatus)) {
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE));
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.CANCEL));
            orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS));
            return StringUtils.getString(R.string.str_order_pending);
        } else if (OrderTypeEnum.isProcessing(orderStatus)) {
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE));
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REFUND));
            orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.EDIT_ADDRESS));
            return StringUtils.getString(R.string.str_order_processing);
        } else if (OrderTypeEnum.isShipped(orderStatus)) {
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.REPURCHASE));
            orderButtons.add(new OrderBtnItemEntity(false, OrderBtnItemEnum.RETURN));
            orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.TRACK));
            return StringUtils.getString(R.string.str_order_shipped);
        } else if (OrderTypeEnum.isCancel(orderStatus)) {
            orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE));
            return StringUtils.getString(R.string.str_order_canceled);
        } else if (OrderTypeEnum.isClose(orderStatus)) {
            orderButtons.add(new OrderBtnItemEntity(true, OrderBtnItemEnum.REPURCHASE));
            return StringUtils.getString(R.string.str_order_close);
        }
        return "";
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, ResponseOrderInfoEntity data) {
        // Captured at bind time so the thumbnail click listener below can pass the row's position
        // to onClick.
        int positionParent = quickViewHolder.getLayoutPosition();
        OrderBtnsLayout mOrderBtnsLayout = quickViewHolder.getView(R.id.orderBtnsLayout);
        RecyclerView recyclerView = quickViewHolder.getView(R.id.orderGoodsRecycleList);
        // A new layout manager is set on every bind because the view holder, and its inner
        // RecyclerView, is reused for different orders.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A fresh list on every bind keeps buttons from a previously bound order out of this row.
        List<OrderBtnItemEntity> orderBtnList = new ArrayList<>();
        String orderStatus = setOrderStatus(data, orderBtnList);
        quickViewHolder.setText(R.id.orderStatus, orderStatus);
        mOrderBtnsLayout.setData(orderBtnList);
        mOrderBtnsLayout.setMOrderBtnsClickListener(new OrderBtnsClickListener() {
            @Override
            public void onClick(OrderBtnItemEntity entity) {
                mViewModel.handleBtnsEvent(entity, data);
            }
        });
        quickViewHolder.setText(R.id.orderNumber, data.originOrderId);
        // Counts goods items only. Greeting cards added to the thumbnail strip below are not
        // counted, so two goods with one card each show "2" next to four thumbnails.
        quickViewHolder.setText(R.id.subNumber, "" + CollectionUtils.size(data.yfnOrderItem));
        quickViewHolder.setText(R.id.subtotal, PubUtils.addCurrency(data.displayAmtCent, data.currencySymbol));

        // Goods items followed by their greeting card items
        List list = new ArrayList<>();
        // Flattens goods and cards in display order: each goods item is followed directly by its
        // greeting cards, for example [A, A's card, B].
        CollectionUtils.forAllDo(data.yfnOrderItem, new CollectionUtils.Closure<OrderGoodsItemsEntity>() {
            @Override
            public void execute(int index, OrderGoodsItemsEntity orderGoodsItem) {
                list.add(orderGoodsItem);
                if (CollectionUtils.isNotEmpty(orderGoodsItem.greetingCardItems)) {
                    list.addAll(orderGoodsItem.greetingCardItems);
                }
            }
        });
        BaseQuickAdapter<OrderGoodsItemsEntity, BaseViewHolder> recyclerViewAdapter = new BaseQuickAdapter<OrderGoodsItemsEntity, BaseViewHolder>(R.layout.layout_order_list_goods_item, list) {
            @Override
            protected void convert(BaseViewHolder holder, OrderGoodsItemsEntity goods) {
                int position = holder.getLayoutPosition();
                int count = getItemCount();
                FrameLayout view = holder.getView(R.id.item);
                final ViewGroup.LayoutParams params = view.getLayoutParams();
                // Every item except the last gets a 6dp margin. The last item gets ten times that
                // when the strip holds several items, and none when it is the only one. With three
                // items, positions 0 and 1 get 6dp and position 2 gets 60dp.
                if (position != count - 1) {
                    ((RecyclerView.LayoutParams) params).setMarginEnd(mMarginEnd);
                } else if (position != 0) {
                    ((RecyclerView.LayoutParams) params).setMarginEnd(mMarginEnd * 10);
                } else {
                    ((RecyclerView.LayoutParams) params).setMarginEnd(0);
                }
                ImageView mainPic = holder.getView(R.id.goodsPic);

                String goodsPic = goods.mainPic;
                // Customized goods of type 2 with at least one custom path show the first custom
                // image instead of the main picture.
                if (goods.customizeType == 2 && CollectionUtils.isNotEmpty(goods.customizePath)) {
                    goodsPic = goods.customizePath.get(0);
                }
                PubUtils.setImageUrl(mainPic, goodsPic);
            }
        };
        recyclerView.setAdapter(recyclerViewAdapter);
        // Thumbnail taps reuse the row's own click handling, so they open the order detail rather
        // than a product page.
        recyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the outer row's order and bind-time position; the inner thumbnail
                // position is not used.
                OrderSearchResultBinder.this.onClick(quickViewHolder, view, data, positionParent);
            }
        });
    }
}
