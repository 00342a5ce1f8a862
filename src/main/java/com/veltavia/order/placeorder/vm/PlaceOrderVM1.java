/*
 * Runs the checkout screen. It prices the order on the server from the current address, items,
 * coupon, wallet amount, shipping choice and payment choice, and after each priced response it
 * brings those choices back into line. It then creates the order and hands it to the chosen
 * payment channel. Almost every request is built by getRequestOrderCalculateEntity from shared
 * mutable fields, so any change to those fields has to be followed by requestOrderData before the
 * shown amounts are current again. RxBus events from the address, coupon, SMS and payment screens
 * feed back in and restart the matching step. The pay path runs onClickConfirmPayment, an optional
 * SMS check, confirmPayment, requestCreateOrder and toPay, and finishes in paySuccess or
 * payFailed, which both close the screen.
 */
package com.veltavia.order.placeorder.vm;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.http.entitynew.CalculationAmountEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.CreateOrderEntity;
import com.veltavia.coreres.http.entitynew.CurrencyAmtDetailEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderAmountEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCreateEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.http.entitynew.SupportPaymentEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.StatusParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.mineservice.events.UseCouponEvent;
import com.veltavia.mineservice.params.AddressUpdateParams;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;
import com.veltavia.order.R;
import com.veltavia.order.coupons.model.AvailableUseModel;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.enums.PaymentChannelEnum;
import com.veltavia.order.placeorder.entity.RequestOrderCalculateEntity;
import com.veltavia.order.placeorder.entity.RequestOrderCreateParams;
import com.veltavia.order.placeorder.entity.ResponsePlaceOrderEntity;
import com.veltavia.order.placeorder.model.PlaceOrderModel1;
import com.veltavia.order.placeorder.sms.PaymentSmsActivity;
import com.veltavia.order.placeorder.sms.PaymentSmsEvent;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.CouponsUseParams;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.veltavia.orderservice.params.VipUpgradeParams;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.KlarnaPaymentParams;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.PaypalPaymentParams;
import com.veltavia.payservice.params.PayssionPaymentParams;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the checkout state between network calls. Results from other screens reach it only through
 * the subscribers added in registerRxBus, so address, coupon, SMS and payment results have no
 * effect unless those subscribers are registered.
 */
public class PlaceOrderVM1 extends BaseViewModel {

    /**
     * Single gateway for every network call made here. Each call passes a ResponseObserver whose
     * onSubscribe hands its Disposable to addSubscribe, which ties the request to this view
     * model's subscriptions.
     */
    private final PlaceOrderModel1 mModel = new PlaceOrderModel1();

    /**
     * 外部参数
     */
    public ObservableParcelable<PlaceOrderParams> mPlaceOrderParams = new ObservableParcelable<>();
    /**
     * 未读消息数
     */
    public ObservableField<String> mUnreadCount = new ObservableField<>("");
    /**
     * coupons count
     */
    public ObservableField<Integer> mCouponsCount = new ObservableField<>(0);
    /**
     * remark
     */
    public ObservableField<String> mRemark = new ObservableField<>();
    /**
     * coupon code
     */
    public ObservableField<String> mCouponCode = new ObservableField<>();
    /**
     * coupon tip
     */
    public ObservableField<String> mCouponTipInfo = new ObservableField<>();

    // shipping method
    public List<ResponseShippingMethodEntity> mShippingMethodEntities = new ArrayList<>();

    // payment method
    public List<SupportPaymentEntity> mSupportPaymentEntities = new ArrayList<>();

    // order create entity
    public ResponseOrderCreateEntity mOrderCreateEntity = null;

    /**
     * Coupon currently applied to the priced order, where null means no coupon. It is set only
     * when the server answers with status true. It is cleared when the address changes or the user
     * removes the coupon, and in both cases the order is priced again.
     */
    public CouponsData mCouponsData = null;

    /**
     * Address the order ships to. It is set by the address event or, while still null, from a
     * priced response. requestCreateOrder and onClickConfirmPayment send the user to pick an
     * address while it is null.
     */
    public ShippingAddressEntity mShippingAddressEntity = null;

    /**
     * Last priced result, from requestOrderData or from confirmPayment when the amounts moved. Its
     * useCurrencyAmtDetail.walletAmount becomes useWalletAmt in the next request. Its amtDetail is
     * the baseline that confirmPayment compares against before an order is created.
     */
    public ResponseOrderAmountEntity mOrderAmountEntity = null;

    /**
     * Expand state of the collapsible section. It starts false and is flipped by
     * onClickExpendCollapse.
     */
    public ObservableBoolean mIsCollapse = new ObservableBoolean(false);

    /**
     * Chosen shipping method. Across repricing it is kept by matching names, and otherwise it is
     * taken from the entry the server flags as selected. requestCreateOrder sends nothing while it
     * is null.
     */
    public ResponseShippingMethodEntity mSelectedShippingMethodEntity = null;

    /**
     * Chosen payment entry. After every priced response it is rebuilt from
     * useCurrencyAmtDetail.currentUsePayment, so it follows the server's answer. toPay reads its
     * payChannel to pick the payment route, and paySuccess reads it to choose the COD texts.
     */
    public SupportPaymentEntity mSelectedPaymentMethod = null;

    /**
     * Phone of the shipping address. It is captured in onClickConfirmPayment just before the
     * payment-method check and sent with the create-order request.
     */
    private String mMobileNumber = "";

    /**
     * Raw answer of the payment-method check, sent with the create-order request. It is not
     * updated when the zero-total branch of onClickConfirmPayment skips the check, so in that case
     * it keeps whatever value it held before.
     */
    private String mVerificationStatus = "";

    /**
     * One-shot events the page observes. Calling one fires its observers once with no payload.
     */
    public static class UIChangeObservable {
        /**
         * 刷新ui
         */
        public SingleLiveEvent<Void> mRefreshUI = new SingleLiveEvent<>();

        /**
         * Fired when the item list in mPlaceOrderParams has been rebuilt or repriced. This lets
         * the list redraw on its own, apart from the full refresh done through mRefreshUI.
         */
        public SingleLiveEvent<Void> mRefreshOrderList = new SingleLiveEvent<>();
    }

    /**
     * ui变化通知
     */
    public PlaceOrderVM1.UIChangeObservable mUc = new PlaceOrderVM1.UIChangeObservable();

    /**
     * 修改地址
     */
    private RxBusSubscriber<PlaceOrderChooseShippingAddressEvent> mPlaceOrderChooseShippingAddressSubscriber;

    /**
     * 支付结果
     */
    private RxBusSubscriber<PaymentResultEvent> mPaymentResultSubscriber;

    /**
     * 使用coupon
     */
    private RxBusSubscriber<UseCouponEvent> mUseCouponSubscriber;

    /**
     * payment method sms event
     */
    private RxBusSubscriber<PaymentSmsEvent> mPaymentSmsEventSubscriber;

