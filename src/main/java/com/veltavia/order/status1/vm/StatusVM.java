/*
 * Drives an order-status screen that pages the user's orders, then adds at most one advert, then
 * pages recommended goods. It also handles the per-order actions (pay, review, repurchase, confirm
 * receipt, return, refund) and adding a recommended item to the cart. Each paged request keeps
 * only its newest page in one of three observable cache maps, keyed by page number. It then fires
 * the matching SingleLiveEvent with that page number so the view can read and append those items.
 * Two boolean flags choose which stage requestOrderData runs, and each stage updates them and
 * calls requestOrderData again to move to the next stage. Network work goes through StatusModel
 * with ResponseObserver callbacks whose subscriptions are handed to addSubscribe, and the
 * per-order network actions show a loading dialog in onSubscribe and dismiss it on success or
 * failure.
 */
package com.veltavia.order.status1.vm;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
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
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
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
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.order.R;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.enums.PaymentTypeEnum;
import com.veltavia.order.status1.adapter.OrderStateEmptyEntity;
import com.veltavia.order.status1.model.StatusModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.events.NotifyRefreshOrderStatusEvent;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.orderservice.params.ReviewsParams;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StatusVM extends BaseViewModel {
    private StatusModel mModel = new StatusModel();
    /**
     * Set once the order list returns a short or empty page, after which requestOrderData skips
     * the order stage; nothing in this class sets it back to false.
     */
    public boolean mNoMoreDataOrderList;
    /**
     * Set when the advert request finishes, on success or failure alike, so the advert is asked
     * for at most once and later calls go straight to recommendations.
     */
    public boolean mNoDataAdvert;

    public ObservableField<String> mOrderType = new ObservableField<>();
    /**
     * Last order page that came back non-empty; starting at 0 makes the first request ask for page
     * 1.
     */
    public ObservableInt mOrderListPageNum = new ObservableInt(0);
    /**
     * Last recommendation page that came back non-empty, with the same start-at-0 rule as the
     * order page counter.
     */
    public ObservableInt mRecommendPageNum = new ObservableInt(0);
    // key: page number, value: items of that page
    public ObservableMap<Integer, List<Object>> mCacheOrderListMap = new ObservableArrayMap<>();
    /**
     * Holds at most one advert, always stored under key 1.
     */
    public ObservableMap<Integer, List<Object>> mCacheAdvertMap = new ObservableArrayMap<>();
    public ObservableMap<Integer, List<Object>> mCacheRecommendMap = new ObservableArrayMap<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Each event carries the page number (1 for the advert) whose entry in the matching cache map
     * has just been filled, so observers know which list to read.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> mNotifyOrderListEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> mNotifyAdvertEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> mNotifyRecommendEvent = new SingleLiveEvent<>();
    }

    // Loads orders first, then one advert, then recommended goods
    public void requestOrderData() {
        // For example, a fresh screen runs requestOrderList; after a short order page it runs
        // requestAdvert once, and every later call runs requestRecommendList.
        if (mNoMoreDataOrderList) {
            if (mNoDataAdvert) {
                requestRecommendList();
            } else {
                requestAdvert();
            }
        } else {
            requestOrderList();
        }
    }

    private void requestOrderList() {
        // The page asked for is one past the last non-empty page: after page 2 has loaded this
        // asks for 3, and if page 3 comes back empty the counter stays at 2.
        final int pageNum = mOrderListPageNum.get() + 1;
        String type = mOrderType.get();
        mModel.requestOrderList(pageNum, type, new ResponseObserver<PageList<ResponseOrderInfoEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseOrderInfoEntity> data) {
                // Clearing first leaves only the page being delivered in the map, so the observer
                // of mNotifyOrderListEvent reads just the new items rather than everything loaded
                // so far.
                mCacheOrderListMap.clear();
                int dataSize = 0;
                if (CollectionUtils.isNotEmpty(data.list)) {
                    mOrderListPageNum.set(pageNum);
                    List<Object> pageItems = CollectionUtils.newArrayListNotNull();
                    pageItems.addAll(data.list);
                    mCacheOrderListMap.put(pageNum, pageItems);
                    dataSize = CollectionUtils.size(data.list);
                }
                // An empty first page gets a single placeholder entity so the list has an
                // empty-state row; an empty later page adds no entry but still fires the event.
                if (pageNum == 1 && CollectionUtils.isEmpty(data.list)) {
                    mCacheOrderListMap.put(pageNum, CollectionUtils.newArrayListNotNull(new OrderStateEmptyEntity()));
                }
                mUc.mNotifyOrderListEvent.setValue(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                // A page of fewer than 20 items ends the order list. With 20 items paging stays
                // open and refresh or load-more reports success. With 7 items the flag is set and
                // the chain moves straight to the advert stage, whose follow-up recommendation
                // request reports the refresh and load-more status instead.
                if (dataSize < 20) {
                    mNoMoreDataOrderList = true;
                    requestOrderData();
                } else {
                    if (pageNum == 1) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                // A failed first page shows the error page, while a failed later page only ends
                // load-more as failed and keeps the orders already shown. The counter and flags
                // are left as they were, so the next call asks for the same page again.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    private void requestAdvert() {
        mModel.requestAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> data) {
                mCacheAdvertMap.clear();
                // Only the first advert of the response is kept; an empty or null list fires no
                // advert event.
                if (CollectionUtils.isNotEmpty(data)) {
                    List<Object> advertItems = CollectionUtils.newArrayList(data.get(0));
                    mCacheAdvertMap.put(1, advertItems);
                    mUc.mNotifyAdvertEvent.setValue(1);
                }
                // Both flags are set so the recursive call that follows starts
                // requestRecommendList, which means an advert error never blocks the
                // recommendations.
                mNoMoreDataOrderList = true;
                mNoDataAdvert = true;
                requestOrderData();
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                mNoMoreDataOrderList = true;
                mNoDataAdvert = true;
                requestOrderData();
            }
        });
    }

    private void requestRecommendList() {
        // Same paging rule as the order list: ask for one past the last non-empty page and advance
        // only when items arrive.
        final int pageNum = mRecommendPageNum.get() + 1;
        mModel.requestRecommendList(pageNum, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> data) {
                mCacheRecommendMap.clear();
                int dataSize = 0;
                if (CollectionUtils.isNotEmpty(data.list)) {
                    mRecommendPageNum.set(pageNum);
                    List<Object> pageItems = CollectionUtils.newArrayListNotNull();
                    pageItems.addAll(data.list);
                    mCacheRecommendMap.put(pageNum, pageItems);
                    dataSize = CollectionUtils.size(data.list);
                    // The event fires only for a non-empty page, so an empty page adds nothing to
                    // the view.
                    mUc.mNotifyRecommendEvent.setValue(pageNum);
                }
                // Both the refresh and load-more events are set because this stage can be reached
                // from a pull-to-refresh chain or from a load-more; a page under 20 items also
                // signals that no more data exists.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                if (dataSize < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                // A failure reports both refresh and load-more as failed; the page counter is
                // unchanged, so the next load-more retries the same page.
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    public void requestPayNow(ResponseOrderInfoEntity orderInfoEntity) {
        String orderId = orderInfoEntity.id;
        // The order detail is fetched again instead of using the list entry, so payment starts
        // only if the server still reports the order as unpaid.
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity data) {
                dismissDialog();
                if (null != data) {
                    String orderStatus = data.orderStatus;
                    // The status is compared ignoring case. Any other status, or a payment method
                    // equal to none of the three enum values, ends here with only the dialog
                    // dismissed.
                    if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_UNPAID.VALUE, orderStatus)) {
                        if (TextUtils.equals(data.paymentMethod, PaymentTypeEnum.PAYPAL.VALUE)) {
                            requestOrderPaypal(data);
                        } else if (TextUtils.equals(data.paymentMethod, PaymentTypeEnum.STRIPE.VALUE)) {
                            requestOrderStripe(data);
                        } else if (TextUtils.equals(data.paymentMethod, PaymentTypeEnum.ZIP.VALUE)) {
                            requestOrderZip(data);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    private void requestOrderPaypal(ResponseOrderInfoEntity orderInfoEntity) {
        // The amtCent value is sent as both cart amounts, with "0" shipping and tax and an empty
        // shipping string. originOrderId identifies the order on this call, while the order id is
        // what goes to the payment screen.
        final String cartPay = orderInfoEntity.amtCent;
        String cartPayFinal = orderInfoEntity.amtCent;
        String shippingPay = "0";
        String tax = "0";
        String currency = orderInfoEntity.currency;
        String shiping = "";
        String originOrderId = orderInfoEntity.originOrderId;
        mModel.requestOrderPaypal(cartPay, cartPayFinal, shippingPay, tax, currency, shiping, originOrderId, new ResponseObserver<ResponseOrderPayEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity data) {
                dismissDialog();
                // On a non-null response, the returned linkHref is opened in the web payment
                // screen under the string-resource title, tagged with ORDER_STATUS as the page it
                // was started from.
                if (data != null) {
                    ZipPaymentParams params = new ZipPaymentParams();
                    params.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                    params.mOrderId = orderInfoEntity.id;
                    params.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    params.mPayUrl = data.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(params);
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    private void requestOrderStripe(ResponseOrderInfoEntity orderInfoEntity) {
        // Fetches the order detail a second time; the whole response, serialized to JSON with
        // fastjson, is what the card payment screen receives along with the order id.
        mModel.requestOrderDetail(orderInfoEntity.id, new ResponseObserver<ResponseOrderInfoEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity data) {
                dismissDialog();
                StripePaymentParams stripeParams = new StripePaymentParams();
                stripeParams.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                stripeParams.mOrderId = orderInfoEntity.id;
                stripeParams.mOrderDetailJsonStr = JSONObject.toJSONString(data);
                PaymentServiceProvider.INSTANCE.startCreditPayment(stripeParams);
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    private void requestOrderZip(ResponseOrderInfoEntity orderInfoEntity) {
        // The Zip request is keyed by originOrderId, while the payment screen opened from the
        // returned linkHref gets the order id.
        String originOrderId = orderInfoEntity.originOrderId;
        mModel.requestOrderZip(originOrderId, new ResponseObserver<ResponseOrderPayEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity data) {
                dismissDialog();
                if (data != null) {
                    ZipPaymentParams params = new ZipPaymentParams();
                    params.mPaymentPage = PaymentRouterEnums.ORDER_STATUS.VALUE;
                    params.mOrderId = orderInfoEntity.id;
                    params.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    params.mPayUrl = data.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(params);
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    public void orderReviews(ResponseOrderInfoEntity orderInfoEntity) {
        ReviewsParams reviewsParams = new ReviewsParams();
        // No request is made here: the whole order, serialized to a JSON string, is passed to the
        // review screen.
        reviewsParams.mOrderDetailJsonStr = JSON.toJSONString(orderInfoEntity);
        OrderServiceProvider.INSTANCE.startReview(reviewsParams);
    }

    public void orderRepurchase(final ResponseOrderInfoEntity orderInfoEntity) {
        List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        // Items come from yfnOrderItem, or, when that is null or empty, are parsed from the
        // orderItems JSON string. If neither yields a list, the method returns without sending
        // anything.
        List<OrderGoodsItemsEntity> goodsItemsEntityList = orderInfoEntity.yfnOrderItem;
        if (CollectionUtils.isEmpty(goodsItemsEntityList)) {
            goodsItemsEntityList = JSONArray.parseArray(orderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        if (goodsItemsEntityList == null) {
            return;
        }
        for (int i = 0; i < goodsItemsEntityList.size(); i++) {
            OrderGoodsItemsEntity orderGoodsItemsEntity = goodsItemsEntityList.get(i);
            RequestGoodsToCartEntity item = new RequestGoodsToCartEntity();
            // quantityOrdered must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException otherwise, before any request is sent.
            item.quantity = Integer.parseInt(orderGoodsItemsEntity.quantityOrdered);
            item.spuId = orderGoodsItemsEntity.yfnSpuId;
            item.skuId = orderGoodsItemsEntity.yfnSkuId;
            goodsToCartParamsList.add(item);
        }
        // The list captured here is the one sent to the server, and the success callback turns
        // each of its entries into a tracking item with the same spu, sku and quantity.
        final List<RequestGoodsToCartEntity> finalGoodsToCartParamsList = goodsToCartParamsList;
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                // Tells other subscribers on the bus that the cart contents changed.
                RxBus.getDefault().post(new CartUpdateEvent());

                List<AddBagLogModel.SpuItem> list = new ArrayList<>();
                for (int time = 0; time < finalGoodsToCartParamsList.size(); time++) {
                    RequestGoodsToCartEntity item = finalGoodsToCartParamsList.get(time);
                    list.add(new AddBagLogModel.SpuItem(item.spuId, item.skuId, item.quantity));
                }
                // The repurchase log uses the cart trace type and passes originOrderId as its page
                // parameter; page names are added in addBagLogModel.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(list)
                        .build(AddBagLogModel.TRACE_TYPE_CART)
                        .setPageParam(orderInfoEntity.originOrderId));
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    public void orderReceived(ResponseOrderInfoEntity orderInfoEntity) {
        String orderId = orderInfoEntity.id;
        mModel.requestConfirmReceive(orderId, new ResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                // Success only broadcasts NotifyRefreshOrderStatusEvent; the cache maps here are
                // not changed, so the list updates only when a subscriber reloads it.
                RxBus.getDefault().post(new NotifyRefreshOrderStatusEvent());
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    public void orderReturn() {
        String emailStr = "support@shop.example";
        // The dialog is attached to the current top activity from ActivityUtils rather than to a
        // passed-in context.
        Activity activity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(activity);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        // The email string is formatted into the HTML string resource. The right button dismisses
        // the dialog, copies that same string to the clipboard and shows a toast, while the left
        // button only dismisses.
        globalDialog.setContent(Html.fromHtml(StringUtils.format(StringUtils.getString(R.string.str_order_return_dialog_content), emailStr)));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_order_refund_dialog_pass));
        globalDialog.getButtonRight().setTextColor(ColorUtils.getColor(R.color.c_4D7FFF));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                ClipboardUtils.copyText(emailStr);
                showToast(StringUtils.getString(R.string.str_copied_clipboard));
            }
        });
        globalDialog.show();
    }

    public void orderRefund(ResponseOrderInfoEntity orderInfoEntity) {
        if (null != orderInfoEntity) {
            String orderStatus = orderInfoEntity.orderStatus;
            // A processing order opens the refund screen with the order as JSON, and a shipped
            // order gets a dialog whose right button opens contact-us; a null order or any other
            // status does nothing.
            if (StringUtils.equalsIgnoreCase(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus)) {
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
                    public void onClickBtn() {

                    }

                    @Override
                    public void onClickLeftBtn() {
                        globalDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        globalDialog.dismiss();
                        MineServiceProvider.INSTANCE.startContactUs();
                    }
                });
                globalDialog.show();
            }
        }
    }

    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity != null) {
            // When specStatus is true a spec dialog is given the SKU data and a listener, and a
            // selection is passed on only with a non-null SKU and a quantity above zero.
            if (responseGoodsEntity.specStatus) {
                SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
                dialog.setSkuData(responseGoodsEntity);
                dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku selectedSku, int quantity) {
                        if (selectedSku != null && quantity > 0) {
                            addBag(responseGoodsEntity, selectedSku, quantity);
                        }
                    }
                });
            } else {
                // Without a spec choice at least one SKU is needed; a null or empty skus list
                // leaves the method with no effect.
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    if (responseGoodsEntity.customizeType == 2) {
                        Activity currentActivity = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        // When customizeType equals 2, the customized page is opened with a URL
                        // built from ServerApi.mHostH5Custom plus the first SKU id and spuId. For
                        // example, SKU "a1" and spu "p9" give the host followed by
                        // "?sku=a1&spu=p9".
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } else {
                        // Otherwise the first SKU is added to the cart directly with quantity 1,
                        // and its displayCostPrice is copied into the Sku's display sale price.
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                        addBag(responseGoodsEntity, sku, 1);
                    }
                }
            }
        }
    }

    /**
     * Sends a single-entry add-to-cart request, taking the spu id from responseGoodsEntity.id and
     * the sku id from the chosen Sku.
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity) {
        List<RequestGoodsToCartEntity> list = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        list.add(goodsToCartParams);
        mModel.requestAddToCart(list, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // For tracking, the category is backCat.path, or an empty string when backCat is
                // null. The price is looked up by SKU id, and the quantity is sent as a string
                // with the current locale's currency name.
                String category = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                String price = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(category, responseGoodsEntity.productCode, sku.getId(),
                        String.valueOf(goodsToCartParams.quantity), price, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {   // show tip
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }
                RxBus.getDefault().post(new CartUpdateEvent());
                // The log records one item under the cart trace type; unlike repurchase it sets no
                // page parameter.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel addBagLogModel) {
        // Every add-to-cart log from this screen is tagged with ORDER as the current page and MINE
        // as the last page before it is sent. Its response and errors are not acted on; only the
        // subscription is registered.
        addBagLogModel.setCurrentPageName(AddBagLogModel.PageNameConstants.ORDER)
                .setLastPageName(AddBagLogModel.PageNameConstants.MINE)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errMsg) {

                    }
                });
    }
}
