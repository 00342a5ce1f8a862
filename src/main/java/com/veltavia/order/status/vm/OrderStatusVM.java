/*
 * Drives an order-status screen. It pages through the user's orders for one status and, once the
 * last order page is reached, switches to paging through recommended goods, with an advert request
 * before the first recommendation page. Results go into observable lists bound by the view, and
 * page numbers go out through the single-shot events in mUc plus the base class's refresh,
 * load-more and no-data events. Row actions start payment (re-checking the order first, then
 * branching on payment method), review, refund, repurchase, receipt confirmation and return or
 * refund dialogs. registerRxBus turns payment results for this page into refresh notices, and
 * removeRxBus must undo it.
 */
package com.veltavia.order.status.vm;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.order.R;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.enums.PaymentTypeEnum;
import com.veltavia.order.status.model.OrderStatusFlowModel;
import com.veltavia.order.status.model.OrderStatusModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.orderservice.params.ReviewsParams;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderStatus ViewModel
 */
public class OrderStatusVM extends BaseViewModel {
    /**
     * Issues the order, advert, recommendation, payment and cart requests. Each call here passes a
     * ResponseObserver whose Disposable is handed to addSubscribe in onSubscribe, so the base
     * class can track the request.
     */
    private OrderStatusModel mModel;
    private OrderStatusFlowModel mStatusFlowModel;

    /**
     * 通知刷新订单列表
     */
    private RxBusSubscriber<NotifyRefreshOrderStatusEvent> mNotifyRefreshSubscriber;

    /**
     * Receives payment results and turns the ones started from this page into refresh notices.
     */
    private RxBusSubscriber<PaymentResultEvent> mPaymentResultSubscriber;

