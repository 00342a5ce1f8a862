/*
 * Backs the refund screen: it holds the items the user has checked, works out the amounts to show,
 * opens the reason dialog and submits the refund. The order is parsed from the JSON string in
 * mRefundListParams, which must be set before calculateAmount or requestOrderRefunds runs.
 * onClickRefund opens the dialog only when at least one item is checked. The dialog's callback
 * calls requestOrderRefunds; on success it posts a refresh event, opens the refund status screen
 * and finishes. calculateAmount publishes its results as the three one-shot events in mUc.
 */
package com.veltavia.order.refund.vm;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.order.R;
import com.veltavia.order.refund.dialog.OrderRefundReasonDialog;
import com.veltavia.order.refund.entity.RefundItemOrderIds;
import com.veltavia.order.refund.model.RefundListModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.orderservice.params.RefundStatusParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RefundListVM extends BaseViewModel {
    private RefundListModel mModel = new RefundListModel();
    public ObservableParcelable<RefundListParams> mRefundListParams = new ObservableParcelable<>();
    public ObservableBoolean mIsExpandRefundDetail = new ObservableBoolean(false);
    /**
     * Items picked for refund. Both the amount calculation and the request read this list, so it
     * must be filled before either runs.
     */
    public ObservableArrayList<OrderGoodsItemsEntity> mCacheCheckedItems = new ObservableArrayList<>();
    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * One-shot events the view observes to show the item subtotal, the refund total and the
     * shipping fee that is not refunded.
     */
    public static class UIChangeObservable {
        // 订单金额
        public SingleLiveEvent<String> mRefundAmountEvent = new SingleLiveEvent<>();
        //订单运费
        public SingleLiveEvent<String> mRefundShippingFeeEvent = new SingleLiveEvent<>();
        //金额汇总
        public SingleLiveEvent<String> mCheckedRefundAmountEvent = new SingleLiveEvent<>();
    }

    public RefundListVM() {
        super();
    }

    // 申请售后
    public void requestOrderRefunds(final String refundReason) {
        final RefundItemOrderIds refundItemOrderIds = new RefundItemOrderIds();
        // The order JSON is parsed again on every call, and the order id comes from it.
        final ResponseOrderInfoEntity orderInfoEntity = JSONObject.parseObject(mRefundListParams.get().mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        final String orderId = orderInfoEntity.id;
        final List<RefundItemOrderIds.ItemIdsEntity> itemIdsEntities = new ArrayList<>();
        // Each checked item becomes one request entry holding its id, goods type and spu id, kept
        // in list order.
        for (int i = 0; i < mCacheCheckedItems.size(); i++) {
            RefundItemOrderIds.ItemIdsEntity itemIdsEntity = new RefundItemOrderIds.ItemIdsEntity();
            itemIdsEntity.goodsType = mCacheCheckedItems.get(i).goodsType;
            itemIdsEntity.itemId = mCacheCheckedItems.get(i).id;
            itemIdsEntity.spuId = mCacheCheckedItems.get(i).yfnSpuId;
            itemIdsEntities.add(itemIdsEntity);
        }
        refundItemOrderIds.itemIds = itemIdsEntities;
        refundItemOrderIds.orderId = orderId;
        refundItemOrderIds.refundReason = refundReason;
        // Refund type is always sent as "1" and remarks as an empty string.
        refundItemOrderIds.refundType = "1";
        // 备注设置空
        refundItemOrderIds.remarks = "";
        mModel.requestOrderRefunds(refundItemOrderIds, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registering the disposable ties the request to this view model's lifetime. The
                // loading dialog opens before any response arrives.
                addSubscribe(disposable);
                showDialog(false);
            }

            @Override
            public void onSuccess(String result) {
                dismissDialog();
                RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
                final RefundStatusParams params = new RefundStatusParams();
                params.mOrderId = orderId;
                params.mDrawableRes = R.mipmap.ic_order_refund_status_close;
                params.mStatusInformation = StringUtils.getString(R.string.str_refund_description);
                params.mStatusDescription = StringUtils.getString(R.string.str_refund_information);
                OrderServiceProvider.INSTANCE.startRefundStatus(params);
                // The status screen is launched first, then this screen closes.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the loading dialog closes; the checked items and the screen stay
                // as they were.
                dismissDialog();
            }
        });
    }

    public void calculateAmount() {
        final ResponseOrderInfoEntity entity = JSONObject.parseObject(mRefundListParams.get().mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        // Uses the structured item list and falls back to parsing the orderItems JSON string when
        // that list is null or empty.
        List<OrderGoodsItemsEntity> orderItems = entity.yfnOrderItem;
        if (CollectionUtils.isEmpty(orderItems)) {
            orderItems = JSONObject.parseArray(entity.orderItems, OrderGoodsItemsEntity.class);
        }
        // 临时保存
        List<OrderGoodsItemsEntity> refundableItems = new ArrayList<>();
        // Items already in after-sale are skipped, so only items that can still be refunded count
        // toward the full-refund check below.
        for (int i = 0; i < orderItems.size(); i++) {
            OrderGoodsItemsEntity orderGoodsItemsEntity = orderItems.get(i);
            if (!orderGoodsItemsEntity.afterSale) {
                refundableItems.add(orderGoodsItemsEntity);
            }
        }
        String orderAmount = "0";
        String shippingFee = "0";

        for (int i = 0; i < mCacheCheckedItems.size(); i++) {
            // Adds up the checked item amounts to 2 decimal places; for example, 12.50 + 7.25
            // gives 19.75.
            orderAmount = BigDecimalUtils.add(orderAmount, mCacheCheckedItems.get(i).itemAmount, 2);
        }
        String refundAmount = orderAmount;
        // 尝试添加一下服务费、如果商品全部退款则一并加，否则不加
        if (refundableItems.size() == mCacheCheckedItems.size()) {
            refundAmount = BigDecimalUtils.add(orderAmount, entity.shippingFee, 2);
        } else {
            shippingFee = entity.shippingFee;
        }
        mUc.mCheckedRefundAmountEvent.setValue(orderAmount);
        mUc.mRefundAmountEvent.setValue(refundAmount);
        mUc.mRefundShippingFeeEvent.setValue(shippingFee);
    }

    public void onClickRefund(View view) {
        // With nothing checked, tapping refund does nothing.
        if (CollectionUtils.isNotEmpty(mCacheCheckedItems)) {
            final OrderRefundReasonDialog orderRefundReasonDialog = new OrderRefundReasonDialog(ActivityUtils.getTopActivity());
            orderRefundReasonDialog.setOrderRefundInterface(new OrderRefundReasonDialog.IOrderRefundInterface() {
                @Override
                public void onCancel(String reason) {
                    requestOrderRefunds(reason);
                }
            });
            orderRefundReasonDialog.show();
        }
    }

}