    /**
     * Subscribes four RxBus listeners and adds each one to RxSubscriptions so that removeRxBus can
     * drop it. Every handler only reads or resets this view model's state and then restarts
     * pricing, the pay path or a payment status check.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mPlaceOrderChooseShippingAddressSubscriber = new RxBusSubscriber<PlaceOrderChooseShippingAddressEvent>() {
            @Override
            protected void onEvent(PlaceOrderChooseShippingAddressEvent event) {
                // The address arrives as JSON. When parsing yields null the event is ignored and
                // nothing is reset.
                ShippingAddressEntity shippingAddressEntity = JSONObject.parseObject(event.mShippingAddressJson, ShippingAddressEntity.class);
                if (shippingAddressEntity == null) {
                    return;
                }
                // Writes the new address back into the parameters as JSON and sets the object
                // again, so observers of mPlaceOrderParams are notified of the change.
                PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();
                placeOrderParams.mShippingAddressJsonStr = JSON.toJSONString(shippingAddressEntity);
                mPlaceOrderParams.set(placeOrderParams);

                // coupon reset
                mCouponsData = null;

                // A new address can change which coupons, shipping methods and payments apply. The
                // coupon, its code and tip, both selections and both lists are therefore all
                // cleared before pricing, so the next request carries no choice made for the old
                // address.
                mShippingAddressEntity = shippingAddressEntity;
                mCouponCode.set("");
                mCouponTipInfo.set("");

                mSelectedShippingMethodEntity = null;
                mSelectedPaymentMethod = null;
                mShippingMethodEntities.clear();
                mSupportPaymentEntities.clear();

                // Restarts the whole chain with a loading dialog: it asks for a coupon to
                // auto-apply for the new address and then prices the order.
                requestAutoUseCoupons(true);
            }
        };
        RxSubscriptions.add(mPlaceOrderChooseShippingAddressSubscriber);
        RxBus.getDefault().<PlaceOrderChooseShippingAddressEvent>toObservable(PlaceOrderChooseShippingAddressEvent.class).subscribe(mPlaceOrderChooseShippingAddressSubscriber);
        // payment
        mPaymentResultSubscriber = new RxBusSubscriber<PaymentResultEvent>() {
            @Override
            protected void onEvent(PaymentResultEvent event) {
                // Handles only results tagged with the place-order page. Every payment starter in
                // this class sets mPaymentPage to that value, so payments started from other pages
                // do not trigger a status query here.
                if (StringUtils.equals(event.mPaymentPage, PaymentRouterEnums.PLACE_ORDER.VALUE)) {
                    queryPaymentStatus();
                }
            }
        };
        RxSubscriptions.add(mPaymentResultSubscriber);
        RxBus.getDefault().<PaymentResultEvent>toObservable(PaymentResultEvent.class).subscribe(mPaymentResultSubscriber);
        // use coupon result
        mUseCouponSubscriber = new RxBusSubscriber<UseCouponEvent>() {
            @Override
            protected void onEvent(UseCouponEvent event) {
                if (event == null || StringUtils.isEmpty(event.couponJsonStr)) {
                    return;
                }

                // The picked coupon arrives as JSON and is applied again by its code only. The
                // server therefore checks it against the current order before mCouponsData
                // changes.
                CouponsData couponsData = JSONObject.parseObject(event.couponJsonStr, CouponsData.class);
                if (couponsData != null) {
                    requestUseCoupons(couponsData.code);
                }
            }
        };
        RxSubscriptions.add(mUseCouponSubscriber);
        RxBus.getDefault().<UseCouponEvent>toObservable(UseCouponEvent.class).subscribe(mUseCouponSubscriber);
        // payment method sms result
        mPaymentSmsEventSubscriber = new RxBusSubscriber<PaymentSmsEvent>() {
            @Override
            protected void onEvent(PaymentSmsEvent event) {
                // Any SMS event restarts the pay path after the check. confirmPayment prices the
                // order again first, so the order is created only if the amounts still match what
                // the user saw.
                confirmPayment();
            }
        };
        RxSubscriptions.add(mPaymentSmsEventSubscriber);
        RxBus.getDefault().<PaymentSmsEvent>toObservable(PaymentSmsEvent.class).subscribe(mPaymentSmsEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Drops the same four subscribers added in registerRxBus. The two methods must stay
        // paired, or the handlers keep firing into a page that has gone.
        RxSubscriptions.remove(mPlaceOrderChooseShippingAddressSubscriber);
        RxSubscriptions.remove(mPaymentResultSubscriber);
        RxSubscriptions.remove(mUseCouponSubscriber);
        RxSubscriptions.remove(mPaymentSmsEventSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // get unreadCount
        EChatManager1.getUnreadCount(new Consumer<Integer>() {
            @Override
            public void accept(Integer unreadCount) throws Throwable {
                // A null or zero count clears the badge, and counts above 99 are capped. For
                // example 150 shows "99+", 7 shows "7" and 0 shows "".
                if (unreadCount != null && unreadCount > 0) {
                    if (unreadCount > 99) {
                        mUnreadCount.set("99+");
                    } else {
                        mUnreadCount.set("" + unreadCount);
                    }
                } else {
                    mUnreadCount.set("");
                }
            }
        });
    }

    /**
     * 重置请求参数
     *
     * @return
     */
    private RequestOrderCalculateEntity getRequestOrderCalculateEntity() {
        // Builds a new pricing request from the fields as they are at call time. It is shared by
        // auto-coupon, pricing, manual coupon and confirmation requests, so a field changed before
        // one of those calls is what the server prices. It needs mPlaceOrderParams set with a
        // non-null sku list.
        PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();

        RequestOrderCalculateEntity calculateEntity = new RequestOrderCalculateEntity();
        calculateEntity.orderFrom = placeOrderParams.orderFrom;
        /**
         * coupon code
         */
        String couponCode = mCouponCode.get();
        // An empty or null code leaves the field unset rather than sending an empty string.
        if (!StringUtils.isEmpty(couponCode)) {
            calculateEntity.code = couponCode;
        }

        /**
         * wallet amount
         */
        if (mOrderAmountEntity != null && mOrderAmountEntity.useCurrencyAmtDetail != null) {
            // Reuses the wallet amount the server applied last time, so a plain repricing keeps
            // the same wallet spend. requestOrderData can override it afterwards when
            // isApplyWalletAmount is true.
            calculateEntity.useWalletAmt = mOrderAmountEntity.useCurrencyAmtDetail.walletAmount;
        } else {
            // With no earlier priced result, or no wallet detail in it, no wallet amount is sent.
            calculateEntity.useWalletAmt = null;
        }

        /**
         * coupon
         */
        if (mCouponsData != null) {
            calculateEntity.couponId = mCouponsData.couponId;
            calculateEntity.couponSpuIds = mCouponsData.suitSpu;
            calculateEntity.couponAmount = mCouponsData.percentAmount;
            // Only the value 1 counts as free shipping. Any other value, such as 0 or 2, sends
            // false, and so does having no coupon at all.
            calculateEntity.couponFreeShipping = mCouponsData.freeShipping == 1;
            calculateEntity.couponType = mCouponsData.type;
        } else {
            calculateEntity.couponFreeShipping = false;
        }
        /**
         * payment method
         */
        if (mSelectedPaymentMethod != null) {
            // Sent only when a payment entry is chosen. After an address change both this and the
            // shipping method are null, so both fields are left out of the request.
            calculateEntity.paymentMethod = mSelectedPaymentMethod.paymentMethod;
        }
        /**
         * shipping method
         */
        if (mSelectedShippingMethodEntity != null) {
            // The method is identified by name, and the fee from the last priced list is sent back
            // with it.
            calculateEntity.shippingMethod = mSelectedShippingMethodEntity.name;
            calculateEntity.shippingFee = mSelectedShippingMethodEntity.fee;
        }
        // Both lists start empty on every call, so they reflect only the current sku list.
        calculateEntity.orderItems = new ArrayList<>();
        calculateEntity.spuIds = new ArrayList<>();
        // sku info
        List<PlaceOrderParams.SkuParams> skuParams = placeOrderParams.mSkuParams;
        // Adds one order item and one spu id for each sku, in list order. Two skus of the same spu
        // add that spu id twice.
        for (int i = 0; i < skuParams.size(); i++) {
            PlaceOrderParams.SkuParams skuParam = skuParams.get(i);

            RequestOrderCalculateEntity.OrderItem orderItem = new RequestOrderCalculateEntity.OrderItem();
            orderItem.goodsType = skuParam.goodsType;
            orderItem.spuId = skuParam.spuId;
            orderItem.skuId = skuParam.id;
            orderItem.quantity = skuParam.quantity;
            orderItem.customizeType = skuParam.customizeType;
            orderItem.customizeId = skuParam.customizeId;
            orderItem.pitchOnNewcomerGoods = skuParam.pitchOnNewcomerGoods;
            orderItem.vipQuantity = skuParam.vipQuantity;

            // customer service
            String customerServersJsonStr = skuParam.customerServersJsonStr;
            // Customization is stored on the sku as a JSON string. It is parsed back here and
            // attached only when it holds at least one entry.
            if (!StringUtils.isEmpty(customerServersJsonStr)) {
                List<RequestOrderCalculateEntity.CustomizeInfo> customizeInfoList = JSONArray.parseArray(customerServersJsonStr, RequestOrderCalculateEntity.CustomizeInfo.class);
                if (CollectionUtils.isNotEmpty(customizeInfoList)) {
                    orderItem.customizeInfo = customizeInfoList;
                }
            }

            // greeting card
            String greetingCardItemsJsonStr = skuParam.greetingCardItemsJsonStr;
            // Greeting-card items become accessory items nested under their parent sku. Their
            // quantity is stored as a string and parsed to int, and their customizeParams go
            // through a JSON round trip to become CustomizeInfo objects.
            if (!StringUtils.isEmpty(greetingCardItemsJsonStr)) {
                List<ShopCartItemsEntity> shopCartItemsEntities = JSONArray.parseArray(greetingCardItemsJsonStr, ShopCartItemsEntity.class);
                orderItem.accessoriesOrderItems = new ArrayList<>();
                CollectionUtils.forAllDo(shopCartItemsEntities, new CollectionUtils.Closure<ShopCartItemsEntity>() {
                    @Override
                    public void execute(int i, ShopCartItemsEntity shopCartItemsEntity) {
                        RequestOrderCalculateEntity.AccessoriesOrderItems accessoriesOrderItems = new RequestOrderCalculateEntity.AccessoriesOrderItems();
                        accessoriesOrderItems.spuId = shopCartItemsEntity.spuId;
                        accessoriesOrderItems.skuId = shopCartItemsEntity.skuId;
                        accessoriesOrderItems.quantity = Integer.parseInt(shopCartItemsEntity.quantity);
                        accessoriesOrderItems.goodsType = shopCartItemsEntity.goodsType;
                        accessoriesOrderItems.customizeType = shopCartItemsEntity.customizeType;
                        accessoriesOrderItems.customizeId = shopCartItemsEntity.customizeId;
                        accessoriesOrderItems.customizeInfo = JSONArray.parseArray(JSON.toJSONString(shopCartItemsEntity.customizeParams), RequestOrderCalculateEntity.CustomizeInfo.class);
                        orderItem.accessoriesOrderItems.add(accessoriesOrderItems);
                    }
                });
            }

            calculateEntity.orderItems.add(orderItem);
            calculateEntity.spuIds.add(skuParam.spuId);
        }
        // Remarks are read from the bound field at call time.
        calculateEntity.remarks = mRemark.get();
        return calculateEntity;
    }

