/*
 * Backs the order search result screen. searchUserOrder pages through the user's orders that match
 * the keyword in mOrderSearchParams and publishes each page into mOrderListEntities and the shared
 * refresh and load-more events. The other public methods act on one order taken from that list.
 * Paying first refetches the order, then branches on its payment method into a PayPal, Stripe or
 * Zip request whose response opens the payment service, while the action buttons lead to review,
 * tracking, repurchase or help dialogs built on GlobalDialog. Each request registers its
 * Disposable through addSubscribe, and all but the search show a loading dialog that every success
 * and failure path dismisses.
 */
package com.veltavia.order.search.vm;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.order.R;
import com.veltavia.order.entity.OrderBtnItemEntity;
import com.veltavia.order.entity.OrderBtnItemEnum;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.enums.PaymentTypeEnum;
import com.veltavia.order.search.model.OrderSearchModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.MyReviewParams;
import com.veltavia.orderservice.params.OrderSearchParams;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.orderservice.params.ReviewsParams;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class OrderSearchResultVM extends BaseViewModel {

    /**
     * Model that issues every HTTP request this view model makes.
     */
    private OrderSearchModel mModel = new OrderSearchModel();
    /**
     * Carries the search keyword; it must be set before searchUserOrder runs, because that method
     * dereferences get() with no null check.
     */
    public ObservableParcelable<OrderSearchParams> mOrderSearchParams = new ObservableParcelable<>();
    /**
     * Bound list of orders; a successful non-empty page replaces its whole contents instead of
     * being appended.
     */
    public ObservableArrayList<ResponseOrderInfoEntity> mOrderListEntities = new ObservableArrayList<>();

    /**
     * Fetches the page after the one recorded in getMCurrentPageNum and routes the outcome into
     * the refresh, load-more, no-data and no-more-data events of getUCRefresh.
     */
    public void searchUserOrder(){
        String keyword = mOrderSearchParams.get().mSearchKeyword;
        // The request is for the stored page plus one, so a counter holding 0 asks for page 1 and
        // a counter holding 2 asks for page 3.
        final int pageNum = getMCurrentPageNum().get() + 1;
        mModel.searchUserOrder(pageNum,
                keyword,
                new ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable ties the request's lifetime to this view
                        // model, so a response that arrives after it is cleared is not delivered
                        // to it.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(PageList<ResponseOrderInfoEntity> data) {
                        List<ResponseOrderInfoEntity> tmpOrderEntities = data.list;
                        // The counter only advances when the page had rows, so an empty page is
                        // requested again on the next call; the list is cleared first, so it holds
                        // only the latest page.
                        if(CollectionUtils.isNotEmpty(tmpOrderEntities)){
                            mOrderListEntities.clear();
                            mOrderListEntities.addAll(tmpOrderEntities);
                            getMCurrentPageNum().set(pageNum);
                        }
                        // Page 1 settles the pull-to-refresh state, showing the empty view when
                        // nothing came back; any later page settles load-more instead.
                        if(pageNum == 1){
                            if(CollectionUtils.isNotEmpty(tmpOrderEntities)){
                                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                            }else{
                                getUCRefresh().getMNoDataEvent().call();
                            }
                        }else{
                            getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                        }
                        // For example, totalPage 3 with pageNum 3 stops further loading; a
                        // totalPage of 0 also triggers it on the first page.
                        if(pageNum >= data.totalPage){
                            getUCRefresh().getMNoMoreDataEvent().call();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // Failure reports false on whichever event matches the page and leaves the
                        // counter untouched, so a retry asks for the same page.
                        if(pageNum == 1){
                            getUCRefresh().getMRefreshStatusEvent().setValue(false);
                        }else{
                            getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                        }
                    }
                });
    }

    /**
     * Refetches the order by id instead of trusting the list entry, so the status is checked as it
     * currently stands. Only a status equal to TYPE_UNPAID, ignoring case, goes on. The payment
     * method is then compared case-sensitively with PAYPAL, STRIPE and ZIP; any other method, or a
     * null response, ends with only the loading dialog closed.
     */
    public void requestPayNow(ResponseOrderInfoEntity entity){
        String orderId = entity.id;
        mModel.requestOrderDetail(orderId,
                new ResponseObserver<ResponseOrderInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseOrderInfoEntity data) {
                        dismissDialog();
                        if(data != null){
                            String orderStatus = data.orderStatus;
                            if(StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)){
                                if(TextUtils.equals(data.paymentMethod, PaymentTypeEnum.PAYPAL.VALUE)){
                                    requestOrderPaypal(data);
                                }else if(TextUtils.equals(data.paymentMethod, PaymentTypeEnum.STRIPE.VALUE)){
                                    requestOrderStripe(data);
                                }else if(TextUtils.equals(data.paymentMethod, PaymentTypeEnum.ZIP.VALUE)){
                                    requestOrderZip(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends a PayPal request built from the order's amtCent and currency, with both coupon amounts
     * "0" and an empty coupon JSON. The returned linkHref opens through startZipPayment in the
     * payment web view, with ORDER_STATUS as the page to return to.
     */
    private void requestOrderPaypal(ResponseOrderInfoEntity responseOrderInfoEntity){
        // 在这里发起支付
        String orderTotal = responseOrderInfoEntity.amtCent;
        String discountAmount = responseOrderInfoEntity.amtCent;
        String couponDiscountAmt = "0";
        String yfnDiscountAmt = "0";
        String currency = responseOrderInfoEntity.currency;
        String mallCouponJson = "";
        // originOrderId identifies the order to the payment request, while the routing parameters
        // below use the order's id.
        String originOrderId = responseOrderInfoEntity.originOrderId;
        mModel.requestOrderPaypal(orderTotal,
                discountAmount,
                couponDiscountAmt,
                yfnDiscountAmt,
                currency,
                mallCouponJson,
                originOrderId,
                new ResponseObserver<ResponseOrderPayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ResponseOrderPayEntity data) {
                        dismissDialog();
                        // A null response closes the loading dialog and leaves the user where they
                        // are.
                        if(data != null){
                            ZipPaymentParams zipPaymentParams = new ZipPaymentParams();
                            zipPaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                            zipPaymentParams.mOrderId = responseOrderInfoEntity.id;
                            zipPaymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                            zipPaymentParams.mPayUrl = data.linkHref;
                            PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentParams);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Fetches the order detail again and hands the whole response to the card payment screen as a
     * fastjson string in mOrderDetailJsonStr, together with the order id and the ORDER_STATUS
     * return page.
     */
    private void requestOrderStripe(ResponseOrderInfoEntity responseOrderInfoEntity){
        mModel.requestOrderDetail(responseOrderInfoEntity.id,
                new ResponseObserver<ResponseOrderInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ResponseOrderInfoEntity data) {
                        dismissDialog();

                        StripePaymentParams stripePaymentParams = new StripePaymentParams();
                        stripePaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                        stripePaymentParams.mOrderId = responseOrderInfoEntity.id;
                        stripePaymentParams.mOrderDetailJsonStr = JSONObject.toJSONString(data);
                        PaymentServiceProvider.INSTANCE.startCreditPayment(stripePaymentParams);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Asks for a Zip payment link using only originOrderId; a non-null response opens its linkHref
     * in the payment web view, keyed by the order's id.
     */
    private void requestOrderZip(ResponseOrderInfoEntity responseOrderInfoEntity){
        String originOrderId = responseOrderInfoEntity.originOrderId;
        mModel.requestOrderZip(originOrderId,
                new ResponseObserver<ResponseOrderPayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ResponseOrderPayEntity data) {
                        dismissDialog();
                        if(data != null){
                            ZipPaymentParams zipPaymentParams = new ZipPaymentParams();
                            zipPaymentParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                            zipPaymentParams.mOrderId = responseOrderInfoEntity.id;
                            zipPaymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                            zipPaymentParams.mPayUrl = data.linkHref;
                            PaymentServiceProvider.INSTANCE.startZipPayment(zipPaymentParams);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Opens the review screen with the list entity serialized as it is, unlike requestReviewData,
     * which refetches the detail first.
     */
    public void orderReviews(ResponseOrderInfoEntity responseOrderInfoEntity){
        ReviewsParams reviewsParams = new ReviewsParams();
        reviewsParams.mOrderDetailJsonStr = JSON.toJSONString(responseOrderInfoEntity);
        OrderServiceProvider.INSTANCE.startReview(reviewsParams);
    }

    public void orderRepurchase(ResponseOrderInfoEntity responseOrderInfoEntity){

    }

    /**
     * Confirms receipt of the order by id. On success it posts NotifyRefreshOrderStatusEvent on
     * RxBus so subscribers reload order status; this view model does not reload its own list here.
     */
    public void orderReceived(ResponseOrderInfoEntity responseOrderInfoEntity){
        String orderId = responseOrderInfoEntity.id;
        mModel.requestConfirmReceive(orderId,
                new ResponseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissDialog();
                        RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Shows a two-button dialog whose resource text is formatted with the service address and
     * parsed as HTML; the right button copies that address to the clipboard and confirms with a
     * toast.
     */
    public void orderReturn(){
        Activity topActivity = ActivityUtils.getTopActivity();
        // A view model has no Activity of its own, so the topmost Activity from ActivityUtils
        // supplies the dialog's context.
        GlobalDialog globalDialog = new GlobalDialog(topActivity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();

        globalDialog.getContent().setGravity(Gravity.CENTER);
        String mServiceAddress = "service@store.example";
        globalDialog.setContent(Html.fromHtml(StringUtils.format(StringUtils.getString(R.string.str_order_return_dialog_content), mServiceAddress)));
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
                // The listener uses the same local address string that was formatted into the
                // text, so the copied value matches what the dialog shows.
                ClipboardUtils.copyText(mServiceAddress);
                showToast(StringUtils.getString(R.string.str_copied_clipboard));
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * Acts only on a non-null order. A TYPE_PROCESSING status, ignoring case, opens the refund
     * list with the order as JSON; TYPE_SHIPPED shows a dialog whose right button opens Contact
     * Us. Any other status does nothing.
     */
    public void orderRefund(ResponseOrderInfoEntity responseOrderInfoEntity){
        if(responseOrderInfoEntity != null) {
            String orderStatus = responseOrderInfoEntity.orderStatus;
            if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
                RefundListParams refundListParams = new RefundListParams();
                refundListParams.mOrderDetailJsonStr = JSONObject.toJSONString(responseOrderInfoEntity);
                OrderServiceProvider.INSTANCE.startRefund(refundListParams);
            } else if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus)) {
                Activity topActivity = ActivityUtils.getTopActivity();
                GlobalDialog globalDialog = new GlobalDialog(topActivity);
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
                        // 打开联系我们页面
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
     * Dispatches an order button by its item enum. EDIT_ADDRESS, CANCEL, REFUND and RETURN all
     * open the same help dialog with different lead-in text, while REPURCHASE, TRACK, REVIEW and
     * MY_REVIEW each take their own route. An enum not listed here is ignored.
     */
    public void handleBtnsEvent(OrderBtnItemEntity orderBtnItemEntity,
                                ResponseOrderInfoEntity responseOrderInfoEntity){
        if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.REPURCHASE){
            requestRepurchase(responseOrderInfoEntity);
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.EDIT_ADDRESS){
            showHandleDialog(StringUtils.getString(R.string.str_order_edit_address_contact_us));
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.CANCEL){
            showHandleDialog(StringUtils.getString(R.string.str_order_cancel_order_contact_us));
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.REFUND){
            showHandleDialog(StringUtils.getString(R.string.str_order_refund_order_contact_us));
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.RETURN){
            showHandleDialog(StringUtils.getString(R.string.str_order_return_order_contact_us));
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.TRACK){
            WebViewParams webViewParams = new WebViewParams();
            // The tracking page URL joins the H5 host, the unencoded originOrderId and a
            // from=orderDetail marker.
            webViewParams.url = ServerApi.mHostH5 + "track-search.htm?order_id=" + responseOrderInfoEntity.originOrderId + "&from=orderDetail";
            CorePubResServiceProvider.INSTANCE.startTrack(webViewParams);
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.REVIEW){
            // REVIEW refetches the detail by id before opening the review screen, unlike
            // orderReviews.
            requestReviewData(responseOrderInfoEntity.id);
        }else if(orderBtnItemEntity.getItemEnum() == OrderBtnItemEnum.MY_REVIEW){
            Activity activity = ActivityUtils.getTopActivity();
            MyReviewParams myReviewParams = new MyReviewParams();
            myReviewParams.orderId = responseOrderInfoEntity.id;
            myReviewParams.orderSeq = responseOrderInfoEntity.originOrderId;
            // The top Activity is passed as the navigation context, along with the order id and
            // originOrderId as the order sequence.
            OrderServiceProvider.INSTANCE.startMyReview(activity, myReviewParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    /**
     * Loads the order detail, then opens the review screen with the response serialized by
     * fastjson; a failure only closes the loading dialog.
     */
    private void requestReviewData(String orderId){
        mModel.requestOrderDetail(orderId,
                new ResponseObserver<ResponseOrderInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseOrderInfoEntity data) {
                        dismissDialog();
                        ReviewsParams reviewsParams = new ReviewsParams();
                        reviewsParams.mOrderDetailJsonStr = JSON.toJSONString(data);
                        OrderServiceProvider.INSTANCE.startReview(reviewsParams);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Asks the server to add the order's items to the bag again by originOrderId. The returned
     * string is not used; success only shows the dialog that offers to open the bag.
     */
    private void requestRepurchase(ResponseOrderInfoEntity orderInfoEntity){
        mModel.requestRepurchase(orderInfoEntity.originOrderId,
                new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        showSuccessfullyDialog();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Confirms the repurchase; the right button closes the dialog and opens the bag screen.
     */
    private void showSuccessfullyDialog(){
        Activity topActivity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(topActivity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();

        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_added_to_cart_successfully));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_view_bag));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                BagServiceProvider.INSTANCE.startBagActivity();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * Help dialog: the given text is followed by the service address, and the right button copies
     * that address.
     */
    private void showHandleDialog(String content){
        Activity topActivity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(topActivity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();

        globalDialog.getContent().setGravity(Gravity.CENTER);
        String mServiceAddress = "service@store.example";
        int color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_2053A3);
        // SpanUtils writes the built spans straight into the content TextView, so setContent is
        // not called here. The shader's start and end colours are both c_2053A3, so the text is
        // one flat colour. Its width is 256 dp converted to pixels, for example 768 px at density
        // 3, and REPEAT tiles it past that width.
        SpanUtils.with(globalDialog.getContent())
                .append(content)
                .append(mServiceAddress)
                .setShader(new LinearGradient(0, 0, 64* 4 * topActivity.getResources().getDisplayMetrics().density, 0, color, color, Shader.TileMode.REPEAT))
                .create();
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_copy_email));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                // Copies the same local address string that was appended to the dialog text.
                ClipboardUtils.copyText(mServiceAddress);
                showToast(StringUtils.getString(R.string.str_copied));
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }
}
