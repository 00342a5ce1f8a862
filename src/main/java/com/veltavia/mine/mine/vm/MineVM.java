/*
 * Backs a user account screen: on resume it reloads advert banners and a chat unread-count badge,
 * on login it reloads the user's profile data, and on demand it loads recommended goods page by
 * page. Results reach the view through the public observable fields and the one-shot events in
 * mUc, which the view is expected to observe. Buying from the recommendations runs
 * requestGoodsDetail, then showSpec, then addBag, then addBagLogModel, each stage feeding the
 * next. Every network call goes through mModel and registers its Disposable with addSubscribe.
 * registerRxBus must run before removeRxBus, because removal uses the subscriber fields that
 * registration fills in. The click handlers open other modules' screens and record a click event
 * for most of them.
 */
package com.veltavia.mine.mine.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.veltavia.coreres.R;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RecommendParseUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.mine.mine.entity.UserInfoAllEntity;
import com.veltavia.mine.mine.model.MineModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;
import com.veltavia.mineservice.params.ViewCommunityParams;
import com.veltavia.mineservice.params.ViewHistoryParams;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.enums.OrderListTabTypeEnums;
import com.veltavia.orderservice.params.OrderListParams;
import com.veltavia.orderservice.params.ReviewsCenterParams;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineVM extends BaseViewModel {
    /**
     * Single model for every request in this class; each observer's onSubscribe passes its
     * Disposable to addSubscribe so the base class can track the call.
     */
    private final MineModel mModel = new MineModel();
    /**
     * The three subscriber fields keep the exact instances added to RxSubscriptions, so
     * removeRxBus can remove the same objects later.
     */
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusSubscriber;
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;
    private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Only a login (isLogin true) reloads profile data; a logout event does nothing here, so
        // the view keeps the last value mUpdateUiEvent delivered.
        RxBusSubscriber<LoginStatusEvent> loginStatusSubscriber = mLoginStatusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(LoginStatusEvent eventLoginStatus) {
                if (eventLoginStatus.isLogin) {
                    requestUserInfoAll();
                }
            }
        };
        // Each subscriber is added to RxSubscriptions and then subscribed to the bus stream for
        // its event class; the same pattern repeats for the currency and tab events below.
        RxSubscriptions.add(loginStatusSubscriber);
        RxBus.getDefault().toObservable(LoginStatusEvent.class)
                .subscribe(loginStatusSubscriber);
        RxBusSubscriber<CurrencyEvent> currencyEventSubscriber = mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent eventCurrencyEvent) {
                // A currency change only sets the focus-refresh flag to true; the reload that
                // follows is left to whatever observes that flag.
                getFocusRefreshData().set(true);
            }
        };
        RxSubscriptions.add(currencyEventSubscriber);
        RxBus.getDefault().toObservable(CurrencyEvent.class)
                .subscribe(currencyEventSubscriber);
        RxSubscriptions.add(mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {
            @Override
            protected void onEvent(RepeatClickTabEvent eventRepeatClickTabEvent) {
                // A null event is ignored. Only a repeat click on tab position 4 fires
                // mAutoRefreshOrTopEvent; repeat clicks on any other position are dropped.
                if (eventRepeatClickTabEvent != null){
                    if (eventRepeatClickTabEvent.position == 4){
                        mUc.mAutoRefreshOrTopEvent.call();
                    }
                }
            }
        });
        RxBus.getDefault().toObservable(RepeatClickTabEvent.class)
                .subscribe(mRepeatClickTabEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        // Calls the base removal first, then removes the three subscribers stored by
        // registerRxBus.
        super.removeRxBus();
        RxSubscriptions.remove(mLoginStatusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
    }

    @Override
    public void onResume() {
        // Every resume fetches adverts and the unread count again, so both are fresh after
        // returning from another screen.
        super.onResume();
        requestAdvert();
        EChatManager1.getUnreadCount(new Consumer<Integer>() {
            @Override
            public void accept(Integer messageCount) throws Throwable {
                // Badge text rules: 5 becomes "5", 150 becomes "99+", and 0, a negative count or
                // null becomes an empty string.
                if (messageCount != null && messageCount > 0) {
                    if (messageCount > 99){
                        mUnreadCount.set("99+");
                    }else {
                        mUnreadCount.set(messageCount + "");
                    }
                }else {
                    mUnreadCount.set("");
                }
            }
        });
    }

    //message
    public ObservableField<String> mUnreadCount = new ObservableField<>("");
    /**
     * Recommended goods keyed by page number; page 1 arriving clears every earlier page, and empty
     * pages are never stored.
     */
    public Map<Integer, List<SpuModelParent>> mResponseGoodsEntities = new HashMap<>();

    /**
     * Fetches advert entries and, on a non-empty result, replaces mAdvertEntities and signals the
     * view.
     */
    public void requestAdvert(){
        mModel.requestAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> responseAdvertEntities) {
                // A null or empty result keeps the previous adverts and sends no event, so an
                // empty response never blanks the banner; failures are ignored too.
                if (CollectionUtils.isNotEmpty(responseAdvertEntities)){
                    mAdvertEntities.clear();
                    mAdvertEntities.addAll(responseAdvertEntities);
                    mUc.mAdvertEntitiesEvent.call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    public void requestUserInfoAll(){
        // Reads the stored user row synchronously; the request is made only when AppStore reports
        // a login and that row exists.
        UserInfoData mInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if(AppStore.isLogin() && null != mInfo){
            String userId = mInfo.userId;
            mModel.requestUserInfoAll(userId, new ResponseObserver<UserInfoAllEntity>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    addSubscribe(disposable);
                }

                @Override
                public void onSuccess(UserInfoAllEntity userInfoAllEntity) {
                    // The whole response goes to the view in one event; a failed request leaves
                    // the view unchanged.
                    mUc.mUpdateUiEvent.setValue(userInfoAllEntity);
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
        }
    }

    public void requestRecommend() {
        // The requested page is always the stored counter plus one, so a call is a refresh (page
        // 1) only when the counter is 0; with the counter at 2, page 3 is requested.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestRecommend(pageNum, new ResponseObserver<PageList<SpuModelParent>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<SpuModelParent> spuModelParentPageList) {
                List<SpuModelParent> spuModelParentList = RecommendParseUtils.transformRecommendData(spuModelParentPageList);
                // A page-1 result clears all cached pages before the emptiness check, so an empty
                // refresh leaves the map empty.
                if (pageNum == 1){
                    mResponseGoodsEntities.clear();
                }
                // The counter moves only on a non-empty page; with the counter at 3 and page 4
                // coming back empty, it stays 3 and the next load requests page 4 again.
                if (CollectionUtils.isNotEmpty(spuModelParentList)){
                    mResponseGoodsEntities.put(pageNum,spuModelParentList);
                    getMCurrentPageNum().set(pageNum);
                    mUc.mRecommendEvent.setValue(pageNum);
                }
                // Page 1 reports through the refresh status event and later pages through the
                // load-more status event; each is true only when the page had items.
                if (pageNum == 1){
                    if (CollectionUtils.isNotEmpty(spuModelParentList)){
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    }else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    }
                }else {
                    if (CollectionUtils.isNotEmpty(spuModelParentList)){
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    }else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure reports false on the same refresh or load-more status event that a
                // success would have used.
                if (pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                }else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Picks one of three paths. When specStatus is true, a spec dialog handles the choice.
     * Otherwise, with at least one SKU, customizeType 2 opens a customization page and any other
     * type adds the first SKU once. A null entity or an empty SKU list does nothing.
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (null != responseGoodsEntity) {
            if (responseGoodsEntity.specStatus){
                // The dialog is built on the current top activity; its listener adds to the bag
                // only for a non-null SKU with a quantity above zero.
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku selectedSku, int goodsNum) {
                        if (null != selectedSku && goodsNum > 0) {
                            addBag(responseGoodsEntity, selectedSku, goodsNum);
                        }
                    }
                });
            }else {
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)){
                    if (responseGoodsEntity.customizeType == 2){
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        // The customization page URL is the custom H5 host followed by the first
                        // SKU's id and the goods' spuId as query parameters.
                        params.htmlUrl = ServerApi.mHostH5Custom + "?sku="+ responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity,params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }else {
                        // Builds a Sku from the first listed SKU's id and price field, then adds a
                        // quantity of 1 without asking the user.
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
     * Sends a one-item cart request built from the goods id, the chosen SKU id and the quantity; a
     * loading dialog is shown on subscribe and dismissed on both success and failure.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku selectedSku, int goodsNum) {
        List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = goodsNum;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = selectedSku.getId();
        goodsToCartParamsList.add(goodsToCartParams);
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String object) {
                dismissDialog();
                // The back-category path defaults to an empty string when backCat is null, so the
                // tracking call never gets a null path.
                BackCatEntity backCat = responseGoodsEntity.backCat;
                String backPath = "";
                if (backCat != null) {
                    backPath = backCat.path;
                }
                // Sale price for tracking is looked up from the goods by the chosen SKU id, then
                // reported with the path, product code, quantity and current currency name.
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, selectedSku.getId());
                TrackManager.addGoodsToBag(backPath, responseGoodsEntity.productCode, selectedSku.getId(),
                        String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast appears only when PubUtils says the goods qualify for the
                // new-user tip.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.mine.R.string.str_new_user_price_first_add_bag_tip));
                }
                // A CartUpdateEvent is posted so other bus subscribers can react to the cart
                // change; the add-to-bag log is then built from the same spu, sku and quantity
                // sent in the request.
                RxBus.getDefault().post(new CartUpdateEvent());
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Tags the log with this screen's page name and recommendation module before sending it; the
     * outcome is ignored apart from tracking the Disposable.
     */
    private void addBagLogModel(AddBagLogModel mAddBagLogModel){
        mAddBagLogModel.setCurrentPageName(AddBagLogModel.PageNameConstants.MINE)
                .setPageModel(AddBagLogModel.PageModelConstants.MINE_GUESS_LIKE)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(String o) {

                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
    }

    /**
     * Loads full goods details by spuId behind a loading dialog, then passes them to showSpec; a
     * failure only closes the dialog.
     */
    public void requestGoodsDetail(String spuId){
        mModel.requestDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });

    }

    /****************************** click ******************************/
    /**
     * setting icon
     *
     * @param view
     */
    public void onClickSetting(View view) {
        // The navigation handlers below open another module's screen and then record a click
        // event; the community, member-center and feedback handlers record nothing.
        MineServiceProvider.INSTANCE.startSetting();
        UbrSpmLog.addEvent(SpmConstant.getMineSetting());
    }

    /**
     * message icon
     *
     * @param view
     */
    public void onClickMessage(View view) {
        MineServiceProvider.INSTANCE.startMessage();
        UbrSpmLog.addEvent(SpmConstant.getMineMessage());
    }

    /**
     * e chat icon
     *
     * @param view
     */
    public void onClickEChat(View view) {
        EChatManager1.getInstance().openChat();
        TrackManager.visitCustomService("me");
        UbrSpmLog.addEvent(SpmConstant.getMineCustomService());
    }

    public void onClickShippingAddress(View view) {
        // Opens the address manager in a plain management mode (not picking an address, not
        // editing an order), with the country changeable and pre-filled from the current region
        // stored in the database.
        AppAreaData mCurrentCountryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        ShippingAddressMangerParams mParams = new ShippingAddressMangerParams();
        mParams.isChooseShippingAddress = false;
        mParams.isModifyOrderShippingAddress = false;
        mParams.mIsCanModifyCountry = true;
        mParams.countryCode = mCurrentCountryRegion.countryCode;
        mParams.englishName = mCurrentCountryRegion.englishName;
        MineServiceProvider.INSTANCE.startShippingAddress(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineListAddress());
    }

    public void onClickCreditCard(View view) {
        MineServiceProvider.INSTANCE.startCreditCard();
        UbrSpmLog.addEvent(SpmConstant.getMineListCreditCard());
    }

    public void onClickContactUs(View view) {
        MineServiceProvider.INSTANCE.startContactUs();
        UbrSpmLog.addEvent(SpmConstant.getMineListHelpCenter());
    }

    public void onClickWishlist(View view) {
        MineServiceProvider.INSTANCE.startCollect();
        UbrSpmLog.addEvent(SpmConstant.getMineWishlist());
    }

    public void onClickViewHistory(View view) {
        ViewHistoryParams mParams = new ViewHistoryParams();
        // Passes this screen's page name as the previous page so the history screen knows where it
        // was opened from.
        mParams.lastPageName = AddBagLogModel.PageNameConstants.MINE;
        MineServiceProvider.INSTANCE.startViewHistory(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineListRecentlyView());
    }

    public void onClickViewCommunity(View view){
        ViewCommunityParams mParams = new ViewCommunityParams();
        mParams.lastPageName = AddBagLogModel.PageNameConstants.MINE;
        MineServiceProvider.INSTANCE.startViewCommunity(mParams);
    }

    public void onClickMemberCenter(View view){
        MineServiceProvider.INSTANCE.startMemberCenter();
    }

    public void onClickAboutUs(View view) {
        WebViewParams mParams = new WebViewParams();
        // Opens a fixed policy page on the H5 host in a web view, titled with a localized string.
        mParams.url = ServerApi.mHostH5 + "policy?id=16793696344769WKsSd1S";
        mParams.title = StringUtils.getString(com.veltavia.mine.R.string.str_mine_about_us);
        CorePubResServiceProvider.INSTANCE.startWebView(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineListAboutYfn());
    }

    public void onClickMoreOrder(View view) {
        OrderListParams mParams = new OrderListParams();
        // Each order handler opens the order list on a different tab, passed by enum name: ALL
        // here, then PROCESSING, SHIPPED and RETURNS below.
        mParams.setMTabTypeEnums(OrderListTabTypeEnums.ALL.name());
        OrderServiceProvider.INSTANCE.startOrderList(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineOrderMore());
    }

    public void onClickUnpaidOrder(View view) {
    }

    public void onClickProcessingOrder(View view) {
        OrderListParams mParams = new OrderListParams();
        mParams.setMTabTypeEnums(OrderListTabTypeEnums.PROCESSING.name());
        OrderServiceProvider.INSTANCE.startOrderList(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineOrderProcessing());
    }

    public void onClickShippedOrder(View view) {
        OrderListParams mParams = new OrderListParams();
        mParams.setMTabTypeEnums(OrderListTabTypeEnums.SHIPPED.name());
        OrderServiceProvider.INSTANCE.startOrderList(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineOrderShipped());
    }

    public void onClickReviewsOrder(View view) {
        // The review center opens from the current top activity; the arrival callback does
        // nothing.
        Activity mActivity = ActivityUtils.getTopActivity();
        ReviewsCenterParams mParams = new ReviewsCenterParams();
        OrderServiceProvider.INSTANCE.startReviewCenter(mActivity, mParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
        UbrSpmLog.addEvent(SpmConstant.getMineOrderReview());
    }

    public void onClickReturnsOrder(View view) {
        OrderListParams mParams = new OrderListParams();
        mParams.setMTabTypeEnums(OrderListTabTypeEnums.RETURNS.name());
        OrderServiceProvider.INSTANCE.startOrderList(mParams);
        UbrSpmLog.addEvent(SpmConstant.getMineOrderReturns());
    }

    public void onClickFeedback(View view) {
        MineServiceProvider.INSTANCE.startFeedback();
    }

    public void onClickUserInfo(View view) {
        // The profile header, following, fans and likes handlers all route to onClickForumMine, so
        // each needs a login or triggers the login flow.
        onClickForumMine(view);
    }

    public void onClickWallet(View view) {
        MineServiceProvider.INSTANCE.startWallet();
        UbrSpmLog.addEvent(SpmConstant.getMineWallet());
    }

    public void onClickCoupons(View view) {
        // Sends the coupon-expiry status request before opening the coupon list, the same call the
        // close button uses.
        onClickCouponWillExpireClose(view);
        MineServiceProvider.INSTANCE.startCoupons();
        UbrSpmLog.addEvent(SpmConstant.getMineCoupons());
    }

    public void onClickCouponWillExpireClose(View view) {
        // Sends the status update without observing its result.
        mModel.requestSetCouponExpireStatus();
    }

    public void onClickFollowing(View view) {
        onClickForumMine(view);
    }

    public void onClickFans(View view) {
        onClickForumMine(view);
    }

    public void onClickLikes(View view) {
        onClickForumMine(view);
    }

    public void onClickForumMine(View view) {
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        // With a login and a stored user row, opens the user's own forum page at position 0 and
        // logs a signed-in event; otherwise starts login and logs a not-signed-in event.
        if (AppStore.isLogin() && userInfo != null){
            Activity mActivity = ActivityUtils.getTopActivity();
            ForumMineParams mParams = new ForumMineParams();
            mParams.showPosition = 0;
            mParams.userId = userInfo.userId;
            mParams.self = true;
            ForumServiceProvider.INSTANCE.startForumMine(mActivity, mParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
            UbrSpmLog.addEvent(SpmConstant.getMineSignIn());
        }else {
            LoginServiceProvider.INSTANCE.auth();
            UbrSpmLog.addEvent(SpmConstant.getMineNotSignIn());
        }
    }

    /**
     * The view observes these one-shot events to react to results set in this class.
     */
    public UIChangeObservable mUc = new UIChangeObservable();
    /**
     * Advert entries shown by the view, replaced as a whole after each non-empty advert response.
     */
    public ObservableArrayList<ResponseAdvertEntity> mAdvertEntities = new ObservableArrayList<>();

    /**
     * mAutoRefreshOrTopEvent fires on a repeat tap of tab 4, mUpdateUiEvent carries profile data,
     * mRecommendEvent carries the page number just stored in mResponseGoodsEntities, and
     * mAdvertEntitiesEvent fires after mAdvertEntities is replaced.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<UserInfoAllEntity> mUpdateUiEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> mRecommendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mAdvertEntitiesEvent = new SingleLiveEvent<>();
    }
}