    public OrderStatusVM(){
        mModel = new OrderStatusModel();
        mStatusFlowModel = new OrderStatusFlowModel();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Kept in a field so removeRxBus can remove the same instance. Each refresh notice is
        // forwarded as mUc.mNotifyRefreshEvent, which leaves it to whatever observes that event to
        // reload the list.
        RxSubscriptions.add(mNotifyRefreshSubscriber = new RxBusSubscriber<NotifyRefreshOrderStatusEvent>() {
            @Override
            protected void onEvent(NotifyRefreshOrderStatusEvent event) {
                mUc.mNotifyRefreshEvent.call();
            }
        });
        RxBus.getDefault().toObservable(NotifyRefreshOrderStatusEvent.class).subscribe(mNotifyRefreshSubscriber);

        // Results are acted on only when mPaymentPage equals ORDER_STATUS. That is the tag every
        // payment started in this class sets, so payments started from other pages cause no
        // refresh here. The rebroadcast reaches the subscriber above through RxBus, like any other
        // refresh notice.
        RxSubscriptions.add(mPaymentResultSubscriber = new RxBusSubscriber<PaymentResultEvent>() {
            @Override
            protected void onEvent(PaymentResultEvent event) {
                // 支付结果事件
                if (StringUtils.equals(event.mPaymentPage, PaymentRouterEnums.ORDER_STATUS.VALUE)) {
                    // 发送刷新订单列表事件
                    RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
                }
            }
        });
        RxBus.getDefault().toObservable(PaymentResultEvent.class).subscribe(mPaymentResultSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Pairs with registerRxBus. The anonymous subscribers capture this view model, so leaving
        // them registered keeps it reachable and still reacting to events.
        RxSubscriptions.remove(mNotifyRefreshSubscriber);
        RxSubscriptions.remove(mPaymentResultSubscriber);
    }

    /**
     * 首次请求接口标记
     */
    public ObservableBoolean mIsFirstRequest = new ObservableBoolean(true);

    /**
     * true 请求订单数据
     * false 请求推荐数据
     */
    public ObservableBoolean mRequestOrderData = new ObservableBoolean(true);
    /**
     * Holds only the most recently fetched page of orders, not every page so far: each successful
     * response clears it before adding. The matching page number is sent alongside through
     * mUc.mOrderListEvent.
     */
    public ObservableArrayList<ResponseOrderInfoEntity> mOrderListEntities = new ObservableArrayList<>();
    /**
     * Like the order list, this holds only the latest recommendation page and is cleared by each
     * successful response. An empty page leaves it empty.
     */
    public ObservableArrayList<ResponseGoodsEntity> mRecommendListEntities = new ObservableArrayList<>();
    public ObservableArrayList<RecommendTitleEntity> mRecommendTitleEntities = new ObservableArrayList<>();
    /**
     * Filled only when the first recommendation page is requested. A successful advert response
     * replaces the contents, and a failed one leaves the previous adverts in place.
     */
    public ObservableArrayList<ResponseAdvertEntity> mAdvertEntities = new ObservableArrayList<>();

    /**
     * 推荐标题数据，为空时补一条
     * @return 推荐标题列表
     */
    public ObservableArrayList<RecommendTitleEntity> getRecommendTitleEntities(){
        // Adds one default title when the list is empty, so anything bound to it always has a row.
        // Once the list is non-empty, later calls add nothing.
        if (CollectionUtils.isEmpty(mRecommendTitleEntities)){
            mRecommendTitleEntities.add(new RecommendTitleEntity());
        }
        return mRecommendTitleEntities;
    }

    /**
     * @return 广告图
     */
    public ObservableArrayList<ResponseAdvertEntity> getAdvertEntities(){
        return mAdvertEntities;
    }

    /**
     * Serves both refresh and load-more. The page asked for is always the current page counter
     * plus one, and this method never resets the counter or mRequestOrderData. So restarting from
     * the top needs the counter at 0 and mRequestOrderData true beforehand.
     */
    public void requestFlowData(OrderTypeEnum type) {
        if (mRequestOrderData.get()){
            requestOrderList(type);
        } else {
            requestRecommend();
        }
    }

    private void requestRecommend(){
        // Example: with the counter at 0, pageNum is 1 and adverts are fetched first. With the
        // counter at 2, page 3 of recommendations is requested directly.
        final int pageNum = getMCurrentPageNum().get() + 1;
        if (pageNum == 1){
            // The recommendation request starts only inside the advert callbacks, so adverts are
            // settled before page 1 arrives. An advert failure still goes on to the
            // recommendations.
            mModel.requestAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(List<ResponseAdvertEntity> responseAdvertEntities) {
                    // Clearing happens before the emptiness check, so an empty or null advert
                    // response removes the old adverts.
                    mAdvertEntities.clear();
                    if (CollectionUtils.isNotEmpty(responseAdvertEntities)){
                        mAdvertEntities.addAll(responseAdvertEntities);
                    }
                    requestRecommend(pageNum);
                }

                @Override
                public void onFailed(int codeResult, String errMsg) {
                    requestRecommend(pageNum);
                }
            });
        } else {
            requestRecommend(pageNum);
        }
    }

    /**
     * Fetches one page of recommendations and reports the result through the refresh events, using
     * whether orders are already shown to pick the first-page outcome.
     */
    private void requestRecommend(final int pageNum){
        mModel.requestRecommendList(pageNum, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> responseGoodsPageListEntity) {
                // The page counter advances only when the page has items. After an empty page the
                // counter stays put, so the next load-more asks for the same page again. Example:
                // the counter is 1 and page 2 comes back empty, so the next call requests page 2
                // again.
                if (null != responseGoodsPageListEntity){
                    if (CollectionUtils.isNotEmpty(responseGoodsPageListEntity.list)){
                        mRecommendListEntities.clear();
                        mRecommendListEntities.addAll(responseGoodsPageListEntity.list);
                        getMCurrentPageNum().set(pageNum);
                    } else {
                        mRecommendListEntities.clear();
                    }
                    // Posted before any refresh or load-more status, so the page number is
                    // delivered first.
                    mUc.mRecommendListEvent.setValue(pageNum);
                    // While more pages remain, page 1 ends the refresh as successful and any later
                    // page ends load-more as successful.
                    if (responseGoodsPageListEntity.more){
                        if (pageNum == 1){
                            getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        } else {
                            getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                        }
                    } else {
                        // With no more pages, the first page still counts as a successful refresh
                        // if any orders or recommendations are present. No-data is raised only
                        // when both lists are empty. No-more-data follows in every no-more case,
                        // after the page-1 status.
                        if (pageNum == 1 && CollectionUtils.isNotEmpty(mOrderListEntities)){
                            getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        } else if (pageNum == 1 && CollectionUtils.isNotEmpty(mRecommendListEntities)){
                            getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        } else if (pageNum == 1){
                            getUCRefresh().getMNoDataEvent().call();
                        }
                        getUCRefresh().getMNoMoreDataEvent().call();
                    }
                } else {
                    // A null body takes the failure path with code -1.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                // When the first recommendation page fails, orders already on screen turn the
                // outcome into a successful refresh. Without orders it is reported as no data. A
                // failure on a later page reports a failed load-more.
                if (pageNum == 1){
                    if (CollectionUtils.isEmpty(mOrderListEntities)){
                        getUCRefresh().getMNoDataEvent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    }
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * 请求订单列表
     * @param orderType refer to com.veltavia.order.enums.OrderTypeEnum
     */
    private void requestOrderList(OrderTypeEnum orderType){
        // A null type sends an empty status string to the order request.
        String sOrderStatus = orderType != null ? orderType.VALUE : "";
        final int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestOrderList(pageNum, sOrderStatus, new ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseOrderInfoEntity> responseOrderInfoPageList) {
                // Cleared on every successful callback, including one with a null body.
                mIsFirstRequest.set(false);
                if (null != responseOrderInfoPageList){
                    if (CollectionUtils.isNotEmpty(responseOrderInfoPageList.list)){
                        mOrderListEntities.clear();
                        mOrderListEntities.addAll(responseOrderInfoPageList.list);
                        getMCurrentPageNum().set(pageNum);
                    } else {
                        mOrderListEntities.clear();
                    }
                    mUc.mOrderListEvent.setValue(pageNum);
                    // When the last order page is reached, the counter goes back to 0 and the flow
                    // switches to recommendations, which then set the refresh status themselves.
                    // Example: with totalPage 3 and pageNum 3, recommendation page 1 is requested
                    // next, with adverts. A totalPage of 0 switches on page 1 straight away.
                    if (pageNum >= responseOrderInfoPageList.totalPage){
                        // 订单列表加载完成
                        getMCurrentPageNum().set(0);
                        mRequestOrderData.set(false);
                        requestRecommend();
                        return;
                    }

                    // More order pages remain, so page 1 ends the refresh and any later page ends
                    // load-more.
                    if (pageNum == 1){
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    }
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                // Order failures only report the refresh or load-more as failed. Unlike the
                // recommendation path, there is no fallback.
                if (pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * 支付
     * @param entity
     */
    public void requestPayNow(ResponseOrderInfoEntity entity){
        // Fetches fresh order details instead of relying on the list row, and starts payment only
        // if the server still reports the order unpaid (compared ignoring case). The payment
        // method must be exactly PayPal, Stripe or Zip; any other method, a null response or a
        // failure only closes the loading dialog.
        final String sOrderId = entity.id;
        mModel.requestOrderDetail(sOrderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity responseOrderInfoEntity) {
                dismissDialog();
                if (null != responseOrderInfoEntity){
                    final String sOrderStatus = responseOrderInfoEntity.orderStatus;
                    if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, sOrderStatus)){
                        if (TextUtils.equals(responseOrderInfoEntity.paymentMethod, PaymentTypeEnum.PAYPAL.VALUE)){
                            requestOrderPaypal(responseOrderInfoEntity);
                        } else if (TextUtils.equals(responseOrderInfoEntity.paymentMethod, PaymentTypeEnum.STRIPE.VALUE)){
                            requestOrderStripe(responseOrderInfoEntity);
                        } else if (TextUtils.equals(responseOrderInfoEntity.paymentMethod, PaymentTypeEnum.ZIP.VALUE)){
                            requestOrderZip(responseOrderInfoEntity);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 请求paypal支付
     * @param orderInfoEntity
     */
    private void requestOrderPaypal(final ResponseOrderInfoEntity orderInfoEntity){
        // Builds the PayPal request from the order's cent amount (passed in two positions), its
        // currency and originOrderId. The literal arguments are the same on every call.
        String sAmtCent = orderInfoEntity.amtCent;
        String sAmtCent2 = orderInfoEntity.amtCent;
        String sCurrency = orderInfoEntity.currency;
        String sSelfOrderNo = orderInfoEntity.originOrderId;
        mModel.requestOrderPaypal(sAmtCent, sAmtCent2, "0", "0", sCurrency, "", sSelfOrderNo, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity responseOrderPayEntity) {
                dismissDialog();
                if (null != responseOrderPayEntity){
                    // The returned link is opened through startZipPayment, tagged with
                    // ORDER_STATUS and the order id. The result subscriber in registerRxBus
                    // filters on that tag, so finishing payment refreshes this list.
                    ZipPaymentParams zipPaymentTrackingParams = new ZipPaymentParams();
                    zipPaymentTrackingParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                    zipPaymentTrackingParams.mOrderId = orderInfoEntity.id;
                    zipPaymentTrackingParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    zipPaymentTrackingParams.mPayUrl = responseOrderPayEntity.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentTrackingParams);
                }
            }

            @Override
            public void onFailed(int codeResult, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 请求Stripe支付
     * @param orderInfoEntity
     */
    private void requestOrderStripe(final ResponseOrderInfoEntity orderInfoEntity){
        // Fetches the order details a second time and passes the whole response, serialized with
        // fastjson, to the card payment page together with this page's tag.
        mModel.requestOrderDetail(orderInfoEntity.id, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }
            @Override
            public void onSuccess(ResponseOrderInfoEntity responseOrderInfoEntity) {
                dismissDialog();

                StripePaymentParams stripePaymentParams = new StripePaymentParams();
                stripePaymentParams.mPaymentPage = (PaymentRouterEnums.ORDER_STATUS.VALUE);
                stripePaymentParams.mOrderId = orderInfoEntity.id;
                stripePaymentParams.mOrderDetailJsonStr = JSONObject.toJSONString(responseOrderInfoEntity);
                PaymentServiceProvider.INSTANCE.startCreditPayment(stripePaymentParams);
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 请求Zip支付
     * @param orderInfoEntity
     */
    private void requestOrderZip(final ResponseOrderInfoEntity orderInfoEntity){
        // The Zip request is keyed by originOrderId, while the payment page receives id as
        // mOrderId. A null response opens nothing.
        String sSelfOrderNo = orderInfoEntity.originOrderId;
        mModel.requestOrderZip(sSelfOrderNo, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity responseOrderPayEntity) {
                dismissDialog();
                if (null != responseOrderPayEntity){
                    ZipPaymentParams zipPaymentTrackingParams = new ZipPaymentParams();
                    zipPaymentTrackingParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                    zipPaymentTrackingParams.mOrderId = orderInfoEntity.id;
                    zipPaymentTrackingParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    zipPaymentTrackingParams.mPayUrl = responseOrderPayEntity.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentTrackingParams);
                }
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 订单立即评价
     * @param entity
     */
    public void orderReviews(ResponseOrderInfoEntity entity) {
        // 入参构建
        ReviewsParams params = new ReviewsParams();
        // The whole order travels to the review page as one JSON string in the router params.
        params.mOrderDetailJsonStr = JSON.toJSONString(entity);
        OrderServiceProvider.INSTANCE.startReview(params);
    }

    /**
     * 购买订单物品
     * @param orderInfoEntity
     */
    public void orderRepurchase(final ResponseOrderInfoEntity orderInfoEntity){
        // Takes the items from yfnOrderItem and, when that is empty, parses the orderItems JSON
        // string instead. If both give null, nothing is added to the cart.
        List<OrderGoodsItemsEntity> orderGoodsItemsEntities = orderInfoEntity.yfnOrderItem;
        if (CollectionUtils.isEmpty(orderGoodsItemsEntities)){
            orderGoodsItemsEntities = JSONArray.parseArray(orderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        if (orderGoodsItemsEntities == null){
            return;
        }
        final List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        for (int i = 0; i < orderGoodsItemsEntities.size(); i++){
            OrderGoodsItemsEntity orderGoodsItemsEntity = orderGoodsItemsEntities.get(i);
            RequestGoodsToCartEntity requestGoodsToCartEntity = new RequestGoodsToCartEntity();
            // quantityOrdered is a string. A non-numeric value throws NumberFormatException here,
            // before any request is sent.
            requestGoodsToCartEntity.quantity = Integer.parseInt(orderGoodsItemsEntity.quantityOrdered);
            requestGoodsToCartEntity.spuId = orderGoodsItemsEntity.yfnSpuId;
            requestGoodsToCartEntity.skuId = orderGoodsItemsEntity.yfnSkuId;
            goodsToCartParamsList.add(requestGoodsToCartEntity);
        }
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String responseJsonStr) {
                dismissDialog();
                // On success the user sees a toast, a CartUpdateEvent asks cart views to refresh,
                // and the same items are logged with the order's originOrderId as the page
                // parameter.
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                // 通知购物车刷新
                RxBus.getDefault().post(new CartUpdateEvent());
                List<AddBagLogModel.SpuItem> lists = new ArrayList<>();
                for (int i = 0; i < goodsToCartParamsList.size(); i++){
                    RequestGoodsToCartEntity requestGoodsToCartEntity = goodsToCartParamsList.get(i);
                    lists.add(new AddBagLogModel.SpuItem(requestGoodsToCartEntity.spuId, requestGoodsToCartEntity.skuId, requestGoodsToCartEntity.quantity));
                }
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(lists).build(AddBagLogModel.TRACE_TYPE_CART).setPageParam(orderInfoEntity.originOrderId));
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 确认收货
     * @param entity
     */
    public void orderReceived(ResponseOrderInfoEntity entity) {
        String sOrderId = entity.id;
        // A successful confirmation posts a refresh notice. The subscriber in registerRxBus turns
        // it into mUc.mNotifyRefreshEvent, so the list reloads with the new status.
        mModel.requestConfirmReceive(sOrderId, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(Object response) {
                dismissDialog();
                RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 退货：弹框提示客服邮箱，可复制到粘贴板
     */
    public void orderReturn(){
        // Shows a two-button dialog on the current top activity with the title hidden. The body is
        // the return text resource with the support address filled in. The right button copies
        // that address and the left one only closes the dialog.
        final Activity topActivity = ActivityUtils.getTopActivity();
        final GlobalDialog globalDialog = new GlobalDialog(topActivity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        // Html.fromHtml lets the string resource apply markup around the inserted address.
        globalDialog.setContent(Html.fromHtml(StringUtils.format(StringUtils.getString(R.string.str_order_return_dialog_content), "service@shop.example")));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_order_refund_dialog_pass));
        globalDialog.getButtonRight().setTextColor(ColorUtils.getColor(R.color.c_4D7FFF));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                // 复制到粘贴板
                ClipboardUtils.copyText("service@shop.example");
                showToast(StringUtils.getString(R.string.str_copied_clipboard));
            }

            @Override
            public void onClickBtn() {
            }
        });
        globalDialog.show();
    }

    /**
     * 申请退款
     * @param orderInfoEntity
     */
    public void orderRefund(ResponseOrderInfoEntity orderInfoEntity) {
        // Orders still processing open the refund page with the order as JSON. Shipped orders get
        // a dialog that can lead to the contact page. Every other status, and a null order, does
        // nothing.
        if (orderInfoEntity != null) {
            String orderStatus = orderInfoEntity.orderStatus;
            if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
                // 处理中
                // 申请退款
                RefundListParams refundListParams = new RefundListParams();
                refundListParams.mOrderDetailJsonStr = (JSONObject.toJSONString(orderInfoEntity));
                OrderServiceProvider.INSTANCE.startRefund(refundListParams);
            } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
                // 已发货
                // 弹框联系客服
                final Activity topActivity = ActivityUtils.getTopActivity();
                final GlobalDialog globalDialog = new GlobalDialog(topActivity);
                globalDialog.getTitle().setVisibility(View.GONE);
                globalDialog.setDoubleBtnMode();
                globalDialog.getContent().setGravity(Gravity.CENTER);
                globalDialog.setContent(StringUtils.getString(R.string.str_order_refund_dialog_content));
                globalDialog.setButtonLeft(StringUtils.getString(R.string.str_no_thanks));
                globalDialog.setButtonRight(StringUtils.getString(R.string.str_contact_us));
                globalDialog.getButtonRight().setTextColor(ColorUtils.getColor(R.color.c_4D7FFF));
                globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                    @Override
                    public void onClickLeftBtn() {
                        globalDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        globalDialog.dismiss();
                        //联系我们
                        MineServiceProvider.INSTANCE.startContactUs();
                    }

                    @Override
                    public void onClickBtn() {
                    }
                });
                globalDialog.show();
            }
        }
    }

    /**
     * 展示规格弹框
     *
     * @param responseGoodsEntity 当前点击的商品
     */
    public void showSpec(final ResponseGoodsEntity responseGoodsEntity) {
        // There are three paths. Goods with specStatus go through the spec picker, customizable
        // goods open a web customization page, and all other goods add their first SKU directly.
        // Goods without SKUs and without specStatus do nothing.
        if (null != responseGoodsEntity) {
            if (responseGoodsEntity.specStatus) {
                SpecDialog specDialogAction = new SpecDialog(ActivityUtils.getTopActivity());
                specDialogAction.setSkuData(responseGoodsEntity);
                specDialogAction.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku selectedSku, int quantity) {
                        // Adds to the bag only when a SKU was picked and the quantity is positive.
                        if (selectedSku != null && quantity > 0) {
                            // 加入购物车
                            addBag(responseGoodsEntity, selectedSku, quantity);
                        }
                    }
                });
            } else if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)){
                // customizeType 2 opens the customization page with the first SKU and the spuId as
                // query parameters. Example: a first SKU id of s1 and an spuId of p1 give
                // mHostH5Custom + "?sku=s1&spu=p1".
                if (responseGoodsEntity.customizeType == 2){
                    // 定制化商品
                    final Activity topActivity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // Builds a SKU from the first entry, whose sale price is set from
                    // displayCostPrice, and adds one unit.
                    Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, sku, 1);
                }
            }
        }
    }

    /**
     * add goods to bag
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, Sku selectedSku, int quantity){
        final List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        // The cart entry takes its spu from the goods' id field, not from spuId.
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = selectedSku.getId();
        goodsToCartParamsList.add(goodsToCartParams);
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String responseJsonStr) {
                dismissDialog();
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                // 通知购物车刷新
                RxBus.getDefault().post(new CartUpdateEvent());
                // After a successful add, one tracking entry with the same spu, sku and quantity
                // is logged, without a page parameter.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int codeResult, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends an add-to-bag tracking record with ORDER as the current page and MINE as the previous
     * page. Both outcomes are ignored, and only the subscription is tracked.
     */
    private void addBagLogModel(AddBagLogModel addBagLogModel){
        addBagLogModel.setCurrentPageName(AddBagLogModel.PageNameConstants.ORDER)
                .setLastPageName(AddBagLogModel.PageNameConstants.MINE)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFailed(int codeResult, String errMsg) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    /**
     * Acts only when the app's notifications are disabled, opening the system notification
     * settings for this package. Besides the standard package extra, the intent also carries
     * app_package and app_uid keys.
     */
    public void onClickOpenNotify(View view){
        // 打开手机通知
        if (!NotificationUtils.areNotificationsEnabled()){
            // 应用通知是关闭的，需要到系统打开
            String packageName = AppUtils.getAppPackageName();
            // 应用 UID
            int uid = AppUtils.getAppUid(packageName);
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName);
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", uid);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Hides the clicked view's direct parent, so the close control has to sit directly inside the
     * container being dismissed.
     */
    public void onClickCloseNotify(View view){
        ((ViewGroup) view.getParent()).setVisibility(View.GONE);
    }

    /**
     * Single-shot events the view observes: a refresh request, and the page numbers that accompany
     * each order or recommendation update.
     */
    public static class UIChangeObservable {
        /**
         * 通知刷新订单列表
         */
        public SingleLiveEvent<Void>  mNotifyRefreshEvent = new SingleLiveEvent<>();
        /**
         * arg0 当前页码
         */
        public SingleLiveEvent<Integer> mOrderListEvent = new SingleLiveEvent<>();
        /**
         * arg0 当前页码
         */
        public SingleLiveEvent<Integer> mRecommendListEvent = new SingleLiveEvent<>();
    }

    /**
     * Shared by the subscribers and request callbacks above, which post to it when data arrives or
     * a refresh is needed.
     */
    public UIChangeObservable mUc = new UIChangeObservable();
}