    /**
     * 查询price 1. list 2. 折旧
     */
    public void refreshOrderListAmt() {
        // Collects each sku's salePriceAmt in order and joins them with commas. For example "1999"
        // and "2500" become "1999,2500". The server answers with one converted amount for each
        // entry.
        List<String> amt = new ArrayList<>();
        PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();
        // sku info
        List<PlaceOrderParams.SkuParams> skuParams = placeOrderParams.mSkuParams;
        for (int i = 0; i < skuParams.size(); i++) {
            amt.add(skuParams.get(i).salePriceAmt);
        }
        String price = String.join(",", amt);
        mModel.refreshOrderListAmt(price, new ResponseObserver<List<CalculationAmountEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The dialog opened here is closed by requestOrderData's callbacks on success, or
                // by onFailed below.
                showDialog(false);
            }

            @Override
            public void onSuccess(List<CalculationAmountEntity> calculationAmountEntities) {
                // 2. get amount after depreciation
                requestOrderData(true, false, 0L);

                // requestOrderData is started first and runs asynchronously. Meanwhile each
                // returned amount is written by index onto the sku list captured when this request
                // was sent, so the i-th result is taken to belong to the i-th sku. The list shows
                // these converted prices until the full priced response replaces the list.
                if (CollectionUtils.isNotEmpty(calculationAmountEntities)) {
                    for (int i = 0; i < calculationAmountEntities.size(); i++) {
                        CalculationAmountEntity calculationAmountEntity = calculationAmountEntities.get(i);
                        skuParams.get(i).salePrice = calculationAmountEntity.displayResultAmount;
                    }

                    mPlaceOrderParams.set(placeOrderParams);
                    mUc.mRefreshOrderList.call();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                // A failure puts the page into its error state.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * 自动使用coupon
     */
    public void requestAutoUseCoupons(boolean isRefresh) {
        // Sends the current order to the server and asks for a coupon that can be applied to it
        // automatically.
        RequestOrderCalculateEntity orderCalculateEntity = getRequestOrderCalculateEntity();
        mModel.requestAutoUseCoupons(orderCalculateEntity, new ResponseObserver<CouponsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                if (isRefresh) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(CouponsData bean) {
                // Only a result with status true is applied. Its display amount goes through
                // PubUtils.addCurrency and is formatted into the tip text. In both cases the order
                // is priced next, with or without a coupon.
                if (bean.status) {
                    mCouponCode.set(bean.code);
                    mCouponsData = bean;
                    String useCoupon = StringUtils.getString(R.string.str_placeorder_use_coupon);
                    String placeholdMatherAmount = PubUtils.addCurrency(bean.displayPercentAmount);
                    mCouponTipInfo.set(StringUtils.format(useCoupon, placeholdMatherAmount));
                }
                // get amount via first time
                requestOrderData(isRefresh, false, 0L);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are routed to onFailed, so a thrown error and a server failure both clear
                // the code and still go on to price the order.
                onFailed(0, e.getMessage());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mCouponCode.set("");

                // get amount via first time
                requestOrderData(isRefresh, false, 0L);
            }
        });
    }

    /**
     * 获取订单明细数据
     *
     * @param isRefresh
     * @param isApplyWalletAmount
     * @param inputWalletAmount
     */
    public void requestOrderData(boolean isRefresh, boolean isApplyWalletAmount, Long inputWalletAmount) {
        // When isApplyWalletAmount is true, inputWalletAmount replaces the wallet amount even when
        // it is null. Callers that pass null, such as coupon apply and coupon removal, therefore
        // send no wallet amount. When it is false, the last response's wallet amount is kept. For
        // example the wallet dialog passes 1550, and the request then carries useWalletAmt 1550.
        RequestOrderCalculateEntity orderCalculateEntity = getRequestOrderCalculateEntity();
        if (isApplyWalletAmount) {
            orderCalculateEntity.useWalletAmt = inputWalletAmount;
        }

        mModel.requestOrderData(mShippingAddressEntity, orderCalculateEntity, new ResponseObserver<ResponsePlaceOrderEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                // The loading dialog is shown only for visible refreshes. The success and failure
                // handlers dismiss it either way.
                if (isRefresh) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(ResponsePlaceOrderEntity bean) {
                dismissDialog();

                // A successful repricing closes the wallet dialog that started it. A failure
                // leaves the dialog open so the user can try another amount.
                if (mWalletInputDialog != null && mWalletInputDialog.isShow()) {
                    mWalletInputDialog.dismiss();
                    mWalletInputDialog = null;
                }

                mOrderAmountEntity = bean.mOrderAmountEntity;
                // The server's shop bag becomes the new sku list and replaces what the page
                // started with. Nested data is stored back as JSON strings, which is the form
                // getRequestOrderCalculateEntity parses on the next call.
                if (mOrderAmountEntity != null && CollectionUtils.isNotEmpty(mOrderAmountEntity.shopBag)) {
                    List<ShopCartItemsEntity> shopBagList = mOrderAmountEntity.shopBag;

                    PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();

                    List<PlaceOrderParams.SkuParams> skuParams = new ArrayList<>();
                    for (int i = 0; i < shopBagList.size(); i++) {
                        ShopCartItemsEntity shopBagItem = shopBagList.get(i);

                        PlaceOrderParams.SkuParams skuParam = new PlaceOrderParams.SkuParams();
                        skuParam.quantity = Integer.parseInt(shopBagItem.quantity);
                        skuParam.goodsType = shopBagItem.goodsType;
                        skuParam.skuName = shopBagItem.productName;
                        skuParam.salePrice = shopBagItem.displaySkuPrice;
                        skuParam.salePriceAmt = shopBagItem.skuPrice;
                        skuParam.orgPrice = shopBagItem.displaySkuOrgPrice;
                        skuParam.spuId = shopBagItem.spuId;
                        skuParam.pitchOnNewcomerGoods = shopBagItem.pitchOnNewcomerGoods;
                        // For customizeType 2 with at least one customize path, the first path
                        // becomes the picture. Every other item shows its sku picture.
                        if (shopBagItem.customizeType == 2 && CollectionUtils.isNotEmpty(shopBagItem.customizePath)) {
                            skuParam.skuPic = shopBagItem.customizePath.get(0);
                        } else {
                            skuParam.skuPic = shopBagItem.skuPic;
                        }

                        skuParam.id = shopBagItem.skuId;
                        skuParam.spec = JSON.toJSONString(shopBagItem.simpleSpec);
                        skuParam.customizeType = shopBagItem.customizeType;
                        skuParam.customizeId = shopBagItem.customizeId;
                        skuParam.customerServersJsonStr = JSON.toJSONString(shopBagItem.customizeParams);
                        skuParam.greetingCardItemsJsonStr = JSON.toJSONString(shopBagItem.greetingCardItems);
                        skuParam.vipServiceJsonStr = JSON.toJSONString(shopBagItem.vipService);
                        skuParam.vipQuantity = shopBagItem.vipQuantity;
                        skuParams.add(skuParam);
                    }
                    // If the parameters are unset, the rebuilt list is dropped, but the list
                    // refresh event still fires.
                    if (placeOrderParams != null) {
                        placeOrderParams.mSkuParams = skuParams;
                        mPlaceOrderParams.set(placeOrderParams);
                    }
                    mUc.mRefreshOrderList.call();
                }

                /**
                 * original price & price
                 */
                if (mOrderAmountEntity != null && !StringUtils.isEmpty(mOrderAmountEntity.changePrice)) {
                    // changePrice is a JSON string. A toast shows only when its isChange is true
                    // and its changeText is not empty.
                    JSONObject changePrice = JSONObject.parseObject(mOrderAmountEntity.changePrice);
                    if (changePrice != null && changePrice.getBoolean("isChange") && !StringUtils.isEmpty(changePrice.getString("changeText"))) {
                        showToast(changePrice.getString("changeText"));
                    }
                }

                // Fills the address only while none is set, so an address the user chose is not
                // replaced by one from the response.
                if (mShippingAddressEntity == null) {
                    mShippingAddressEntity = bean.mShippingAddressEntity;
                }

                // shipping method
                mShippingMethodEntities.clear();
                // The shipping list is replaced as a whole with the response's list.
                mShippingMethodEntities.addAll(bean.mShippingMethodEntities);
                // default select feedback
                if (CollectionUtils.isNotEmpty(mShippingMethodEntities)) {
                    // An existing selection is pointed at the new entry with the same name,
                    // ignoring case, so its fee follows the new prices. For example "Express"
                    // matches "EXPRESS". When no name matches, the old entry object stays
                    // selected.
                    if (mSelectedShippingMethodEntity != null) {
                        for (int i = 0; i < mShippingMethodEntities.size(); i++) {
                            ResponseShippingMethodEntity shippingMethodEntity = mShippingMethodEntities.get(i);
                            if (StringUtils.equalsIgnoreCase(mSelectedShippingMethodEntity.name, shippingMethodEntity.name)) {
                                mSelectedShippingMethodEntity = shippingMethodEntity;
                                break;
                            }
                        }
                    } else {
                        // With nothing selected yet, the first entry the server flags as selected
                        // is taken. If none is flagged, the selection stays null.
                        for (int i = 0; i < mShippingMethodEntities.size(); i++) {
                            ResponseShippingMethodEntity shippingMethodEntity = mShippingMethodEntities.get(i);
                            if (shippingMethodEntity.selected) {
                                // defaultSelectData
                                mSelectedShippingMethodEntity = shippingMethodEntity;
                                break;
                            }
                        }
                    }
                }

                // payment method
                ResponseOrderAmountEntity orderAmountEntity = bean.mOrderAmountEntity;
                mSupportPaymentEntities.clear();
                // The payment list is replaced as a whole with the response's supportPayment.
                mSupportPaymentEntities.addAll(orderAmountEntity.supportPayment);
                // payment method select feedback
                mSelectedPaymentMethod = null;
                // The selection is cleared and then matched case-insensitively against
                // currentUsePayment. The loop does not stop at a match, so the last matching entry
                // wins, and when none matches the selection stays null.
                CollectionUtils.forAllDo(mSupportPaymentEntities, new CollectionUtils.Closure<SupportPaymentEntity>() {
                    @Override
                    public void execute(int i, SupportPaymentEntity supportPaymentEntity) {
                        if (StringUtils.equalsIgnoreCase(orderAmountEntity.useCurrencyAmtDetail.currentUsePayment, supportPaymentEntity.paymentMethod)) {
                            mSelectedPaymentMethod = supportPaymentEntity;
                        }
                    }
                });

                // refresh ui
                mUc.mRefreshUI.call();

                // Shows the page content, replacing a loading or error state.
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                // Repricing for the wallet or a coupon keeps the current page on failure. Only the
                // first load and plain refreshes switch to the error state.
                if (!isApplyWalletAmount) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
            }
        });
    }

    /**
     * 使用coupon
     *
     * @param couponCode
     */
    private void requestUseCoupons(String couponCode) {
        // An empty code sends no request, which is why onClickApply can pass the field without
        // checking it.
        if (StringUtils.isEmpty(couponCode)) {
            return;
        }

        // use information as the default settings
        RequestOrderCalculateEntity orderCalculateEntity = getRequestOrderCalculateEntity();
        // The typed code is placed on a full pricing request, which is then copied into
        // RequestCouponsParams through a JSON round trip, so fields carry over by matching names.
        orderCalculateEntity.code = couponCode;

        RequestCouponsParams requestCouponsParams = JSON.parseObject(JSON.toJSONString(orderCalculateEntity), RequestCouponsParams.class);
        mModel.requestUseCoupons(requestCouponsParams, new ResponseObserver<CouponsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(CouponsData bean) {
                // Accepted: the code and coupon are stored, the tip shows the discount, and the
                // order is priced again with the dialog and with no wallet amount sent.
                if (bean.status) {
                    mCouponCode.set(couponCode);
                    mCouponsData = bean;
                    String useCoupon = StringUtils.getString(R.string.str_placeorder_use_coupon);
                    String placeholdMatherAmount = PubUtils.addCurrency(bean.displayPercentAmount);
                    mCouponTipInfo.set(StringUtils.format(useCoupon, placeholdMatherAmount));
                    // set price
                    requestOrderData(true, true, null);
                } else {
                    // Rejected: the typed code is kept so the user can edit it, and the server's
                    // info becomes the tip. mCouponsData keeps whatever coupon was applied before.
                    dismissDialog();
                    mCouponCode.set(couponCode);
                    mCouponTipInfo.set(bean.info);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * query payment status
     */
    private void queryPaymentStatus() {
        // There is nothing to check until toPay has stored a created order.
        if (mOrderCreateEntity == null || mOrderCreateEntity.order == null) {
            return;
        }
        CreateOrderEntity order = mOrderCreateEntity.order;
        mModel.requestOrderDetail(order.id, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity bean) {
                dismissDialog();
                // Unpaid leads to payFailed, and processing, done or shipped leads to paySuccess.
                // Any other status only closes the dialog and leaves the page open.
                if (StringUtils.equals(OrderTypeEnum.TYPE_UNPAID.VALUE, bean.orderStatus)) {// unpaid
                    payFailed(order);
                } else if (StringUtils.equals(OrderTypeEnum.TYPE_PROCESSING.VALUE, bean.orderStatus) ||
                        StringUtils.equals(OrderTypeEnum.TYPE_DONE.VALUE, bean.orderStatus) ||
                        StringUtils.equals(OrderTypeEnum.TYPE_SHIPPED.VALUE, bean.orderStatus)) {// paid
                    paySuccess(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                // A failed detail lookup is treated the same as an unpaid order.
                payFailed(order);
            }
        });
    }

    /**
     * pay success
     */
    private void paySuccess(CreateOrderEntity order) {
        // Shows the VIP upgrade dialog first. Tracking then records the payment, the first payment
        // when firstOrder is 1, and a card payment when the method matches the Stripe value.
        OrderServiceProvider.INSTANCE.showVipUpgradeDialog(new VipUpgradeParams());
        TrackManager.paymentCompleted(order);
        if (order.firstOrder == 1) {
            TrackManager.firstPaymentCompleted(order);
        }

        // verify card payment type
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.STRIPE.VALUE, order.paymentMethod)) {
            TrackManager.creditCardPayment(order);
        }

        if (!AppStore.isLogin()) {
            // guest order logout
            AppStore.logout();
        }
        List<OrderGoodsItemsEntity> orderGoodsItemsEntities = JSONArray.parseArray(order.orderItems, OrderGoodsItemsEntity.class);
        if (CollectionUtils.isNotEmpty(orderGoodsItemsEntities)) {
            StringBuilder skuId = new StringBuilder();
            StringBuilder quantity = new StringBuilder();
            for (int i = 0; i < orderGoodsItemsEntities.size(); i++) {
                OrderGoodsItemsEntity orderGoodsItemsEntity = orderGoodsItemsEntities.get(i);
                skuId.append(orderGoodsItemsEntity.yfnSkuId);
                skuId.append(",");
                quantity.append(orderGoodsItemsEntity.quantityOrdered);
                quantity.append(",");
            }
        }

        SupportPaymentEntity bean = mSelectedPaymentMethod;
        StatusParams statusParams = new StatusParams();
        statusParams.mIsShowContinueShopping = true;
        statusParams.mIsLoadRecommend = true;
        statusParams.mOrderId = order.id;
        statusParams.mIsShowClose = false;
        statusParams.mIsShowViewOrderDetail = true;
        // COD orders get the order-placed heading and every other channel gets the
        // payment-successful heading. Both use the same description, formatted with the buyer
        // email.
        if (bean != null && StringUtils.equalsIgnoreCase(PaymentChannelEnum.COD.VALUE, bean.payChannel)) {
            statusParams.mStatusInformation = StringUtils.getString(R.string.str_status_payment_order_placed_successful);
            statusParams.mStatusDescription = StringUtils.format(StringUtils.getString(R.string.str_status_payment_successful_des), order.buyerEmail);
        } else {
            statusParams.mStatusInformation = StringUtils.getString(R.string.str_status_payment_successful);
            statusParams.mStatusDescription = StringUtils.format(StringUtils.getString(R.string.str_status_payment_successful_des), order.buyerEmail);
        }


        // 判断是是否是第一次下单
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        // Refreshes AppStore.isFirstBuy to 1 when orderTime is 1 and to -1 otherwise. The stored
        // user id is used when logged in, and the customer id on the order is used when not. A
        // failed request leaves the flag unchanged.
        if (AppStore.isLogin() && userInfoData != null) {
            String customerId = userInfoData.userId;
            mModel.requestUserInfo(customerId, new ResponseObserver<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity bean) {
                    AppStore.isFirstBuy = bean.orderTime == 1 ? 1 : -1;
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        } else {
            mModel.requestUserInfo(order.yfnCustomerId, new ResponseObserver<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity bean) {
                    AppStore.isFirstBuy = bean.orderTime == 1 ? 1 : -1;
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }
        // The status page opens before finish, so the user lands on it once checkout closes.
        CorePubResServiceProvider.INSTANCE.startStatus(statusParams);

        finish();
    }

    /**
     * create order
     */
    private void requestCreateOrder() {
        // Builds the create-order request from the same state used for pricing. The differences
        // are that the wallet falls back to 0 instead of null, and the coupon is identified by
        // mCouponsData.id rather than couponId.
        PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();
        RequestOrderCreateParams requestOrderCreateParams = new RequestOrderCreateParams();
        requestOrderCreateParams.orderItems = new ArrayList<>();
        requestOrderCreateParams.orderFrom = placeOrderParams.orderFrom;
        requestOrderCreateParams.mobileNumber = mMobileNumber;
        requestOrderCreateParams.verificationStatus = mVerificationStatus;
        requestOrderCreateParams.cartIds = new ArrayList<>();
        List<String> cartIds = placeOrderParams.cartIds;
        // Cart ids are copied only when present, so an order placed outside the cart sends an
        // empty list.
        if (CollectionUtils.isNotEmpty(cartIds)) {
            requestOrderCreateParams.cartIds.addAll(cartIds);
        }
        /**
         * wallet amount
         */
        if (mOrderAmountEntity != null && mOrderAmountEntity.useCurrencyAmtDetail != null) {
            requestOrderCreateParams.useWalletAmt = mOrderAmountEntity.useCurrencyAmtDetail.walletAmount;
        } else {
            requestOrderCreateParams.useWalletAmt = 0L;
        }

        /**
         * coupon
         */
        if (mCouponsData != null) {
            requestOrderCreateParams.couponId = mCouponsData.id;
            requestOrderCreateParams.couponSpuIds = mCouponsData.suitSpu;
            requestOrderCreateParams.couponAmount = mCouponsData.percentAmount;
        }
        /**
         * payment method
         */
        if (mSelectedPaymentMethod != null) {
            requestOrderCreateParams.paymentMethod = mSelectedPaymentMethod.paymentMethod;
        }
        /**
         * shipping method
         */
        if (mSelectedShippingMethodEntity != null) {
            requestOrderCreateParams.shippingMethod = mSelectedShippingMethodEntity.name;
            requestOrderCreateParams.shippingFee = mSelectedShippingMethodEntity.fee;
        } else {
            // Without a shipping method the method returns before sending anything.
            return;
        }

        // sku info
        List<PlaceOrderParams.SkuParams> skuParams = placeOrderParams.mSkuParams;
        for (int i = 0; i < skuParams.size(); i++) {
            PlaceOrderParams.SkuParams skuParam = skuParams.get(i);

            RequestOrderCreateParams.OrderItem orderItem = new RequestOrderCreateParams.OrderItem();
            orderItem.goodsType = skuParam.goodsType;
            orderItem.spuId = skuParam.spuId;
            orderItem.skuId = skuParam.id;
            orderItem.quantity = skuParam.quantity;
            orderItem.customizeType = skuParam.customizeType;
            orderItem.customizeId = skuParam.customizeId;
            orderItem.vipQuantity = skuParam.vipQuantity;

            // customer service
            String customerServersJsonStr = skuParam.customerServersJsonStr;
            if (!StringUtils.isEmpty(customerServersJsonStr)) {
                List<RequestOrderCreateParams.CustomizeInfo> customizeInfoList = JSONArray.parseArray(customerServersJsonStr, RequestOrderCreateParams.CustomizeInfo.class);
                if (CollectionUtils.isNotEmpty(customizeInfoList)) {
                    orderItem.customizeInfo = customizeInfoList;
                }
            }

            // greeting card
            String greetingCardItemsJsonStr = skuParam.greetingCardItemsJsonStr;
            if (!StringUtils.isEmpty(greetingCardItemsJsonStr)) {
                List<ShopCartItemsEntity> shopCartItemsEntities = JSONArray.parseArray(greetingCardItemsJsonStr, ShopCartItemsEntity.class);
                orderItem.accessoriesOrderItems = new ArrayList<>();
                CollectionUtils.forAllDo(shopCartItemsEntities, new CollectionUtils.Closure<ShopCartItemsEntity>() {
                    @Override
                    public void execute(int i, ShopCartItemsEntity shopCartItemsEntity) {
                        RequestOrderCreateParams.AccessoriesOrderItems accessoriesOrderItems = new RequestOrderCreateParams.AccessoriesOrderItems();
                        accessoriesOrderItems.spuId = shopCartItemsEntity.spuId;
                        accessoriesOrderItems.skuId = shopCartItemsEntity.skuId;
                        accessoriesOrderItems.quantity = Integer.parseInt(shopCartItemsEntity.quantity);
                        accessoriesOrderItems.goodsType = shopCartItemsEntity.goodsType;
                        accessoriesOrderItems.customizeType = shopCartItemsEntity.customizeType;
                        accessoriesOrderItems.customizeId = shopCartItemsEntity.customizeId;
                        accessoriesOrderItems.customizeInfo = JSONArray.parseArray(JSON.toJSONString(shopCartItemsEntity.customizeParams), RequestOrderCreateParams.CustomizeInfo.class);
                        orderItem.accessoriesOrderItems.add(accessoriesOrderItems);
                    }
                });
            }

            requestOrderCreateParams.orderItems.add(orderItem);
        }
        requestOrderCreateParams.remarks = mRemark.get();

        // With an address, it fills both the shipping address and an identical billing address,
        // then sends the request. Without one, it opens the address picker instead.
        ShippingAddressEntity shippingAddressEntity = mShippingAddressEntity;
        if (shippingAddressEntity != null) {
            requestOrderCreateParams.addressParam = new RequestOrderCreateParams.AddressParam();
            requestOrderCreateParams.addressParam.firstName = shippingAddressEntity.firstName;
            requestOrderCreateParams.addressParam.middleName = shippingAddressEntity.middleName;
            requestOrderCreateParams.addressParam.addressLine1 = shippingAddressEntity.addressLine1;
            requestOrderCreateParams.addressParam.addressLine2 = shippingAddressEntity.addressLine2;
            requestOrderCreateParams.addressParam.postCode = shippingAddressEntity.postCode;
            requestOrderCreateParams.addressParam.street = shippingAddressEntity.street;
            requestOrderCreateParams.addressParam.city = shippingAddressEntity.city;
            requestOrderCreateParams.addressParam.email = shippingAddressEntity.email;
            requestOrderCreateParams.addressParam.lastName = shippingAddressEntity.lastName;
            requestOrderCreateParams.addressParam.phone = shippingAddressEntity.phone;
            requestOrderCreateParams.addressParam.alternatePhone = shippingAddressEntity.alternatePhone;
            requestOrderCreateParams.addressParam.state = shippingAddressEntity.state;
            // The country field receives englishName and countryCode receives country. Both
            // address blocks follow this same mapping.
            requestOrderCreateParams.addressParam.country = shippingAddressEntity.englishName;
            requestOrderCreateParams.addressParam.countryCode = shippingAddressEntity.country;
            requestOrderCreateParams.addressParam.nationalId = shippingAddressEntity.nationalId;
            requestOrderCreateParams.billingAddressParam = new RequestOrderCreateParams.BillingParam();
            requestOrderCreateParams.billingAddressParam.firstName = shippingAddressEntity.firstName;
            requestOrderCreateParams.billingAddressParam.middleName = shippingAddressEntity.middleName;
            requestOrderCreateParams.billingAddressParam.addressLine1 = shippingAddressEntity.addressLine1;
            requestOrderCreateParams.billingAddressParam.addressLine2 = shippingAddressEntity.addressLine2;
            requestOrderCreateParams.billingAddressParam.postCode = shippingAddressEntity.postCode;
            requestOrderCreateParams.billingAddressParam.street = shippingAddressEntity.street;
            requestOrderCreateParams.billingAddressParam.city = shippingAddressEntity.city;
            requestOrderCreateParams.billingAddressParam.email = shippingAddressEntity.email;
            requestOrderCreateParams.billingAddressParam.lastName = shippingAddressEntity.lastName;
            requestOrderCreateParams.billingAddressParam.phone = shippingAddressEntity.phone;
            requestOrderCreateParams.billingAddressParam.alternatePhone = shippingAddressEntity.alternatePhone;
            requestOrderCreateParams.billingAddressParam.state = shippingAddressEntity.state;
            requestOrderCreateParams.billingAddressParam.country = shippingAddressEntity.englishName;
            requestOrderCreateParams.billingAddressParam.countryCode = shippingAddressEntity.country;
            requestOrderCreateParams.billingAddressParam.nationalId = shippingAddressEntity.nationalId;
            requestOrderCreateParams.vatNumber = shippingAddressEntity.vatNumber;

            mModel.requestCreateOrder(requestOrderCreateParams, new ResponseObserver<ResponseOrderCreateEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                    showDialog(false);
                }

                @Override
                public void onSuccess(ResponseOrderCreateEntity responseOrderCreateEntity) {
                    dismissDialog();
                    if (responseOrderCreateEntity != null && responseOrderCreateEntity.order != null) {
                        // The SPM event is logged only when the response carries an order with its
                        // originOrderId.
                        UbrSpmLog.addEvent(SpmConstant.getPlaceOrderPlaceOrder(responseOrderCreateEntity.order.originOrderId));
                    }

                    TrackManager.createOrder(responseOrderCreateEntity);
                    // notify cart update
                    RxBus.getDefault().post(new CartUpdateEvent());

                    // Order creation succeeded. Tracking and the cart refresh are done, so payment
                    // starts.
                    toPay(responseOrderCreateEntity);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    dismissDialog();
                    // A currency error clears shipping and payment choices and offers to switch
                    // currency. Any other error only closes the dialog.
                    if (errorCode == ExceptionType.CURRENCY_NOT_SUPPORTED.CODE) {
                        mSelectedShippingMethodEntity = null;
                        mSelectedPaymentMethod = null;
                        mShippingMethodEntities.clear();
                        mSupportPaymentEntities.clear();
                        showCurrencyNotSupported();
                    }
                }
            });
        } else {
            onClickShippingAddress(null);
        }
    }

    public void showCurrencyNotSupported() {
        // The dialog is attached to whatever activity is on top when it is built.
        final Activity activity = ActivityUtils.getTopActivity();
        GlobalDialog dialog = new GlobalDialog(activity);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.setDoubleBtnMode();
        dialog.getContent().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dialog.setContent(StringUtils.getString(R.string.str_placeorder_currency_not_supported));
        dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        dialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_ok));
        dialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
                // Confirming saves the default currency, posts CurrencyEvent so other screens
                // refresh, clears both selections and lists, and then reprices the item list. That
                // reprice in turn prices the full order.
                LocaleUtils.saveDefCurrency();
                // refresh currency
                RxBus.getDefault().post(new CurrencyEvent());

                mShippingMethodEntities.clear();
                mSupportPaymentEntities.clear();
                mSelectedShippingMethodEntity = null;
                mSelectedPaymentMethod = null;
                refreshOrderListAmt();
            }

            @Override
            public void onClickBtn() {
            }
        });
        dialog.show();
    }

    /**
     * start payment by the selected channel
     *
     * @param orderCreateEntity
     */
    private void toPay(ResponseOrderCreateEntity orderCreateEntity) {
        // Stored so that queryPaymentStatus can look the order up when the payment screen reports
        // back.
        mOrderCreateEntity = orderCreateEntity;
        CreateOrderEntity order = orderCreateEntity.order;
        // An order the server already marks as paid skips the payment channels and goes straight
        // to paySuccess.
        if (order.paySuccess) {
            paySuccess(order);
            return;
        }
        // The route is chosen by payChannel, compared case-insensitively, and the first match
        // wins. A channel that matches none of the checks below starts no payment.
        SupportPaymentEntity supportPaymentEntity = mSelectedPaymentMethod;

        // paypal pay
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.PAYPAL.VALUE, supportPaymentEntity.payChannel)) {
            requestOrderPaypal(order);
            return;
        }

        // strip pay
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.STRIPE.VALUE, supportPaymentEntity.payChannel)) {
            requestOrderStripe(order);
            return;
        }

        //zip pay
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.ZIP.VALUE, supportPaymentEntity.payChannel)) {
            requestOrderZip(order);
            return;
        }

        // paysSion pay
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.PAYS_SION.VALUE, supportPaymentEntity.payChannel)) {
            requestOrderPaysSion(order, supportPaymentEntity.paymentMethod);
            return;
        }

        // air wallex pay
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.AIR_WALLEX.VALUE, supportPaymentEntity.payChannel)) {
            requestOrderAirWallex(order, supportPaymentEntity.paymentMethod);
            return;
        }

        // klarna
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.KLARNA.VALUE, supportPaymentEntity.payChannel)) {
            requestKlarna(order);
            return;
        }

        // cod
        if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.COD.VALUE, supportPaymentEntity.payChannel)) {
            requestCod(order);
            return;
        }
    }

    /**
     * paypal pay
     **/
    private void requestOrderPaypal(CreateOrderEntity order) {
        // displayAmtCent is passed as both of the first two arguments. The currency and
        // originOrderId then identify the order to the payment request.
        String totalAmountPayment = order.displayAmtCent;
        String discountAmt = order.displayAmtCent;
        String currencyCode = order.currency;
        String originalSn = order.originOrderId;
        mModel.requestOrderPaypal(totalAmountPayment, discountAmt, "0", "0", currencyCode, "", originalSn, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity bean) {
                dismissDialog();
                // A null body counts as a failed payment. Otherwise the web payment opens on
                // linkHref, and its result comes back as a PaymentResultEvent tagged for this
                // page.
                if (bean != null) {
                    PaypalPaymentParams paymentParams = new PaypalPaymentParams();
                    paymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                    paymentParams.mOrderId = order.id;
                    paymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    paymentParams.mPayUrl = bean.linkHref;
                    PaymentServiceProvider.INSTANCE.startPaypalPayment(paymentParams);
                } else {
                    payFailed(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    /**
     * zip pay
     */
    private void requestOrderZip(CreateOrderEntity order) {
        String originalSn = order.originOrderId;
        mModel.requestOrderZip(originalSn, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity bean) {
                dismissDialog();
                // As with PayPal, a null body counts as a failed payment, and otherwise the web
                // payment opens on the returned link.
                if (bean != null) {
                    ZipPaymentParams paymentParams = new ZipPaymentParams();
                    paymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                    paymentParams.mOrderId = order.id;
                    paymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    paymentParams.mPayUrl = bean.linkHref;
                    PaymentServiceProvider.INSTANCE.startZipPayment(paymentParams);
                } else {
                    payFailed(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    /**
     * paySion pay
     */
    private void requestOrderPaysSion(CreateOrderEntity order, String paymentMethod) {
        String originalSn = order.originOrderId;
        // The payment method of the chosen entry is sent along with the order's originOrderId.
        mModel.requestOrderPaysSion(originalSn, paymentMethod, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity bean) {
                dismissDialog();
                if (bean != null) {
                    PayssionPaymentParams paymentParams = new PayssionPaymentParams();
                    paymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                    paymentParams.mOrderId = order.id;
                    paymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    paymentParams.mPayUrl = bean.linkHref;
                    PaymentServiceProvider.INSTANCE.startPayssionPayment(paymentParams);
                } else {
                    payFailed(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    /**
     * air wallex pay
     */
    private void requestOrderAirWallex(CreateOrderEntity order, String paymentMethod) {
        String originalSn = order.originOrderId;
        mModel.requestOrderAirWallex(originalSn, paymentMethod, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity bean) {
                dismissDialog();
                if (bean != null) {
                    // Reuses the Payssion params and screen. Here mOrderId carries originOrderId
                    // rather than id, and the intent id and client secret are passed too.
                    PayssionPaymentParams paymentParams = new PayssionPaymentParams();
                    paymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                    paymentParams.mOrderId = order.originOrderId;
                    paymentParams.mIntentId = bean.id;
                    paymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    // Drops the first character of linkHref before joining it to the H5 host, so a
                    // link "/a" becomes host followed by "a".
                    paymentParams.mPayUrl = ServerApi.mHostH5 + bean.linkHref.substring(1);
                    paymentParams.mClientSecret = bean.client_secret;
                    PaymentServiceProvider.INSTANCE.startPayssionPayment(paymentParams);
                } else {
                    payFailed(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    private void requestKlarna(CreateOrderEntity order) {
        String orderId = order.id;
        // The success and cancel addresses both point at the H5 host. The cancel address also
        // carries the order id and type=cancel, and the payment page comes from stripePaymentPage.
        String successURL = ServerApi.mHostH5 + "/paysuccess.htm";
        String cancelUrl = ServerApi.mHostH5 + "/paysuccess.htm?id=" + orderId + "&type=cancel";
        mModel.requestKlarna(orderId, successURL, cancelUrl, new ResponseObserver<ResponseOrderPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderPayEntity bean) {
                dismissDialog();
                if (bean != null) {
                    KlarnaPaymentParams paymentParams = new KlarnaPaymentParams();
                    paymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                    paymentParams.mOrderId = order.id;
                    paymentParams.mTitle = StringUtils.getString(R.string.str_pay_webview_title);
                    paymentParams.mPayUrl = bean.stripePaymentPage;
                    PaymentServiceProvider.INSTANCE.startKlarnaPayment(paymentParams);
                } else {
                    payFailed(order);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    /**
     * stripe pay
     */
    private void requestOrderStripe(CreateOrderEntity order) {
        // Card payment first fetches the order detail and passes it as JSON to the card screen. If
        // the fetch fails, that counts as a failed payment.
        mModel.requestOrderDetail(order.id, new ResponseObserver<ResponseOrderInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity bean) {
                dismissDialog();
                StripePaymentParams stripePaymentParams = new StripePaymentParams();
                stripePaymentParams.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
                stripePaymentParams.mOrderId = order.id;
                stripePaymentParams.mOrderDetailJsonStr = JSONObject.toJSONString(bean);
                PaymentServiceProvider.INSTANCE.startCreditPayment(stripePaymentParams);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                payFailed(order);
            }
        });
    }

    /**
     * cod pay
     *
     * @param order
     */
    private void requestCod(CreateOrderEntity order) {
        // Cash on delivery needs no payment step, so the order is treated as paid at once.
        paySuccess(order);
    }

    /**
     * pay failed: the order is placed and waits unpaid. Its detail opens, which offers no paying
     * again (it shows an unpaid order with no status and no buttons), and the checkout closes, so
     * it is not placed twice.
     */
    private void payFailed(CreateOrderEntity order) {
        OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.id = order.id;
        orderDetailParams.lastPageName = AddBagLogModel.PageNameConstants.PAY_SUCCESS;
        OrderServiceProvider.INSTANCE.startOrderDetail(orderDetailParams);
        finish();
    }

    /**
     * onClick confirm payment
     *
     * @param view
     */
    public void onClickConfirmPayment(View view) {
        // An address has to be chosen before any pricing or checking happens.
        if (mShippingAddressEntity == null) {
            onClickShippingAddress(null);
            return;
        }
        // totalAmt ==0，sms skip
        if (mOrderAmountEntity != null && !BigDecimalUtils.compare(mOrderAmountEntity.amtDetail.totalAmount, "0")) {
            // When compare returns false for the total against "0", the SMS check is skipped and
            // confirmation runs straight away.
            confirmPayment();
            return;
        }
        // The check needs the address phone and a chosen payment method. If either is empty, only
        // an error toast is shown.
        mMobileNumber = mShippingAddressEntity.phone;
        SupportPaymentEntity supportPaymentEntity = mSelectedPaymentMethod;
        String paymentMethod = supportPaymentEntity != null ? supportPaymentEntity.paymentMethod : "";
        if (StringUtils.isEmpty(mMobileNumber) || StringUtils.isEmpty(paymentMethod)) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        // check mobile number
        mModel.requestCheckPaymentMethod(mMobileNumber, paymentMethod, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                mVerificationStatus = s;
                // The answer is saved for order creation. "2" opens the SMS dialog, whose event
                // later calls confirmPayment, and any other answer confirms straight away.
                if (StringUtils.equals("2", s)) {
                    showSmsDialog(mMobileNumber);
                } else {
                    confirmPayment();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * calculation order; invoke create order
     */
    private void confirmPayment() {
        // Prices the order again from current state just before creating it, so the order is
        // created only if the server still agrees with what the page shows.
        mModel.requestOrderCalculate(getRequestOrderCalculateEntity(), new ResponseObserver<ResponseOrderAmountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderAmountEntity bean) {
                dismissDialog();
                // Creates the order only when both results and both amtDetail exist and
                // totalAmount, subTotal and shippingFee are equal as strings. For example, if the
                // shown total is "25.00" and the new one is "27.50", the new amounts are stored,
                // the page refreshes and no order is made until the user taps again.
                ResponseOrderAmountEntity currBean = mOrderAmountEntity;
                // invoke payment according to status
                if (!(bean == null || currBean == null || currBean.amtDetail == null || bean.amtDetail == null
                        || !StringUtils.equals(bean.amtDetail.totalAmount, currBean.amtDetail.totalAmount)
                        || !StringUtils.equals(bean.amtDetail.subTotal, currBean.amtDetail.subTotal)
                        || !StringUtils.equals(bean.amtDetail.shippingFee, currBean.amtDetail.shippingFee))) {
                    requestCreateOrder();
                } else {
                    mOrderAmountEntity = bean;
                    mUc.mRefreshUI.call();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * show sms dialog
     */
    private void showSmsDialog(String phone) {
        // The SMS screen is opened from the top activity with the address phone.
        PaymentSmsActivity.showPaymentSmsDialog(ActivityUtils.getTopActivity(), phone);
    }

    /**
     * onClick Shipping address
     *
     * @param view
     */
    public void onClickShippingAddress(View view) {
        UbrSpmLog.addEvent(SpmConstant.getPlaceOrderAddress());
        // Logged-in users get the address manager in choose mode. It uses the country region
        // stored locally and the current address id, and the choice returns as
        // PlaceOrderChooseShippingAddressEvent.
        if (AppStore.isLogin()) {
            // choose shipping address
            AppAreaData appAreaData = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
            ShippingAddressMangerParams shippingAddressMangerParams = new ShippingAddressMangerParams();
            shippingAddressMangerParams.countryCode = appAreaData.countryCode;
            shippingAddressMangerParams.englishName = appAreaData.englishName;
            shippingAddressMangerParams.isChooseShippingAddress = true;
            if (mShippingAddressEntity != null) {
                shippingAddressMangerParams.mAddressId = mShippingAddressEntity.id;
            }
            shippingAddressMangerParams.isModifyOrderShippingAddress = false;
            MineServiceProvider.INSTANCE.startShippingAddress(shippingAddressMangerParams);
        } else {
            // Guests get the address edit form instead, filled with the current address as JSON
            // and given this type string.
            AddressUpdateParams addressUpdateParams = new AddressUpdateParams();
            addressUpdateParams.type = "updateOrderShippingAddressOffline";
            addressUpdateParams.cacheAddressInfoJson = JSONObject.toJSONString(mShippingAddressEntity);
            if (mShippingAddressEntity != null) {
                addressUpdateParams.countryCode = mShippingAddressEntity.countryCode;
                addressUpdateParams.englishName = mShippingAddressEntity.englishName;
            }
            MineServiceProvider.INSTANCE.startUserAddressUpdate(addressUpdateParams);
        }
    }

    /**
     * onClick apply img
     *
     * @param view
     */
    public void onClickApply(View view) {
        // The view's selected state marks an applied coupon. Tapping it then removes the coupon,
        // clears the code and tip, and prices again with no wallet amount.
        if (view.isSelected()) { // clear coupon
            String couponUseStr = mCouponCode.get();
            if (!StringUtils.isEmpty(couponUseStr)) {
                // clear coupon code
                UbrSpmLog.addEvent(SpmConstant.getPlaceOrderRemoveCoupons(couponUseStr));
            }
            mCouponsData = null;
            mCouponCode.set("");
            mCouponTipInfo.set("");
            // re search amount
            requestOrderData(true, true, null);
        } else { // use coupon
            String couponUseStr = mCouponCode.get();
            // requestUseCoupons ignores an empty code, and the apply event is logged only for a
            // non-empty code.
            requestUseCoupons(couponUseStr);
            if (!StringUtils.isEmpty(couponUseStr)) {
                UbrSpmLog.addEvent(SpmConstant.getPlaceOrderApplyCoupons(couponUseStr));
            }
        }
    }

    /**
     * onClick coupon arrow
     *
     * @param view
     */
    public void onClickCoupons(View view) {
        UbrSpmLog.addEvent(SpmConstant.getPlaceOrderSelectCoupons());
        PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();
        CouponsUseParams couponsUseParams = new CouponsUseParams();
        if (mCouponsData != null) {
            couponsUseParams.id = mCouponsData.id;
        }
        // The sku list is converted into the coupon screen's own type through a JSON round trip,
        // matching fields by name. The picked coupon returns as UseCouponEvent.
        couponsUseParams.mSkuParams = JSONArray.parseArray(JSON.toJSONString(placeOrderParams.mSkuParams), CouponsUseParams.SkuParams.class);
        OrderServiceProvider.INSTANCE.startOrderCouponsUse(couponsUseParams);
    }

    /**
     * can use coupons count
     */
    public void requestAvailableCoupons() {
        // Counts the coupons usable for the current items and stores the count in mCouponsCount
        // for the page.
        PlaceOrderParams placeOrderParams = mPlaceOrderParams.get();
        CouponsUseParams couponsUseParams = new CouponsUseParams();
        if (mCouponsData != null) {
            couponsUseParams.id = mCouponsData.id;
        }
        couponsUseParams.mSkuParams = JSONArray.parseArray(JSON.toJSONString(placeOrderParams.mSkuParams), CouponsUseParams.SkuParams.class);
        RequestCouponsParams requestCouponsParams = new RequestCouponsParams();
        requestCouponsParams.orderItems = new ArrayList<>();
        requestCouponsParams.spuIds = new ArrayList<>();
        // sku info
        for (int i = 0; i < couponsUseParams.mSkuParams.size(); i++) {
            // Each sku sends its spuId, its id as skuId, its quantity and its goodsType, and its
            // spuId is also added to spuIds.
            CouponsUseParams.SkuParams skuParam = couponsUseParams.mSkuParams.get(i);

            RequestCouponsParams.OrderItemsData skuParamsData = new RequestCouponsParams.OrderItemsData();
            skuParamsData.spuId = skuParam.spuId;
            skuParamsData.skuId = skuParam.id;
            skuParamsData.quantity = skuParam.quantity;
            skuParamsData.goodsType = skuParam.goodsType;

            requestCouponsParams.orderItems.add(skuParamsData);
            requestCouponsParams.spuIds.add(skuParam.spuId);
        }

        new AvailableUseModel().requestCouponsList(requestCouponsParams, new ResponseObserver<ResponseCouponsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCouponsListEntity responseCouponsListEntity) {
                // The count is the size of canUse, or 0 when it is empty. A failed request leaves
                // the previous count in place.
                if (CollectionUtils.isNotEmpty(responseCouponsListEntity.canUse)) {
                    mCouponsCount.set(responseCouponsListEntity.canUse.size());
                } else {
                    mCouponsCount.set(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * onClick expend collapse
     *
     * @param view
     */
    public void onClickExpendCollapse(View view) {
        // Flips the expand state and mirrors it onto the child with id extendCollapse, stopping at
        // the first match. The clicked view must be a FrameLayout.
        mIsCollapse.set(!mIsCollapse.get());
        FrameLayout frameLayout = (FrameLayout) view;
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            View v = frameLayout.getChildAt(i);
            if (v.getId() == R.id.extendCollapse) {
                v.setSelected(mIsCollapse.get());
                return;
            }
        }
    }

    /**
     * onClick EChat
     *
     * @param view
     */
    public void onClickEChat(View view) {
        // Opens the chat and logs the visit for both tracking systems.
        EChatManager1.getInstance().openChat();
        TrackManager.visitCustomService("order_confirmation");
        UbrSpmLog.addEvent(SpmConstant.getPlaceOrderTopCustomService());
    }

    /**
     * The open wallet popup, kept so that a successful requestOrderData can close it and clear the
     * reference.
     */
    private BasePopupView mWalletInputDialog;

    public void onClickWallet(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Builds the bottom popup, which opens the keyboard on show and is destroyed on dismiss.
        mWalletInputDialog = new XPopup.Builder(topActivity)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .asCustom(new BottomPopupView(topActivity) {
                    // Amounts here are in hundredths of the currency unit, because typed values
                    // are multiplied by 100 before being compared with maxUseAmount.
                    long maxUseAmount = 0L;
                    long walletAmount = 0L;
                    String displayMaxUseAmount = "0";

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.layout_place_order_use_wallet_dialog;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        // apply
                        TextView applyAmount = findViewById(R.id.applyAmount);

                        // The limits and current spend come from the last priced result. Without
                        // one, all three stay at their zero defaults.
                        if (mOrderAmountEntity != null && mOrderAmountEntity.useCurrencyAmtDetail != null) {
                            CurrencyAmtDetailEntity useCurrencyAmtDetailEntity = mOrderAmountEntity.useCurrencyAmtDetail;
                            maxUseAmount = useCurrencyAmtDetailEntity.maxUseWallet;
                            displayMaxUseAmount = useCurrencyAmtDetailEntity.displayMaxUseWallet;
                            walletAmount = useCurrencyAmtDetailEntity.walletAmount;
                        }
                        // An empty display string falls back to "0".
                        if (StringUtils.isEmpty(displayMaxUseAmount)) {
                            displayMaxUseAmount = "0";
                        }

                        // input wallet
                        EditText walletInput = findViewById(R.id.walletInput);
                        walletInput.setTypeface(Typeface.createFromAsset(topActivity.getAssets(), "fonts/roboto_regular.ttf"));
                        walletInput.addTextChangedListener(new EtTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                super.afterTextChanged(editable);
                                String text = editable.toString();
                                // Keeps the cursor at the end after each edit.
                                if (!StringUtils.isEmpty(text)) {
                                    // 光标永远在最后
                                    walletInput.setSelection(text.length());
                                    // 表示小数后2位
                                    if (text.contains(".")) {
                                        // "12.345" splits into "12" and "345". More than two
                                        // decimals causes truncation to "12.34", and setText
                                        // re-runs this watcher with the shorter text, so this pass
                                        // returns early.
                                        String[] strings = text.split("\\.");
                                        if (strings.length > 1 && (strings[1] != null) && (strings[1].length() > 2)) {
                                            walletInput.setText(decimalFormat(text));
                                            return;
                                        }
                                    }

                                    double inputAmount;
                                    try {
                                        inputAmount = Double.parseDouble(text);
                                    } catch (NumberFormatException e) {
                                        applyAmount.setSelected(false);
                                        return;
                                    }
                                    walletInput.setTextSize(inputAmount < 0 ? 14 : 20);
                                    // Apply is enabled for amounts from 0 up to the maximum. With
                                    // maxUseAmount 2000, "15.5" gives 1550 and is enabled, while
                                    // "25" gives 2500 and is disabled.
                                    if (inputAmount >= 0d && inputAmount * 100 <= maxUseAmount) {
                                        applyAmount.setSelected(true);
                                    } else {
                                        applyAmount.setSelected(false);
                                    }
                                } else {
                                    walletInput.setTextSize(14);
                                    applyAmount.setSelected(false);
                                }


                            }
                        });
                        // Prefills the field with the current wallet spend by passing walletAmount
                        // and "100" to BigDecimalUtils.div with scale 2. setText then runs the
                        // watcher on that value.
                        String walletAmountStr = BigDecimalUtils.div(String.valueOf(walletAmount), "100", 2);
                        walletInput.setText(walletAmountStr);

                        // close
                        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });

                        // placeholder
                        TextView currencySymbol = findViewById(R.id.currencySymbol);
                        currencySymbol.setText(LocaleUtils.getCurrencyUnit());

                        TextView maxUseAmountView = findViewById(R.id.maxUseAmount);
                        // A positive maximum is shown with the currency added and enables apply at
                        // first. Otherwise "0.00" is shown and apply is disabled.
                        if (maxUseAmount > 0) {
                            maxUseAmountView.setText(PubUtils.addCurrency(displayMaxUseAmount));
                            applyAmount.setSelected(true);
                        } else {
                            maxUseAmountView.setText(PubUtils.addCurrency("0.00"));
                            applyAmount.setSelected(false);
                        }

                        applyAmount.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String useAmtString = walletInput.getText().toString();

                                double inputAmount;
                                try {
                                    // Empty text counts as 0, so applying it sends a wallet amount
                                    // of 0. Unparsable text does nothing.
                                    inputAmount = StringUtils.isEmpty(useAmtString) ? 0d : Double.parseDouble(useAmtString);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Converts to hundredths. For example "15.5" becomes 1550.0, which
                                // is sent as 1550. Out-of-range values do nothing, and the dialog
                                // closes only when the repricing succeeds.
                                inputAmount = inputAmount * 100;
                                if (inputAmount >= 0 && inputAmount <= maxUseAmount) {
                                    /**
                                     * 进行二次提交
                                     */
                                    requestOrderData(true, true, (long) inputAmount);
                                    return;
                                }
                            }
                        });
                    }
                });
        mWalletInputDialog.show();
    }

    private String decimalFormat(String money) {
        // Truncates toward zero at two decimals. For example "12.345" becomes "12.34" and "0.999"
        // becomes "0.99".
        return new BigDecimal(money).setScale(2, RoundingMode.DOWN).toString();
    }
}
