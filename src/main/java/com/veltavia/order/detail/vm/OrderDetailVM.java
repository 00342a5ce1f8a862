/*
 * Backs an order detail screen by loading one order, publishing it to the view, and turning button
 * taps into dialogs, network requests or routes to other modules. requestOrderDetail fetches the
 * order whose id is in mOrderDetailParams and stores the result in mUc.mResponseOrderDetailEvent.
 * Most click handlers read that stored order, so they depend on a load having succeeded first.
 * Requests that change the order (confirm receipt, cancel, change payment, change address) open a
 * loading dialog and, on success, call refreshOrderDetail, which fetches and publishes the order
 * again. The RxBus subscribers set up in registerRxBus feed address changes, payment results and
 * refresh notices into that same refetch path, and removeRxBus takes them down again.
 */
package com.veltavia.order.detail.vm;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.widgets.poptip.ViewTooltip;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.OrderDetailModifyShippingAddressEvent;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;
import com.veltavia.order.R;
import com.veltavia.order.detail.dialog.OrderCancelReasonDialog;
import com.veltavia.order.detail.model.OrderDetailModel;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.enums.PaymentTypeEnum;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.MyReviewParams;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.orderservice.params.ReviewsParams;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailVM extends BaseViewModel {
    /**
     * Every network call in this view model goes through this one model instance, and each
     * observer passes its Disposable to addSubscribe.
     */
    private OrderDetailModel mModel = new OrderDetailModel();
    /**
     * Must be set before any request runs. Its id is the order id sent by requestOrderDetail,
     * refreshOrderDetail and onClickOrderPayNow, and its lastPageName and id are copied into the
     * add-to-bag log.
     */
    public ObservableParcelable<OrderDetailParams> mOrderDetailParams = new ObservableParcelable<>();
    /**
     * Text for the unread chat count, set in onResume. It is the empty string when there are no
     * unread messages or the count is null.
     */
    public ObservableField<String> mUnreadCount = new ObservableField<>("");

    /**
     * The three subscribers are kept as fields so that removeRxBus can remove the same instances
     * that registerRxBus added.
     */
    private RxBusSubscriber<OrderDetailModifyShippingAddressEvent> mModifyShippingAddressEvent;
    private RxBusSubscriber<PaymentResultEvent> mPaymentResultSubscriber;
    private RxBusSubscriber<NotifyRefreshOrderStatusEvent> mNotifyRefreshSubscriber;
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The event carries the chosen address as a JSON string, and the whole event is handed to
        // requestModifyShippingAddress, which parses it.
        mModifyShippingAddressEvent = new RxBusSubscriber<OrderDetailModifyShippingAddressEvent>() {
            @Override
            protected void onEvent(@NonNull OrderDetailModifyShippingAddressEvent orderDetailModifyShippingAddressEvent) {
                requestModifyShippingAddress(orderDetailModifyShippingAddressEvent);
            }
        };
        // The subscriber is added to RxSubscriptions before it subscribes, so the
        // RxSubscriptions.remove calls in removeRxBus can find it.
        RxSubscriptions.add(mModifyShippingAddressEvent);
        RxBus.getDefault().toObservable(OrderDetailModifyShippingAddressEvent.class)
                .subscribe(mModifyShippingAddressEvent);


        mPaymentResultSubscriber = new RxBusSubscriber<PaymentResultEvent>() {
            @Override
            protected void onEvent(@NonNull PaymentResultEvent paymentResultEvent) {
                // Payment results from every screen share this event type. Only results tagged
                // with the ORDER_DETAIL page value refetch the order, and that is the value the
                // payment params built below put in mPaymentPage.
                if (StringUtils.equals(paymentResultEvent.mPaymentPage, PaymentRouterEnums.ORDER_DETAIL.VALUE)) {
                    refreshOrderDetail();
                }
            }
        };
        RxSubscriptions.add(mPaymentResultSubscriber);
        RxBus.getDefault().toObservable(PaymentResultEvent.class).subscribe(mPaymentResultSubscriber);

        // Any NotifyRefreshOrderStatusEvent refetches the order, whatever the event holds.
        mNotifyRefreshSubscriber = new RxBusSubscriber<NotifyRefreshOrderStatusEvent>() {
            @Override
            protected void onEvent(@NonNull NotifyRefreshOrderStatusEvent contextInfo) {
                refreshOrderDetail();
            }
        };
        RxSubscriptions.add(mNotifyRefreshSubscriber);
        RxBus.getDefault().toObservable(NotifyRefreshOrderStatusEvent.class).subscribe(mNotifyRefreshSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mModifyShippingAddressEvent);
        RxSubscriptions.remove(mPaymentResultSubscriber);
        RxSubscriptions.remove(mNotifyRefreshSubscriber);
    }

    //RxBus事件订阅结束

    //公开变量
    public PaymentTypeEnum mCachePaymentTypeEnum = null;

    @Override
    public void onResume() {
        super.onResume();
        EChatManager1.getUnreadCount(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Throwable {
                // Values over 99 are capped: 150 gives "99+", 5 gives "5", and 0, negative values
                // or null give "".
                if (integer != null && integer > 0) {
                    if (integer > 99) {
                        mUnreadCount.set("99+");
                    } else {
                        mUnreadCount.set(integer + "");
                    }
                } else {
                    mUnreadCount.set("");
                }
            }
        });
    }

    //UI订阅
    public UIChangeObservable mUc = new UIChangeObservable();

    //公开方法

    public void requestConfirmReceive() {
        String orderId = mUc.mResponseOrderDetailEvent.getValue().originOrderId;
        mModel.requestConfirmReceive(orderId, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(Object o) {
                refreshOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Cancels the cached order by its id. cancelReason is the text picked in the reason dialog, or
     * "" when an audited order is cancelled straight from the confirm dialog.
     */
    public void requestOrderCancel(String cancelReason) {
        String orderId = mUc.mResponseOrderDetailEvent.getValue().id;
        mModel.requestOrderCancel(orderId, cancelReason, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(Object o) {
                refreshOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends mCachePaymentTypeEnum.VALUE as the new payment method for the cached order, then
     * refetches on success. On failure it only closes the loading dialog.
     */
    public void requestModifyPayment() {
        String paymentMethod = mCachePaymentTypeEnum.VALUE;
        String orderId = mUc.mResponseOrderDetailEvent.getValue().id;
        mModel.requestModifyPayment(orderId, paymentMethod, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                refreshOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Initial load. It opens no dialog itself, but it dismisses on both outcomes, so it also
     * closes any loader a caller has opened. On failure nothing is published and the previous
     * value stays.
     */
    public void requestOrderDetail() {
        String orderId = mOrderDetailParams.get().id;
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity o) {
                dismissDialog();
                mUc.mResponseOrderDetailEvent.setValue(o);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * The same fetch as requestOrderDetail, called after each change. The only difference is that
     * a failure also fires the refresh UI's no-data event, which the first load does not.
     */
    public void refreshOrderDetail() {
        String orderId = mOrderDetailParams.get().id;
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity o) {
                dismissDialog();
                mUc.mResponseOrderDetailEvent.setValue(o);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    /**
     * Only the parsed address id is sent, together with the id of the cached order. Every other
     * field in the address JSON is ignored here.
     */
    public void requestModifyShippingAddress(OrderDetailModifyShippingAddressEvent addressEvent) {
        String addressJson = addressEvent.mShippingAddressJson;
        ShippingAddressEntity shippingAddressEntity = JSONObject.parseObject(addressJson, ShippingAddressEntity.class);
        String shippingAddressId = shippingAddressEntity.id;
        String orderId = mUc.mResponseOrderDetailEvent.getValue().id;
        mModel.requestModifyShippingAddress(shippingAddressId, orderId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                refreshOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Copies originOrderId rather than id. It does nothing, with no toast, when no order has been
     * loaded.
     */
    public void onClickCopyOrderNumber(View view) {
        ResponseOrderInfoEntity infoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (infoEntity != null) {
            ClipboardUtils.copyText(infoEntity.originOrderId);
            showToast(StringUtils.getString(R.string.str_copied_clipboard));
        }
    }

    /**
     * Returns silently when not logged in or when no order is cached. Only UNPAID or PROCESSING
     * orders (compared ignoring case) open the address picker in modify-order mode. Any other
     * status opens a dialog whose confirm button goes to the contact page.
     */
    public void onClickModifyAddress(View view) {
        if (!AppStore.isLogin()) {
            return;
        }
        ResponseOrderInfoEntity infoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (infoEntity == null) {
            return;
        }
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, infoEntity.orderStatus)
         || StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, infoEntity.orderStatus)) {
            // The stored address is itself a JSON string. The country code and country name are
            // read from the keys "CountryCode" and "country", spelled exactly as written.
            JSONObject addressJson = JSONObject.parseObject(infoEntity.address);
            ShippingAddressMangerParams params = new ShippingAddressMangerParams();
            params.countryCode = addressJson.getString("CountryCode");
            params.englishName = addressJson.getString("country");
            params.isChooseShippingAddress = true;
            params.isModifyOrderShippingAddress = true;
            params.isFromOrderDetail = true;//判断是从订单详情页面点击进去
            MineServiceProvider.INSTANCE.startShippingAddress(params);
        } else {
            Activity activity = ActivityUtils.getTopActivity();
            GlobalDialog dialog = new GlobalDialog(activity);
            dialog.setDoubleBtnMode();
            dialog.setButtonLeft(StringUtils.getString(R.string.str_order_detail_cancel));
            dialog.setButtonRight(StringUtils.getString(R.string.str_order_detail_sure));
            dialog.setTitleVisibility(View.GONE);
            dialog.setContent(StringUtils.getString(R.string.str_order_detail_contact_service));
            dialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                @Override
                public void onClickLeftBtn() {
                    dialog.dismiss();
                }

                @Override
                public void onClickRightBtn() {
                    dialog.dismiss();
                    MineServiceProvider.INSTANCE.startContactUs();
                }

                @Override
                public void onClickBtn() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Cancelling always starts with the confirm dialog. The reason dialog only comes after
     * confirmation, and only for orders that are not in audit.
     */
    public void onClickOrderCancel(View view) {
        showCancelConform();
    }

    /**
     * The reason picked in the dialog is passed straight to requestOrderCancel.
     */
    private void showCancelReason() {
        Activity activity = ActivityUtils.getTopActivity();
        OrderCancelReasonDialog orderCancelReasonDialog = new OrderCancelReasonDialog(activity);
        orderCancelReasonDialog.setOrderCancelInterface(new OrderCancelReasonDialog.IOrderCancelInterface() {
            @Override
            public void onCancel(String reason) {
                requestOrderCancel(reason);
            }
        });
        orderCancelReasonDialog.show();
    }

    /**
     * The left button only closes the dialog. The right button closes it and then either cancels
     * at once or asks for a reason, depending on the cached status.
     */
    private void showCancelConform() {
        Activity activity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(activity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_order_detail_order_cancel_content));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_sure));

        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                //没有被审核过
                //接口发起订单取消的请求
                ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
                // An order in audit status is cancelled at once with an empty reason. Any other
                // status, and also the case where no order is cached, goes on to the reason
                // dialog.
                if (orderInfoEntity != null && StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_AUDIT.VALUE, orderInfoEntity.orderStatus)) {
                    requestOrderCancel("");
                    return;
                }
                showCancelReason();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * A PROCESSING order opens the refund flow with the whole order serialised to JSON. A SHIPPED
     * order gets a dialog that offers the contact page instead. Any other status, or no cached
     * order, does nothing.
     */
    public void onClickOrderRefund(View view) {
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (orderInfoEntity != null) {
            String orderStatus = orderInfoEntity.orderStatus;
            if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
                //跳转订单售后界面
                RefundListParams refundListParams = new RefundListParams();
                refundListParams.mOrderDetailJsonStr = JSONObject.toJSONString(orderInfoEntity);
                OrderServiceProvider.INSTANCE.startRefund(refundListParams);
            } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
                Activity activity = ActivityUtils.getTopActivity();
                GlobalDialog globalDialog = new GlobalDialog(activity);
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
     * The support mail address appears twice as a literal: once formatted into the HTML dialog
     * text and once copied on confirm. Both copies must be changed together.
     */
    public void onClickOrderReturn(View view) {
        Activity activity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(activity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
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
     * Opens the tracking web page found under ServerApi.mHostH5 and passes originOrderId. It reads
     * the cached order without a null check, so an order must already be loaded.
     */
    public void onClickOrderTrack(View view) {
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.url = ServerApi.mHostH5 + "views/logDetails/index.htm";
        webViewParams.title = StringUtils.getString(R.string.str_track_title);
        webViewParams.orderId = mUc.mResponseOrderDetailEvent.getValue().originOrderId;
        CorePubResServiceProvider.INSTANCE.startTrack(webViewParams);
    }

    /**
     * Fetches the order again instead of trusting the cached one, so payment only starts if it is
     * still UNPAID. If it is still unpaid, paymentMethod chooses PAYPAL, STRIPE or ZIP, and any
     * other method just closes the loader. If the status has changed, the fresh order is published
     * so the screen updates instead.
     */
    public void onClickOrderPayNow(View view) {
        String orderId = mOrderDetailParams.get().id;
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity o) {
                dismissDialog();
                if (o != null) {
                    String orderStatus = o.orderStatus;
                    if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
                        if (TextUtils.equals(o.paymentMethod, PaymentTypeEnum.PAYPAL.VALUE)) {
                            requestOrderPaypal(o);
                        } else if (TextUtils.equals(o.paymentMethod, PaymentTypeEnum.STRIPE.VALUE)) {
                            requestOrderStripe(o);
                        } else if (TextUtils.equals(o.paymentMethod, PaymentTypeEnum.ZIP.VALUE)) {
                            requestOrderZip(o);
                        }
                    } else {
                        mUc.mResponseOrderDetailEvent.setValue(o);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends amtCent as both of the first two arguments, along with fixed "0", "0" and "" arguments
     * and originOrderId. The returned linkHref is opened through the same web payment route as
     * ZIP, tagged ORDER_DETAIL so that its result refreshes this screen.
     */
    private void requestOrderPaypal(ResponseOrderInfoEntity orderInfoEntity) {
        String amtCent = orderInfoEntity.amtCent;
        String amt = orderInfoEntity.amtCent;
        String currency = orderInfoEntity.currency;
        String originOrderId = orderInfoEntity.originOrderId;
        mModel.requestOrderPaypal(amtCent, amt, "0", "0", currency, "", originOrderId, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity o) {
                dismissDialog();
                if (o != null) {
                    ZipPaymentParams zipPaymentParams = new ZipPaymentParams();
                    zipPaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_DETAIL.VALUE;
                    zipPaymentParams.mOrderId = orderInfoEntity.id;
                    zipPaymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    zipPaymentParams.mPayUrl = o.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentParams);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the order a third time by id and hands the fresh copy to the credit payment page as
     * JSON. The result comes back through the ORDER_DETAIL page tag.
     */
    private void requestOrderStripe(ResponseOrderInfoEntity orderInfoEntity) {
        mModel.requestOrderDetail(orderInfoEntity.id, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity o) {
                dismissDialog();
                StripePaymentParams creditCardPaymentParams = new StripePaymentParams();
                creditCardPaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_DETAIL.VALUE;
                creditCardPaymentParams.mOrderId = orderInfoEntity.id;
                creditCardPaymentParams.mOrderDetailJsonStr = JSONObject.toJSONString(o);
                PaymentServiceProvider.INSTANCE.startCreditPayment(creditCardPaymentParams);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * The ZIP request is keyed by originOrderId, but the payment page receives id. Its linkHref is
     * opened in the payment web view.
     */
    private void requestOrderZip(ResponseOrderInfoEntity orderInfoEntity) {
        String orderId = orderInfoEntity.originOrderId;
        mModel.requestOrderZip(orderId, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity o) {
                dismissDialog();
                if (o != null) {
                    ZipPaymentParams zipPaymentParams = new ZipPaymentParams();
                    zipPaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_DETAIL.VALUE;
                    zipPaymentParams.mOrderId = orderInfoEntity.id;
                    zipPaymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    zipPaymentParams.mPayUrl = o.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentParams);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds one cart line per ordered item. The items come from yfnOrderItem, or, when that list
     * is null or empty, from parsing the orderItems JSON string. It returns without a request when
     * no order is cached or parsing yields null.
     */
    public void onClickOrderRepurchase(View view) {
        List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (orderInfoEntity == null) {
            return;
        }
        List<OrderGoodsItemsEntity> orderGoodsItemsEntities = orderInfoEntity.yfnOrderItem;

        if (CollectionUtils.isEmpty(orderGoodsItemsEntities)) {
            //新接口的时候为空，需要使用老的字段
            orderGoodsItemsEntities = JSONArray.parseArray(orderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        if (orderGoodsItemsEntities == null){
            return;
        }

        for (int i = 0; i < orderGoodsItemsEntities.size(); i++){
            OrderGoodsItemsEntity entity = orderGoodsItemsEntities.get(i);
            RequestGoodsToCartEntity itemsParams = new RequestGoodsToCartEntity();
            // quantityOrdered must parse as a base-ten int. A value such as "2" gives quantity 2,
            // while a non-numeric value throws NumberFormatException before any request is sent.
            itemsParams.quantity = Integer.parseInt(entity.quantityOrdered);
            itemsParams.spuId = entity.yfnSpuId;//spuId
            itemsParams.skuId = entity.yfnSkuId;
            goodsToCartParamsList.add(itemsParams);
        }
        // On success it shows a toast, posts CartUpdateEvent so listeners reload the cart, then
        // logs the same spu, sku and quantity triples that were sent.
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                RxBus.getDefault().post(new CartUpdateEvent());
                //添加bag日志上报
                List<AddBagLogModel.SpuItem> spuItems = new ArrayList<>();
                for (int i = 0; i < goodsToCartParamsList.size(); i++){
                    RequestGoodsToCartEntity itemParams = goodsToCartParamsList.get(i);
                    AddBagLogModel.SpuItem spuItem = new AddBagLogModel.SpuItem(itemParams.spuId, itemParams.skuId, itemParams.quantity);
                    spuItems.add(spuItem);
                }
                AddBagLogModel.AddBagParamBuilder addBagParamBuilder = new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(spuItems);
                AddBagLogModel addBagLogModel = addBagParamBuilder.build(AddBagLogModel.TRACE_TYPE_CART);
                addBagLogModel(addBagLogModel);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Tags the log with the ORDER_DETAIL page name and with the last page and order id from
     * mOrderDetailParams. The log request's outcome is not acted on, so a failed log never reaches
     * the user.
     */
    private void addBagLogModel(AddBagLogModel logModel) {
        OrderDetailParams orderDetailParams = mOrderDetailParams.get();
        logModel.setCurrentPageName(AddBagLogModel.PageNameConstants.ORDER_DETAIL)
                .setLastPageName(orderDetailParams.lastPageName)
                .setPageParam(orderDetailParams.id)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * The receipt is only confirmed after the user taps the right button. The left button just
     * closes the dialog.
     */
    public void onClickOrderReceived(View view) {
        Activity activity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(activity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_order_received_dialog_content));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_sure));

        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                requestConfirmReceive();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * Passes the whole cached order to the review page as a JSON string.
     */
    public void onClickOrderReviews(View view) {
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        ReviewsParams params = new ReviewsParams();
        params.mOrderDetailJsonStr = JSON.toJSONString(orderInfoEntity);
        OrderServiceProvider.INSTANCE.startReview(params);
    }

    /**
     * Passes only the order id. It reads the cached order without a null check.
     */
    public void onClickOrderMyReview(View view) {
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        MyReviewParams params = new MyReviewParams();
        params.orderId = orderInfoEntity.id;
        OrderServiceProvider.INSTANCE.startMyReview(params);
    }

    /**
     * The one open "more" tooltip. It is set when the tooltip is shown and closed and cleared in
     * its onHide, so it is non-null only while a tooltip is up.
     */
    private ViewTooltip.TooltipView mTooltipView;
    /**
     * Acts only on DONE orders. yfnComm picks the button label, and the click handler chooses its
     * action by comparing the label with the same string resources, so label and action stay tied.
     */
    public void onClickShowMoreBtn(View view) {
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (orderInfoEntity == null) {
            return;
        }

        String orderStatus = orderInfoEntity.orderStatus;
        if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus)) {
            // For example, yfnComm true gives the "my review" label, and a tap then calls
            // onClickOrderMyReview. false gives "repurchase", which calls onClickOrderRepurchase.
            String moreStr = orderInfoEntity.yfnComm ? StringUtils.getString(R.string.str_order_btn_my_review) : StringUtils.getString(R.string.str_order_btn_repurchase);
            View customView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_more_btn, null, false);
            TextView moreBtn = customView.findViewById(R.id.moreBtn);
            moreBtn.setText(moreStr);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.equals(moreBtn.getText().toString(), StringUtils.getString(R.string.str_order_btn_my_review))) {
                        onClickOrderMyReview(v);
                    } else if (StringUtils.equals(moreBtn.getText().toString(), StringUtils.getString(R.string.str_order_btn_repurchase))){
                        onClickOrderRepurchase(v);
                    }
                }
            });
            // The tooltip sits above the tapped view and hides when clicked. autoHide is off, so
            // it stays until clicked or hidden.
            mTooltipView = ViewTooltip.on(view)
                    .duration(200L)
                    .clickToHide(true)
                    .autoHide(false, 0)
                    .position(ViewTooltip.Position.TOP)
                    .customView(customView)
                    .padding(0, 0, 0, 0)
                    .onHide(new ViewTooltip.ListenerHide() {
                        @Override
                        public void onHide(@NonNull View view) {
                            if (mTooltipView != null) {
                                mTooltipView.close();
                                mTooltipView = null;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Opens a chat with the order attached only when an order is cached. The custom-service visit
     * is tracked on every tap, even without an order.
     */
    public void onClickEChat(View view) {
        ResponseOrderInfoEntity orderInfoEntity = mUc.mResponseOrderDetailEvent.getValue();
        if (orderInfoEntity != null) {
            EChatManager1.getInstance().openChatWithOrder(orderInfoEntity);
        }
        TrackManager.visitCustomService("order_detail");
    }

    public void onClickModifyPaymentMethod(View view) {

    }

    /**
     * Holds the UI events the view observes. Here that is only the current order.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<ResponseOrderInfoEntity> mResponseOrderDetailEvent = new SingleLiveEvent<>();
    }
}
