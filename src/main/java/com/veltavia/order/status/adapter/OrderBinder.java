/*
 * Binds one order to a row of the order status list and handles taps on it. A tap on the row or on
 * any goods item opens the order detail page. The seven action buttons go to OrderStatusVM, except
 * the track button, which opens a web page. Private helpers fill the nested goods list, run the
 * unpaid payment countdown, and set the status label and the button set for each order status. The
 * countdown views are shared state, kept in mCountDownMap so that a rebound row can stop its old
 * timer first. onClear stops every timer still registered there.
 */
package com.veltavia.order.status.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.adapter.spec.ColorEntity;
import com.veltavia.coreres.adapter.spec.HttpImgEntity;
import com.veltavia.coreres.adapter.spec.SpecAdapter;
import com.veltavia.coreres.adapter.spec.TextEntity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ItemPriceEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.order.R;
import com.veltavia.order.detail.countdown.CountDownTextView;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.status.vm.OrderStatusVM;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderBinder extends QuickItemBinder<ResponseOrderInfoEntity> {

    /**
     * This view model receives the pay, refund, return, received, review and repurchase actions.
     */
    private OrderStatusVM mViewModel;
    /**
     * 12dp converted to pixels once, using the application context.
     */
    private final int mRounded;
    /**
     * Countdown views keyed by their hashCode, so a recycled row finds its own earlier timer and
     * stops it before starting a new one.
     */
    private SparseArray<CountDownTextView> mCountDownMap;

    public OrderBinder(OrderStatusVM viewModel) {
        mViewModel = viewModel;
        mCountDownMap = new SparseArray<>();
        mRounded = AutoSizeUtils.dp2px(Utils.getApp(), 12);
        // Only these registered ids reach onChildClick; a view whose id is not listed here falls
        // through to the row click.
        addChildClickViewIds(
                R.id.payNow, R.id.track, R.id.refund,
                R.id.shippedReturn, R.id.received, R.id.reviews, R.id.repurchase
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_order_status;
    }

    @Override
    public void convert(QuickViewHolder holder, ResponseOrderInfoEntity responseOrderInfoEntity) {


    }

    @Override
    public void onClick(@NonNull QuickViewHolder holder, @NonNull View view, ResponseOrderInfoEntity data, int position) {
        super.onClick(holder, view, data, position);
        // A plain row tap opens the order detail page and names ORDER as the previous page, for
        // the detail side's logging.
        String orderId = data.id;
        OrderDetailParams params = new OrderDetailParams();
        params.id = orderId;
        params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder holder, @NonNull View view, ResponseOrderInfoEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        // Every registered id has its own branch; the final else only runs if an id is added to
        // the constructor list without a branch here, and it opens the detail page like a row tap.
        int viewId = view.getId();
        if (viewId == R.id.payNow) {
            mViewModel.requestPayNow(data);
        } else if (viewId == R.id.track) {
            WebViewParams params = new WebViewParams();
            // Tracking is shown as an H5 page under ServerApi.mHostH5; it is keyed by
            // originOrderId, while the detail page uses id.
            params.url = ServerApi.mHostH5 + "views/logDetails/index.htm";
            params.title = StringUtils.getString(R.string.str_track_title);
            params.orderId = data.originOrderId;
            CorePubResServiceProvider.INSTANCE.startTrack(params);
        } else if (viewId == R.id.refund) {
            mViewModel.orderRefund(data);
        } else if (viewId == R.id.shippedReturn) {
            // The return action is the only one that passes no order to the view model.
            mViewModel.orderReturn();
        } else if (viewId == R.id.received) {
            mViewModel.orderReceived(data);
        } else if (viewId == R.id.reviews) {
            mViewModel.orderReviews(data);
        } else if (viewId == R.id.repurchase) {
            mViewModel.orderRepurchase(data);
        } else {
            String orderId = data.id;
            OrderDetailParams params = new OrderDetailParams();
            params.id = orderId;
            params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
            OrderServiceProvider.INSTANCE.startOrderDetail(params);
        }
    }

    private void setGoodsList(final QuickViewHolder holder, final ResponseOrderInfoEntity responseOrderInfoEntity) {
        RecyclerView view = holder.getView(R.id.orderGoodsRecycleList);
        List<OrderGoodsItemsEntity> yfnOrderItem = responseOrderInfoEntity.yfnOrderItem;
        // When the order has no structured items, they are parsed from the orderItems JSON string
        // instead.
        if (CollectionUtils.isEmpty(yfnOrderItem)) {
            yfnOrderItem = JSONObject.parseArray(responseOrderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        final int spacing = AutoSizeUtils.dp2px(getContext(), 6);
        // Each bind adds one spacing decoration, so the one left by the previous bind is removed
        // first; otherwise a recycled row would gain another 6dp above and below every item each
        // time it was bound.
        int count = view.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            view.removeItemDecorationAt(i);
        }
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 6dp above and below each goods item, with no side insets.
                outRect.set(0, spacing, 0, spacing);
            }
        });
        // A grid with a span count of 1 lays the goods out as a single vertical column.
        view.setLayoutManager(new GridLayoutManager(getContext(), 1));
        BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder> adapter = new BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>(R.layout.layout_order_status_goods_item, yfnOrderItem) {
            @Override
            protected void convert(QuickViewHolder holder, OrderGoodsItemsEntity responseOrderItemsEntity) {
                holder.setText(R.id.name, responseOrderItemsEntity.title);
                ItemPriceEntity itemPriceEntity = responseOrderItemsEntity.useCurrencyItemPrice;
                // The amount comes from the item, while the currency symbol comes from the
                // enclosing order.
                String price = PubUtils.addCurrency(itemPriceEntity.amount, responseOrderInfoEntity.currencySymbol);
                holder.setText(R.id.salePrice, price);
                holder.setText(R.id.number, "x" + responseOrderItemsEntity.quantityOrdered);
                String mainPic = responseOrderItemsEntity.mainPic;
                holder.setImageUrl(R.id.goodsPic, mainPic, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                // goodsType 3 marks a free gift: the gift badge is shown and the price turns grey
                // and is struck through.
                holder.setGone(R.id.freeGift, responseOrderItemsEntity.goodsType != 3);
                TextView textView = holder.getView(R.id.salePrice);
                textView.getPaint().setAntiAlias(true);
                if (responseOrderItemsEntity.goodsType == 3) {
                    holder.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_999999));
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    // setFlags replaces every paint flag, so this branch also clears a
                    // strike-through left on a recycled view by a gift item.
                    textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    holder.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_333333));
                }
                String props = responseOrderItemsEntity.props;
                // props should be a JSON object whose values are objects with a "val" field. For
                // example, {"c":{"val":"#FF0000"},"s":{"val":"7"}} yields a ColorEntity for
                // "#FF0000", then a TextEntity for "7".
                JSONObject propsJS = JSONObject.parseObject(responseOrderItemsEntity.props);
                // Empty props, or text that does not parse to an object, hides the whole spec
                // area; the else branch shows it again for recycled rows.
                if (StringUtils.isEmpty(props) || propsJS == null) {
                    holder.setGone(R.id.specParent, true);
                } else {
                    holder.setGone(R.id.specParent, false);
                    RecyclerView specRecycleList = holder.getView(R.id.specRecycleList);
                    List<Object> dataList = new ArrayList<>();
                    for (Map.Entry<String, Object> entry : propsJS.entrySet()) {
                        // Each value is serialised and parsed again just to read "val"; entries
                        // with no "val" add nothing to the list.
                        String val = JSONObject.parseObject(JSON.toJSONString(entry.getValue())).getString("val");
                        if (val == null) {
                            continue;
                        }
                        // The checks run in order: a leading "#" means a colour, a leading "http"
                        // (which also covers https) means an image URL, and anything else is shown
                        // as text.
                        if (val.startsWith("#")) {
                            ColorEntity colorEntity = new ColorEntity();
                            colorEntity.color = val;
                            dataList.add(colorEntity);
                        } else if (val.startsWith("http")) {
                            HttpImgEntity httpImgEntity = new HttpImgEntity();
                            httpImgEntity.url = val;
                            dataList.add(httpImgEntity);
                        } else {
                            TextEntity textEntity = new TextEntity();
                            textEntity.text = val;
                            dataList.add(textEntity);
                        }
                    }
                    // SpecAdapter receives the spec RecyclerView and the list in its constructor;
                    // the instance is not kept here.
                    new SpecAdapter(specRecycleList, dataList);
                }
            }
        };
        view.setAdapter(adapter);
        // A tap on any goods item opens the detail page of the whole order, the same as a row tap.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String orderId = responseOrderInfoEntity.id;
                OrderDetailParams params = new OrderDetailParams();
                params.id = orderId;
                params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
                OrderServiceProvider.INSTANCE.startOrderDetail(params);
            }
        });
    }


    private void setUnPayOrder(final QuickViewHolder quickViewHolder, final ResponseOrderInfoEntity responseOrderInfoEntity) {
        // Nothing happens for statuses other than unpaid (case is ignored), so countdown views in
        // those rows are left as they were.
        String orderStatus = responseOrderInfoEntity.orderStatus;
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            final CountDownTextView remainingPaymentTime = quickViewHolder.getView(R.id.remainingPaymentTime);
            // Stops any countdown this same view was running from an earlier bind, so only one
            // timer drives it.
            CountDownTextView countDownView = mCountDownMap.get(remainingPaymentTime.hashCode());
            if (countDownView != null) {
                countDownView.clearCountDown();
            }
            // When the countdown ends, it stops the timer, drops the map entry and hides the
            // countdown area.
            remainingPaymentTime.setCountDownListener(new CountDownTextView.ICountDownListener() {
                @Override
                public void onCountDownSuccess() {
                    remainingPaymentTime.clearCountDown();
                    mCountDownMap.remove(remainingPaymentTime.hashCode());
                    quickViewHolder.setGone(R.id.remainingPaymentTimeParent, true);
                }
            });
            // The countdown length comes straight from the order's countDown value.
            remainingPaymentTime.setCountdownTime(responseOrderInfoEntity.countDown);
            // The view is registered before the check below, so a countDown of 0 or less registers
            // it and removes it again at once. For example, countDown 0 clears the view and hides
            // its area, while a positive value keeps it running and visible.
            mCountDownMap.put(remainingPaymentTime.hashCode(), remainingPaymentTime);
            if (responseOrderInfoEntity.countDown <= 0) {
                remainingPaymentTime.clearCountDown();
                mCountDownMap.remove(remainingPaymentTime.hashCode());
                quickViewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            } else {
                quickViewHolder.setGone(R.id.remainingPaymentTimeParent, false);
            }
        }
    }

    private void setOrderStatus(QuickViewHolder holder, ResponseOrderInfoEntity responseOrderInfoEntity) {
        // Each branch sets the label and explicitly shows or hides the buttons, so a recycled row
        // loses the previous order's buttons; a status that matches no branch changes nothing.
        final TextView orderStatusTextView = holder.getView(R.id.orderStatus);
        String orderStatus = responseOrderInfoEntity.orderStatus;
        // Completed orders show return, track and reviews in both branches; yfnComm only decides
        // whether the label reads done or reviews.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus)) {
            if (responseOrderInfoEntity.yfnComm) {
                orderStatusTextView.setText(StringUtils.getString(R.string.str_order_done));
                holder.setGone(R.id.shippedReturn, false);
                holder.setGone(R.id.track, false);
                holder.setGone(R.id.reviews, false);

                holder.setGone(R.id.refund, true);
                holder.setGone(R.id.payNow, true);
                holder.setGone(R.id.remainingPaymentTimeParent, true);
                holder.setGone(R.id.repurchase, true);
                holder.setGone(R.id.received, true);


            } else {
                orderStatusTextView.setText(StringUtils.getString(R.string.str_order_reviews));
                holder.setGone(R.id.shippedReturn, false);
                holder.setGone(R.id.track, false);
                holder.setGone(R.id.reviews, false);
                holder.setGone(R.id.refund, true);
                holder.setGone(R.id.payNow, true);
                holder.setGone(R.id.remainingPaymentTimeParent, true);
                holder.setGone(R.id.repurchase, true);
                holder.setGone(R.id.received, true);
            }
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            // The unpaid branch shows pay now but leaves remainingPaymentTimeParent alone, because
            // setUnPayOrder decides that from the countdown value.
            orderStatusTextView.setText(StringUtils.getString(R.string.str_order_unpaid));
            holder.setGone(R.id.payNow, false);
            holder.setGone(R.id.refund, true);
            holder.setGone(R.id.shippedReturn, true);
            holder.setGone(R.id.track, true);
            holder.setGone(R.id.repurchase, true);
            holder.setGone(R.id.received, true);
            holder.setGone(R.id.reviews, true);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
            // A processing order offers only a refund.
            orderStatusTextView.setText(StringUtils.getString(R.string.str_order_processing));
            holder.setGone(R.id.refund, false);
            holder.setGone(R.id.payNow, true);
            holder.setGone(R.id.remainingPaymentTimeParent, true);
            holder.setGone(R.id.shippedReturn, true);
            holder.setGone(R.id.track, true);
            holder.setGone(R.id.repurchase, true);
            holder.setGone(R.id.received, true);
            holder.setGone(R.id.reviews, true);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
            // A shipped order offers return, tracking and confirming receipt.
            orderStatusTextView.setText(StringUtils.getString(R.string.str_order_shipped));
            holder.setGone(R.id.shippedReturn, false);
            holder.setGone(R.id.track, false);
            holder.setGone(R.id.received, false);

            holder.setGone(R.id.refund, true);
            holder.setGone(R.id.payNow, true);
            holder.setGone(R.id.remainingPaymentTimeParent, true);
            holder.setGone(R.id.repurchase, true);
            holder.setGone(R.id.reviews, true);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CANCEL.VALUE, orderStatus)) {
            // Cancelled and closed orders both offer only repurchase.
            orderStatusTextView.setText(StringUtils.getString(R.string.str_order_canceled));
            holder.setGone(R.id.repurchase, false);
            holder.setGone(R.id.shippedReturn, true);
            holder.setGone(R.id.track, true);
            holder.setGone(R.id.reviews, true);
            holder.setGone(R.id.refund, true);
            holder.setGone(R.id.payNow, true);
            holder.setGone(R.id.remainingPaymentTimeParent, true);
            holder.setGone(R.id.received, true);
        } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CLOSE.VALUE, orderStatus)) {
            orderStatusTextView.setText(StringUtils.getString(R.string.str_order_close));
            holder.setGone(R.id.repurchase, false);
            holder.setGone(R.id.shippedReturn, true);
            holder.setGone(R.id.track, true);
            holder.setGone(R.id.reviews, true);
            holder.setGone(R.id.refund, true);
            holder.setGone(R.id.payNow, true);
            holder.setGone(R.id.remainingPaymentTimeParent, true);
            holder.setGone(R.id.received, true);
        }
    }

    /**
     * Stops every countdown still registered; the null checks cover a map that was never filled
     * and entries that hold null.
     */
    public void onClear() {
        if (mCountDownMap != null) {
            int size = mCountDownMap.size();
            for (int i = 0; i < size; i++) {
                // The loop reads the key at each index and then looks that key up, so it visits
                // every stored view once.
                CountDownTextView countDownTextView = mCountDownMap.get(mCountDownMap.keyAt(i));
                if (countDownTextView != null) {
                    countDownTextView.clearCountDown();
                }
            }
        }
    }
}
