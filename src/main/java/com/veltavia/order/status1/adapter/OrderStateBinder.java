/*
 * Drives order cards in the order status list and routes their taps. Tapping a card or a goods row
 * opens the order detail page. Tapping an action button calls StatusVM, except track, which opens
 * the H5 tracking page. Private helpers fill a card's goods list, start the unpaid-payment
 * countdown, and choose the status label and buttons from orderStatus. Running countdowns are kept
 * in a SparseArray shared by setUnPayOrder and onClear, so onClear can stop them all.
 */
package com.veltavia.order.status1.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.adapter.spec.ColorEntity;
import com.veltavia.coreres.adapter.spec.HttpImgEntity;
import com.veltavia.coreres.adapter.spec.SpecAdapter;
import com.veltavia.coreres.adapter.spec.TextEntity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.ItemPriceEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.order.R;
import com.veltavia.order.detail.countdown.CountDownTextView;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.status1.vm.StatusVM;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderStateBinder extends QuickItemBinder<ResponseOrderInfoEntity> {

    /**
     * Receives every action-button tap except track, which is handled here.
     */
    private StatusVM mViewModel;
    /**
     * Keyed by the CountDownTextView's own hashCode, so a rebind of a recycled holder overwrites
     * its entry instead of adding one. onClear walks every entry.
     */
    private SparseArray<CountDownTextView> mCountDownMap;

    public OrderStateBinder(StatusVM viewModel) {
        this.mViewModel = viewModel;

        mCountDownMap = new SparseArray<>();

        // Only ids registered here reach onChildClick through the base binder. A new button needs
        // both an id here and a branch there.
        addChildClickViewIds(
                R.id.payNow,//支付
                R.id.track,//物流跟踪
                R.id.refund,//去退款
                R.id.shippedReturn,//退货
                R.id.received,//确认收货
                R.id.reviews,//评论
                R.id.repurchase//再次购买
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_order_status;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, ResponseOrderInfoEntity data) {

    }

    @Override
    public void onClick(QuickViewHolder viewHolder, View view, ResponseOrderInfoEntity data, int position) {
        // A tap on the card itself opens the order detail with ORDER as the previous page name,
        // the same as the onChildClick fallback.
        super.onClick(viewHolder, view, data, position);
        String orderId = data.id;
        OrderDetailParams params = new OrderDetailParams();
        params.id = orderId;
        params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
    }

    @Override
    public void onChildClick(QuickViewHolder viewHolder, View view, ResponseOrderInfoEntity data, int position) {
        super.onChildClick(viewHolder, view, data, position);
        int id = view.getId();

        // Each branch returns, so one tap fires exactly one action.
        if (id == R.id.payNow) {
            mViewModel.requestPayNow(data);
            return;
        }

        if (id == R.id.track) {
            WebViewParams params = new WebViewParams();
            // Builds the tracking page from the H5 host and passes originOrderId rather than id.
            params.url = ServerApi.mHostH5 + "views/logDetails/index.htm";
            params.title = StringUtils.getString(R.string.str_track_title);
            params.orderId = data.originOrderId;
            CorePubResServiceProvider.INSTANCE.startTrack(params);
            return;
        }

        if (id == R.id.refund) {
            mViewModel.orderRefund(data);
            return;
        }

        if (id == R.id.shippedReturn) {
            // Unlike the other actions, the return action is given no order.
            mViewModel.orderReturn();
            return;
        }

        if (id == R.id.received) {
            mViewModel.orderReceived(data);
            return;
        }

        if (id == R.id.reviews) {
            mViewModel.orderReviews(data);
            return;
        }

        if (id == R.id.repurchase) {
            mViewModel.orderRepurchase(data);
            return;
        }

        // Reached by any child id that no branch above matches; it opens the order detail just as
        // onClick does.
        OrderDetailParams params = new OrderDetailParams();
        params.id = data.id;
        params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
    }

    /**
     * Fills the card's nested goods RecyclerView with a new adapter each time it runs. The adapter
     * captures the order for its currency symbol and its row clicks.
     */
    private void setGoodsList(QuickViewHolder viewHolder, ResponseOrderInfoEntity responseOrderInfoEntity) {
        RecyclerView recycleListView = viewHolder.getView(R.id.orderGoodsRecycleList);

        List<OrderGoodsItemsEntity> dataList = responseOrderInfoEntity.yfnOrderItem;
        // yfnOrderItem is preferred. When it is null or empty, the orderItems JSON string is
        // parsed into the same entity type.
        if (CollectionUtils.isEmpty(dataList)) {
            dataList = JSONObject.parseArray(responseOrderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        // 6dp is converted to pixels for the current screen and applied to the top and bottom of
        // every row. Neighbouring rows therefore sit 12dp apart.
        int spacing = AutoSizeUtils.dp2px(getContext(), 6);
        // The holder is recycled, so decorations from an earlier bind are removed before one is
        // added; otherwise the offsets would stack on every rebind.
        int decorationCount = recycleListView.getItemDecorationCount();
        for (int i = 0; i < decorationCount; i++) {
            recycleListView.removeItemDecorationAt(i);
        }
        recycleListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, spacing, 0, spacing);
            }
        });
        // A one-column grid, so rows stack vertically like a list.
        recycleListView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder> adapter = new BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>(R.layout.layout_order_status_goods_item, dataList) {
            @Override
            protected void convert(@NonNull QuickViewHolder quickViewHolder, OrderGoodsItemsEntity orderGoodsItemsEntity) {
                quickViewHolder.setText(R.id.name, orderGoodsItemsEntity.title);
                ItemPriceEntity useCurrencyItemPrice = orderGoodsItemsEntity.useCurrencyItemPrice;
                // The price comes from useCurrencyItemPrice.amount and is formatted with the
                // order's currencySymbol, not a per-item symbol.
                quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(useCurrencyItemPrice.amount, responseOrderInfoEntity.currencySymbol));
                // Quantity gets an "x" prefix, e.g. 2 becomes "x2".
                quickViewHolder.setText(R.id.number, "x"+orderGoodsItemsEntity.quantityOrdered);

                String url = orderGoodsItemsEntity.mainPic;
                // A product with customizeType 2 and at least one customizePath shows its first
                // customized image instead of mainPic.
                if (orderGoodsItemsEntity.customizeType == 2 && CollectionUtils.isNotEmpty(orderGoodsItemsEntity.customizePath)) {
                    url = orderGoodsItemsEntity.customizePath.get(0);
                }
                quickViewHolder.setImageUrl(R.id.goodsPic, url);

                // The free-gift badge shows only for goodsType 3.
                quickViewHolder.setGone(R.id.freeGift,orderGoodsItemsEntity.goodsType != 3);

                TextView mShowMoneyTv = quickViewHolder.getView(R.id.salePrice);
                TextPaint paint = mShowMoneyTv.getPaint();
                paint.setAntiAlias(true);
                // goodsType 3 gets a grey, struck-through price. The else branch resets the flags
                // to anti-alias only, because the TextView is recycled and a strike-through would
                // otherwise carry over to a normal item.
                if (orderGoodsItemsEntity.goodsType == 3) {
                    quickViewHolder.setTextColor(R.id.salePrice,ColorUtils.getColor(R.color.c_999999));
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    quickViewHolder.setTextColor(R.id.salePrice,ColorUtils.getColor(R.color.c_333333));
                }

                String propsStr = orderGoodsItemsEntity.props;
                JSONObject propsJSONObject = JSONObject.parseObject(orderGoodsItemsEntity.props);
                // The spec area shows only when props is non-empty and parses to a JSON object;
                // otherwise it is hidden.
                if(!StringUtils.isEmpty(propsStr) && propsJSONObject != null){
                    quickViewHolder.setGone(R.id.specParent,false);
                    RecyclerView recyclerView  = quickViewHolder.getView(R.id.specRecycleList);
                    List<Object> list = new ArrayList<>();
                    for (Map.Entry<String, Object> prop : propsJSONObject.entrySet()){
                        // Each prop value is serialized back to JSON and reparsed to read its
                        // "val" field. Entries without "val" are skipped.
                        String specValue = JSONObject.parseObject(JSON.toJSONString(prop.getValue())).getString("val");
                        if (specValue == null) {
                            continue;
                        }
                        // Values are sorted by prefix. "#FF0000" becomes a colour swatch, anything
                        // starting with "http" becomes an image, and any other value, such as
                        // "XL", becomes text.
                        if (specValue.startsWith("#")){
                            ColorEntity colorEntity = new ColorEntity();
                            colorEntity.color = specValue;
                            list.add(colorEntity);
                        } else if (specValue.startsWith("http")) {
                            HttpImgEntity httpImgEntity = new HttpImgEntity();
                            httpImgEntity.url = specValue;
                            list.add(httpImgEntity);
                        } else{
                            TextEntity textEntity = new TextEntity();
                            textEntity.text = specValue;
                            list.add(textEntity);
                        }
                    }
                    SpecAdapter specAdapter = new SpecAdapter(recyclerView,list);
                }else {
                    quickViewHolder.setGone(R.id.specParent,true);
                }
                List<CustomContentEntity> customizeParams = orderGoodsItemsEntity.customizeParams;
                CustomsView customsView = quickViewHolder.getView(R.id.customsView);
                // Custom info is set before the visibility check, so the view holds it even when
                // hidden.
                customsView.setCustomInfo(customizeParams);
                // The custom-content view shows only for customizeType 2 with non-empty
                // customizeParams.
                if (orderGoodsItemsEntity.customizeType != 2 || CollectionUtils.isEmpty(customizeParams)) {
                    quickViewHolder.setGone(R.id.customsView, true);
                } else {
                    quickViewHolder.setGone(R.id.customsView, false);
                }
            }
        };
        recycleListView.setAdapter(adapter);
        // Any goods row opens the detail of the order that owns the list, the same as tapping the
        // card.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String orderId = responseOrderInfoEntity.id;
                OrderDetailParams params = new OrderDetailParams();
                params.id = orderId;
                params.lastPageName = AddBagLogModel.PageNameConstants.ORDER;
                OrderServiceProvider.INSTANCE.startOrderDetail(params);
            }
        });
    }

    /**
     * Acts only when orderStatus matches unpaid, ignoring case; other statuses leave the countdown
     * views as they were.
     */
    private void setUnPayOrder(QuickViewHolder viewHolder, ResponseOrderInfoEntity responseOrderInfoEntity) {
        String orderStatus = responseOrderInfoEntity.orderStatus;
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            CountDownTextView remainingPaymentTime = viewHolder.getView(R.id.remainingPaymentTime);
            {
                // The key is this view's hashCode, so the entry found is the same view. Clearing
                // it stops the countdown from the holder's previous order before the new one
                // starts.
                CountDownTextView countDownTextView = mCountDownMap.get(remainingPaymentTime.hashCode());
                if (countDownTextView != null) {
                    countDownTextView.clearCountDown();
                }
            }
            // When the countdown finishes, it is stopped, dropped from the map and its block
            // hidden, so onClear no longer sees it.
            remainingPaymentTime.setCountDownListener(new CountDownTextView.ICountDownListener() {
                @Override
                public void onCountDownSuccess() {
                    remainingPaymentTime.clearCountDown();
                    mCountDownMap.remove(remainingPaymentTime.hashCode());
                    viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
                }
            });
            remainingPaymentTime.setCountdownTime(responseOrderInfoEntity.countDown);
            // The view is registered even when countDown is not positive. The check below then
            // removes it at once, e.g. countDown 0 leaves the block hidden and no map entry.
            mCountDownMap.put(remainingPaymentTime.hashCode(), remainingPaymentTime);

            if (responseOrderInfoEntity.countDown <= 0) {
                remainingPaymentTime.clearCountDown();
                mCountDownMap.remove(remainingPaymentTime.hashCode());
                viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
                return;
            }
            // Only a positive countDown shows the block, and setOrderStatus keeps it so.
            viewHolder.setGone(R.id.remainingPaymentTimeParent, false);
        }
    }

    /**
     * Sets the status label and action buttons by orderStatus, ignoring case. Every matched branch
     * sets all eight views: seven buttons plus the countdown block. A recycled card therefore
     * keeps no buttons from its previous order, while an unmatched status changes nothing.
     */
    private void setOrderStatus(QuickViewHolder viewHolder, ResponseOrderInfoEntity responseOrderInfoEntity) {
        TextView orderStatusV = viewHolder.getView(R.id.orderStatus);
        String orderStatus = responseOrderInfoEntity.orderStatus;
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus)) {
            // yfnComm only changes the label between done and reviews. Both cases show return,
            // track and reviews and hide the rest.
            if (responseOrderInfoEntity.yfnComm) {
                orderStatusV.setText(StringUtils.getString(R.string.str_order_done));
                viewHolder.setGone(R.id.shippedReturn, false);
                viewHolder.setGone(R.id.track, false);
                viewHolder.setGone(R.id.reviews, false);
                viewHolder.setGone(R.id.refund, true);
                viewHolder.setGone(R.id.payNow, true);
                viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
                viewHolder.setGone(R.id.repurchase, true);
                viewHolder.setGone(R.id.received, true);
            } else {
                orderStatusV.setText(StringUtils.getString(R.string.str_order_reviews));
                viewHolder.setGone(R.id.shippedReturn, false);
                viewHolder.setGone(R.id.track, false);
                viewHolder.setGone(R.id.reviews, false);
                viewHolder.setGone(R.id.refund, true);
                viewHolder.setGone(R.id.payNow, true);
                viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
                viewHolder.setGone(R.id.repurchase, true);
                viewHolder.setGone(R.id.received, true);
            }
            return;
        }

        // Unpaid and audit orders share the pending label. Unpaid orders offer pay, with the
        // countdown block shown while time is left. Audit orders hide every action.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_pending));
            viewHolder.setGone(R.id.payNow, false);
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.shippedReturn, true);
            viewHolder.setGone(R.id.track, true);
            viewHolder.setGone(R.id.repurchase, true);
            viewHolder.setGone(R.id.received, true);
            viewHolder.setGone(R.id.reviews, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, responseOrderInfoEntity.countDown <= 0);
            return;
        }

        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_AUDIT.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_pending));
            viewHolder.setGone(R.id.payNow, true);
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.shippedReturn, true);
            viewHolder.setGone(R.id.track, true);
            viewHolder.setGone(R.id.repurchase, true);
            viewHolder.setGone(R.id.received, true);
            viewHolder.setGone(R.id.reviews, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            return;
        }

        // Processing orders show only the label, with every action hidden.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_processing));
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.payNow, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            viewHolder.setGone(R.id.shippedReturn, true);
            viewHolder.setGone(R.id.track, true);
            viewHolder.setGone(R.id.repurchase, true);
            viewHolder.setGone(R.id.received, true);
            viewHolder.setGone(R.id.reviews, true);
            return;
        }

        // Shipped orders offer return, tracking and confirm-received.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_shipped));
            viewHolder.setGone(R.id.shippedReturn, false);
            viewHolder.setGone(R.id.track, false);
            viewHolder.setGone(R.id.received, false);
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.payNow, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            viewHolder.setGone(R.id.repurchase, true);
            viewHolder.setGone(R.id.reviews, true);
            return;
        }

        // Canceled and closed orders both offer only repurchase and differ only in their label.
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CANCEL.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_canceled));
            viewHolder.setGone(R.id.repurchase, false);
            viewHolder.setGone(R.id.shippedReturn, true);
            viewHolder.setGone(R.id.track, true);
            viewHolder.setGone(R.id.reviews, true);
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.payNow, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            viewHolder.setGone(R.id.received, true);
            return;
        }

        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_CLOSE.VALUE, orderStatus)) {
            orderStatusV.setText(StringUtils.getString(R.string.str_order_close));
            viewHolder.setGone(R.id.repurchase, false);
            viewHolder.setGone(R.id.shippedReturn, true);
            viewHolder.setGone(R.id.track, true);
            viewHolder.setGone(R.id.reviews, true);
            viewHolder.setGone(R.id.refund, true);
            viewHolder.setGone(R.id.payNow, true);
            viewHolder.setGone(R.id.remainingPaymentTimeParent, true);
            viewHolder.setGone(R.id.received, true);
        }

    }

    /**
     * Stops every countdown still registered in the map. The entries stay in the map afterwards.
     */
    public void onClear() {
        if (mCountDownMap != null && mCountDownMap.size() > 0) {
            int size = mCountDownMap.size();
            for (int i = 0; i < size; i++) {
                CountDownTextView countDownTextView = mCountDownMap.get(mCountDownMap.keyAt(i));
                if (countDownTextView != null) {
                    countDownTextView.clearCountDown();
                }
            }
        }
    }
}
