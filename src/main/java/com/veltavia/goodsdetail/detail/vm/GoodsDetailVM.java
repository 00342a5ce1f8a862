/*
 * A view model for a goods detail screen that loads the goods, the recommendations, adverts,
 * buyer-show posts, the cart count and the collect state through GoodsDetailModel, and publishes
 * the results through observable fields and the SingleLiveEvents in mUc. The value held by
 * mUc.mGoodsCacheDetailEvent is the shared current-goods state: request callbacks write it and
 * most click handlers read it, so those handlers act only after requestGoodsDetail has succeeded.
 * Buy Now runs a chain of checkStock, checkout and requestShippingAddress, which ends in the
 * place-order screen or the add-address screen. Add to bag goes through addBag and then
 * addBagLogModel. mGoodsDetailParams must be set before any request method runs, because each one
 * reads its id directly.
 */
package com.veltavia.goodsdetail.detail.vm;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartCountEvent;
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
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseQuantityEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.ZipInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.coreres.widgets.poptip.ViewTooltip;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyersShowParams;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.detail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetail.detail.model.GoodsDetailModel;
import com.veltavia.goodsdetail.redetail.SpecDialog2;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.ArWatchParams;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.goodsdetailservice.params.GoodsReviewParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.mainservice.events.ChangeNavEvent;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.mineservice.params.ShippingAddressAddParams;
import com.veltavia.mineservice.params.ViewHistoryParams;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the rows of the "more" popup that onClickMore inflates, so
 * all four rows are handled by onClick in this class.
 */
public class GoodsDetailVM extends BaseViewModel implements View.OnClickListener {

    /**
     * Each network call in this class is sent through this model with a ResponseObserver. Every
     * observer passes its Disposable to addSubscribe in onSubscribe.
     */
    private GoodsDetailModel mModel = new GoodsDetailModel();

    /**
     * Kept as a field so removeRxBus can remove the same instance that registerRxBus added.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;

    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;

    /**
     * Holds the screen's input. requestGoodsDetail, refreshGoodDetail, requestRecommendList,
     * requestBuyersShow, requestGoodsCollectStatus, addBagLogModel, onClickReviews and
     * onClickBuyersShow all dereference get() with no null check, so it must be set first.
     */
    public ObservableParcelable<GoodsDetailParams> mGoodsDetailParams = new ObservableParcelable<>();

    public ObservableParcelable<ReviewData> mReviewData = new ObservableParcelable<>();

    public ObservableField<String> mBagNumber = new ObservableField<>();

    /**
     * Badge text for unread chat messages. An empty string means no badge, and values above 99 are
     * capped to "99+" in onResume.
     */
    public ObservableField<String> mUnreadCount = new ObservableField<>("");

    /**
     * Holds only the most recent non-empty recommendation page, because requestRecommendList
     * clears the list before adding each page.
     */
    public ObservableArrayList<ResponseGoodsEntity> mRecommendGoodsEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Starts at "0" and is only overwritten when a buyer-show page comes back with at least one
     * post, so an empty or failed response leaves the previous count.
     */
    public ObservableField<String> mBuyersShowNum = new ObservableField<>("0");

    /**
     * The one tooltip currently shown: either the "more" menu or the instalment help. Both assign
     * it here, and close() hides it and resets it to null.
     */
    private ViewTooltip.TooltipView mTooltipView;

    /**
     * One-shot events observed by the view. mGoodsCacheDetailEvent also acts as storage: handlers
     * call getValue() on it to get the current goods, and they mutate that value in place.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<GoodsCacheDetailEntity> mGoodsCacheDetailEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<CartCountEvent> mCartCountEvent = new SingleLiveEvent<>();
        /**
         * Carries the collect flag. It is set by requestGoodsDetail, by requestGoodsCollectStatus,
         * by the optimistic toggle in onClickCollect and by the rollback in collect.
         */
        public SingleLiveEvent<Boolean> mCollectStatusEvent = new SingleLiveEvent<>();
        /**
         * Its value is read again in onClickAdvert, so the latest advert list stays available
         * after delivery.
         */
        public SingleLiveEvent<List<ResponseAdvertEntity>> mAdvertEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<List<ForumEntity>> mBuyersShowEntities = new SingleLiveEvent<>();
    }

    /**
     * Sets up two bus listeners. A CartCountEvent posted anywhere is forwarded into
     * mUc.mCartCountEvent. A CurrencyEvent sets the base class's focus-refresh flag to true, so
     * data shown in the old currency can be reloaded.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();

        mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent event) {
                mUc.mCartCountEvent.setValue(event);
            }
        };

        // Registered with RxSubscriptions before subscribing, so that removeRxBus can drop the
        // same subscriber objects later.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber);
        RxBus.getDefault().toObservable(CartCountEvent.class).subscribe(mCartCountEventRxBusSubscriber);

        mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent event) {
                getFocusRefreshData().set(true);
            }
        };

        RxSubscriptions.add(mCurrencyEventSubscriber);
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventSubscriber);
    }

    /**
     * Removes exactly the two subscribers that registerRxBus created. If registerRxBus never ran,
     * both fields are still null when passed here.
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on every resume so the cart badge and the chat badge reflect changes made on other
     * screens. The unread mapping works like this: null or 0 gives "", 7 gives "7", and 150 gives
     * "99+".
     */
    @Override
    public void onResume() {
        super.onResume();
        requestCartCount();
        EChatManager1.getUnreadCount(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Throwable {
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

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Loads the full detail for params.id. On success it tracks the view, publishes the entity,
     * switches the page to content and emits the goods' collect flag. On failure it switches the
     * page to its error state. The content state is shown even when the entity or its goods are
     * null.
     */
    public void requestGoodsDetail() {
        GoodsDetailParams params = mGoodsDetailParams.get();
        String id = params.id;
        mModel.requestGoodsDetail(id, params.toMap(), new ResponseObserver<GoodsCacheDetailEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the request's Disposable to the base view model's addSubscribe; every
                // request method in this class does the same.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(GoodsCacheDetailEntity goodsCacheDetailEntity) {
                // Tracking is only reported when the goods data is present, so a null body is
                // never passed to TrackManager.
                if (goodsCacheDetailEntity!=null && goodsCacheDetailEntity.mResponseGoodsEntity!=null){
                    TrackManager.viewGoodsDetail(goodsCacheDetailEntity.mResponseGoodsEntity);
                }


                mUc.mGoodsCacheDetailEvent.setValue(goodsCacheDetailEntity);
                getUCPageStatus().getMPageShowContent().call();

                // The collect-status event fires with the goods' own collect flag, and only when goods
                // data exists. requestGoodsCollectStatus fires the same event with the server's value.
                if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
                    mUc.mCollectStatusEvent.setValue(goodsCacheDetailEntity.mResponseGoodsEntity.isCollect);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Reloads only the goods part (for example after a stock check fails) and swaps it into the
     * cached entity that requestGoodsDetail published. It needs that cached value to exist,
     * because getValue() is dereferenced without a check.
     */
    public void refreshGoodDetail(){
        GoodsDetailParams params = mGoodsDetailParams.get();
        String id = params.id;
        mModel.refreshGoodDetail(id, params.toMap(), new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // A loading dialog is shown while the refresh runs. Both onSuccess and onFailed
                // dismiss it, and they also dismiss the dialog left open by checkStock when it
                // hands over to this method.
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                // The cached entity is changed in place and then set again. Setting it again is
                // what notifies observers; a plain field write alone would not redraw anything.
                GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
                cacheDetailEntity.mResponseGoodsEntity = responseGoodsEntity;
                mUc.mGoodsCacheDetailEvent.setValue(cacheDetailEntity);

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Requests the page after the current one. For example, with a current page number of 0 it
     * asks for page 1. The page counter only advances when the returned list is non-empty, so an
     * empty or failed page is asked for again on the next call.
     */
    public void requestRecommendList() {
        GoodsDetailParams params = mGoodsDetailParams.get();
        int pageNum = getMCurrentPageNum().get() + 1;
        String id = params.id;
        mModel.requestRecommendList(pageNum, id, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> pageList) {
                List<ResponseGoodsEntity> list = pageList.list;
                if (CollectionUtils.isNotEmpty(list)) {
                    // Clearing first means the observable list holds only this page; earlier pages
                    // are replaced, not appended.
                    mRecommendGoodsEntities.clear();
                    mRecommendGoodsEntities.addAll(list);
                    getMCurrentPageNum().set(pageNum);
                }
                // Page 1 reports through the refresh status event, and later pages report through
                // the load-more event. Each reports true only when items came back.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
                // Signals the end of the data once the requested page reaches the server's total.
                // For example, requesting page 3 when totalPage is 3 fires the no-more-data event
                // after the status event.
                if (pageNum >= pageList.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // On failure the status event for the same page kind is set to false, and the page
                // counter stays where it was.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Publishes the advert list as it arrives. Failures are ignored, so the event keeps any
     * earlier value.
     */
    public void requestAdvert() {
        mModel.requestAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> responseAdvertEntities) {
                mUc.mAdvertEvent.setValue(responseAdvertEntities);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Loads buyer-show posts for the current goods id. The count and the list are only updated
     * when the page has posts; an empty page or a failure changes nothing.
     */
    public void requestBuyersShow() {
        String id = mGoodsDetailParams.get().id;
        mModel.requestBuyersShow(id, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> pageList) {
                if (CollectionUtils.isNotEmpty(pageList.list)) {
                    mBuyersShowNum.set(pageList.totalCount + "");
                    mUc.mBuyersShowEntities.setValue(pageList.list);
                }

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Publishes the count to this screen's event and also posts it on the RxBus, so other
     * CartCountEvent subscribers get the same number. Failures are ignored.
     */
    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity responseCartCountEntity) {
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = responseCartCountEntity.count;
                mUc.mCartCountEvent.setValue(cartCountEvent);
                RxBus.getDefault().post(cartCountEvent);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Asks the server whether checkNumber units of the chosen SKU are available, sending quantity,
     * spuId and skuId. A non-positive quantity reloads the goods so the view can show the new
     * stock. Otherwise it continues to checkout with the same SKU and number.
     */
    private void checkStock(final ResponseGoodsEntity responseGoodsEntity, final Sku checkSku, final int checkNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("quantity", checkNumber);
        params.put("spuId", responseGoodsEntity.id);
        params.put("skuId", checkSku.getId());

        mModel.checkStock(params, new ResponseObserver<ResponseQuantityEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The dialog opened here is only closed in onFailed or in the success branch that
                // proceeds to checkout. In the refresh branch it stays open until
                // refreshGoodDetail's callbacks dismiss it.
                showDialog();
            }

            @Override
            public void onSuccess(ResponseQuantityEntity responseQuantityEntity) {
                if (responseQuantityEntity.quantity <= 0) {// 数量不足，需刷新商品详情数据

                    refreshGoodDetail();

                } else {
                    dismissDialog();
                    // 跳转到下单
                    checkout(responseGoodsEntity, checkSku, checkNumber);

                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds order parameters holding a single SKU line with orderFrom "goods", then hands them to
     * requestShippingAddress. Name, prices, spu id, picture, id and specs are only filled when the
     * chosen Sku's id matches one of the goods' SKU entities. With no match, the line carries just
     * goodsType and quantity.
     */
    private void checkout(ResponseGoodsEntity responseGoodsEntity, Sku currentSKUEntity, int checkNumber) {
        PlaceOrderParams placeOrderParams = new PlaceOrderParams();
        placeOrderParams.orderFrom = "goods";
        placeOrderParams.mSkuParams = new ArrayList<>();
        PlaceOrderParams.SkuParams skuParams = new PlaceOrderParams.SkuParams();
        skuParams.goodsType = responseGoodsEntity.goodsType;
        skuParams.quantity = checkNumber;
        GoodsSkusEntity selectedSkuEntity = null;
        List<GoodsSkusEntity> goodsSkuEntities = responseGoodsEntity.skus;
        if (CollectionUtils.isNotEmpty(goodsSkuEntities)) {
            // A linear search by id that stops at the first match, so if ids were duplicated the
            // earliest entity would win.
            for (int i = 0; i < goodsSkuEntities.size(); i++) {
                GoodsSkusEntity item = goodsSkuEntities.get(i);
                if (StringUtils.equals(item.id, currentSKUEntity.getId())) {
                    selectedSkuEntity = item;
                    break;
                }
            }
        }
        if (selectedSkuEntity != null) {
            skuParams.skuName = responseGoodsEntity.productName;
            // salePrice takes the display string and salePriceAmt takes the numeric market price,
            // both from the matched SKU entity and not from the Sku passed in.
            skuParams.salePrice = selectedSkuEntity.displayMarketPrice;
            skuParams.salePriceAmt = selectedSkuEntity.marketPrice;
            skuParams.spuId = responseGoodsEntity.id;
            skuParams.skuPic = currentSKUEntity.getMainImage();
            skuParams.id = currentSKUEntity.getId();
            // The SKU's specs are stored as a JSON string, because SkuParams carries them as text.
            skuParams.spec = JSON.toJSONString(selectedSkuEntity.specs);
        }
        placeOrderParams.mSkuParams.add(skuParams);

        String productCode ="";
        String backPageName = "";
        productCode = responseGoodsEntity.productCode;

        if (responseGoodsEntity.backCat != null){
            backPageName = responseGoodsEntity.backCat.path;
        }

        // The order screen is never opened from here directly; an address always has to be
        // resolved first.
        requestShippingAddress(placeOrderParams);
    }

    /**
     * Resolves a shipping address before opening the order screen. A logged-in user gets the
     * server's address list. A guest uses the offline address JSON saved in the local user record.
     * If no address is found, or the fetch fails, the add-address screen is opened with the order
     * instead.
     */
    private void requestShippingAddress(PlaceOrderParams placeOrderParams) {
        if (AppStore.isLogin()) {
            mModel.requestShippingAddress(new ResponseObserver<List<ShippingAddressEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                    showDialog();
                }

                @Override
                public void onSuccess(List<ShippingAddressEntity> shippingAddressEntities) {
                    dismissDialog();
                    if (CollectionUtils.isNotEmpty(shippingAddressEntities)) {
                        // The first address in the server's list is used, with no further
                        // selection.
                        ShippingAddressEntity shippingAddressEntity = shippingAddressEntities.get(0);
                        placeOrderParams.mShippingAddressJsonStr = JSON.toJSONString(shippingAddressEntity);
                        OrderServiceProvider.INSTANCE.startPlaceOrder(placeOrderParams);
                    } else { // 增加地址
                        addShippingAddress(placeOrderParams);
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    dismissDialog();
                    addShippingAddress(placeOrderParams);
                }
            });
        } else {
            UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            // A guest with no stored user record, or an empty offline address string, is sent to
            // add an address.
            if (userInfoData != null && !StringUtils.isEmpty(userInfoData.offLineAddressJsonStr)) {
                placeOrderParams.mShippingAddressJsonStr = userInfoData.offLineAddressJsonStr;
                OrderServiceProvider.INSTANCE.startPlaceOrder(placeOrderParams);
            } else {
                addShippingAddress(placeOrderParams);
            }
        }
    }

    /**
     * Opens the add-address screen for the current country region stored in the database. The
     * pending order is passed along as JSON, and the entry source is given as "product_detail". It
     * needs a current region to exist, because areaData is dereferenced directly.
     */
    private void addShippingAddress(PlaceOrderParams placeOrderParams) {
        AppAreaData areaData = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        ShippingAddressAddParams params = new ShippingAddressAddParams();
        params.countryCode = areaData.countryCode;
        params.englishName = areaData.englishName;
        params.afEnterFrom = "product_detail";
        params.placeOrderParamsJsonStr = JSON.toJSONString(placeOrderParams);
        MineServiceProvider.INSTANCE.startAddShippingAddress(params);

    }

    /**
     * Fetches the server's collect flag for the current goods, only for a logged-in user. If this
     * reply arrives before the detail has been published, only the event is set. When
     * requestGoodsDetail then succeeds, it emits the goods' own flag, and that value replaces the
     * server's value.
     */
    public void requestGoodsCollectStatus() {
        if (!AppDatabase.getInstance().getUserInfoDao().isLogin()) {
            return;
        }

        GoodsDetailParams params = mGoodsDetailParams.get();
        mModel.requestGoodsCollectStatus(params.id, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseGoodsCollectStatusEntity responseGoodsCollectStatusEntity) {
                boolean status = responseGoodsCollectStatusEntity.status;
                GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
                if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null) {
                    // The cached flag is written first so that a later toggle in onClickCollect
                    // starts from the server's value.
                    cacheDetailEntity.mResponseGoodsEntity.isCollect = status;
                }
                mUc.mCollectStatusEvent.setValue(status);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds share data from the goods' shareInfo and shows the share dialog. The URL gets
     * "?ref=android" and, when a user id is stored, "&uid=" plus that id. For example, a base URL
     * U and user 42 give U?ref=android&uid=42. It needs a published cached entity and non-null
     * shareInfo.
     */
    public void onClickShare(View view) {
        ResponseGoodsEntity responseGoodsEntity = mUc.mGoodsCacheDetailEvent.getValue().mResponseGoodsEntity;
        if (responseGoodsEntity != null) {
            ShareGoodsDialog dialog = new ShareGoodsDialog(ActivityUtils.getTopActivity());
            String shareUrl = responseGoodsEntity.shareInfo.url+"?ref=android";

            UserInfoData infoData= AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            String uid="";
            if(infoData!=null){
                uid=infoData.userId;
            }
            if(!StringUtils.isEmpty(uid)){
                shareUrl += "&uid="+uid;
            }

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.description = responseGoodsEntity.shareInfo.description;
            shareEntity.url = shareUrl;
            shareEntity.imageNetUrl = responseGoodsEntity.shareInfo.image;
            shareEntity.imageLocalPath = responseGoodsEntity.shareInfo.image;
            shareEntity.title = responseGoodsEntity.shareInfo.title;
            dialog.setUMShareData(shareEntity);

            dialog.show();
        }
    }

    /**
     * Shows a popup menu under the tapped view with four rows, each wired to onClick. Auto-hide is
     * off, so the popup stays until it is tapped, closed by a row, or hidden another way. onHide
     * then calls close() so the stored reference is dropped.
     */
    public void onClickMore(View view) {
        View moreView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_detail_more, null, false);
        moreView.findViewById(R.id.detailMoreHome).setOnClickListener(this);
        moreView.findViewById(R.id.detailMoreWishlist).setOnClickListener(this);
        moreView.findViewById(R.id.detailMoreRecently).setOnClickListener(this);
        moreView.findViewById(R.id.detailMoreSearch).setOnClickListener(this);

        mTooltipView = ViewTooltip.on(view).duration(200).clickToHide(true)
                .autoHide(false, 0)
                .position(ViewTooltip.Position.BOTTOM)
                .color(ColorUtils.getColor(R.color.c_transparent))
                .customView(moreView)
                .corner(SizeUtils.dp2px(5))
                .padding(0, 0, 0, 0)
                .onHide(new ViewTooltip.ListenerHide() {
                    @Override
                    public void onHide(View view) {
                        close();
                    }
                })
                .show();
    }

    /**
     * Handles the "more" menu rows. Each branch closes the popup first, so the menu does not stay
     * on screen above the screen that opens next.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detailMoreHome) {
            close();
            ChangeNavEvent changeNavEvent = new ChangeNavEvent();
            changeNavEvent.position = 0;
            // Switches the main screen to tab position 0 before returning to it.
            RxBus.getDefault().post(changeNavEvent);

            try {
                // MainActivity is looked up by name at run time. Passing false leaves MainActivity
                // itself open while the activities above it are finished. If the class cannot be
                // found, the exception is only printed and nothing is finished.
                ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.veltavia.main.launch.MainActivity"), false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.detailMoreWishlist) {
            close();
            MineServiceProvider.INSTANCE.startCollect();
        } else if (id == R.id.detailMoreRecently) {
            close();

            ViewHistoryParams viewHistoryParams = new ViewHistoryParams();
            // The history screen is told that it was opened from the product detail page.
            viewHistoryParams.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;

            MineServiceProvider.INSTANCE.startViewHistory(viewHistoryParams);
        } else if (id == R.id.detailMoreSearch) {
            close();

            SearchParams searchParams = new SearchParams();
            searchParams.arLastPageName = "product_detail";
            SearchServiceProvider.INSTANCE.startSearch(searchParams);
        }
    }

    /**
     * Toggles the wishlist state. A guest is sent to log in and nothing changes. Otherwise the
     * request always uses the first SKU's id. When the goods have no SKUs, the flag and the event
     * have already been flipped, only a toast is shown, and no request is sent.
     */
    public void onClickCollect(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null) {
            String spuId = cacheDetailEntity.mResponseGoodsEntity.id;
            // The flag is flipped and the UI updated before the server replies. A failed request
            // flips it back.
            cacheDetailEntity.mResponseGoodsEntity.isCollect = !cacheDetailEntity.mResponseGoodsEntity.isCollect;
            boolean isCollect = cacheDetailEntity.mResponseGoodsEntity.isCollect;
            mUc.mCollectStatusEvent.setValue(isCollect);
            List<GoodsSkusEntity> skus = cacheDetailEntity.mResponseGoodsEntity.skus;
            if (CollectionUtils.isNotEmpty(skus)) {
                String skuId = skus.get(0).id;
                collect(spuId, skuId, isCollect);
            } else {
                showToast("sku id is empty");
            }
        }

    }

    /**
     * isCollect is the new state that was already shown. Success does nothing more. Failure writes
     * back the opposite value to both the cache and the event. For example: shown false, tapped to
     * true, and the request fails, so both are reset to false.
     */
    void collect(String spuId, String skuId, boolean isCollect) {
        mModel.requestCollectGoods(spuId, skuId, isCollect, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseGoodsCollectStatusEntity responseGoodsCollectStatusEntity) {

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
                if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null) {
                    cacheDetailEntity.mResponseGoodsEntity.isCollect = !isCollect;
                }
                mUc.mCollectStatusEvent.setValue(!isCollect);
            }
        });
    }

    /**
     * Opens chat with the current goods attached, only once the goods detail has loaded.
     */
    public void onClickEChat(View view) {
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null) {
            EChatManager1.getInstance().openChatWithGoods(cacheDetailEntity.mResponseGoodsEntity);
        }
    }

    /**
     * Starts the buy flow. Goods with specStatus set let the user pick a SKU and quantity in
     * SpecDialog2. Only a non-null SKU with a positive number goes on to checkStock. Goods without
     * specs go straight to checkStock with the first SKU and quantity 1. Goods with no SKUs do
     * nothing.
     */
    public void onClickBuyNow(View view) {
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null) {
            final ResponseGoodsEntity responseGoodsEntity = cacheDetailEntity.mResponseGoodsEntity;
            if (responseGoodsEntity != null) {
                if (responseGoodsEntity.specStatus) { // 规格展示弹窗
                    SpecDialog2 specDialog2 = new SpecDialog2(ActivityUtils.getTopActivity());
                    specDialog2.setSkuData(responseGoodsEntity);
                    specDialog2.setSelectedListener(new SpecDialog2.ISelectedListener() {
                        @Override
                        public void onSelected(Sku sku, int number) {
                            if (sku != null && number > 0) {
                                checkStock(responseGoodsEntity, sku, number);
                            }
                        }
                    });
                } else { // 不用规格
                    List<GoodsSkusEntity> skuList = responseGoodsEntity.skus;
                    if (CollectionUtils.isNotEmpty(skuList)) {
                        // toSku converts the SKU entity into the Sku type that checkStock and
                        // checkout expect.
                        Sku sku = skuList.get(0).toSku();
                        checkStock(responseGoodsEntity, sku, 1);
                    }
                }
            }
        }

    }

    /**
     * Adds the current goods to the bag, with the page model PRODUCT_DETAIL_SELF. With specs, the
     * dialog's SKU and a positive number are used. Without specs, the first SKU with quantity 1 is
     * used, unless customizeType is 2: those goods open the customization web page instead, and
     * nothing is added here.
     */
    public void onClickAddBag(View view) {
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null) {
            final ResponseGoodsEntity responseGoodsEntity = cacheDetailEntity.mResponseGoodsEntity;
            if (responseGoodsEntity != null) {
                if (responseGoodsEntity.specStatus) { // 规格展示弹窗
                    SpecDialog2 specDialog2 = new SpecDialog2(ActivityUtils.getTopActivity());

                    specDialog2.setSkuData(responseGoodsEntity);
                    specDialog2.setSelectedListener(new SpecDialog2.ISelectedListener() {
                        @Override
                        public void onSelected(Sku sku, int number) {
                            if (sku != null && number > 0) {
                                addBag(responseGoodsEntity, sku, number, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_SELF);
                            }
                        }
                    });
                } else { // 不用规格
                    List<GoodsSkusEntity> skuList = responseGoodsEntity.skus;
                    if (CollectionUtils.isNotEmpty(skuList)) {

                        if (responseGoodsEntity.customizeType == 2) {
                            Activity activity = ActivityUtils.getTopActivity();
                            CustomizedParams params = new CustomizedParams();
                            // The first SKU's id and the goods' spuId are appended as query
                            // parameters. For example, SKU "S1" and spu "P1" give the host
                            // followed by "?sku=S1&spu=P1".
                            params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                            GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, params, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {

                                }
                            });
                        } else {
                            // Only the id is set on this Sku, because addBag reads only getId()
                            // from it.
                            Sku sku = new Sku();
                            sku.setId(responseGoodsEntity.skus.get(0).id);
                            addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_SELF);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same add-to-bag flow as onClickAddBag, but for any goods passed in and logged with the page
     * model PRODUCT_DETAIL_LIST. A null entity does nothing.
     */
    public void showSpec(final ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) { // 规格展示弹窗
                SpecDialog2 specDialog2 = new SpecDialog2(ActivityUtils.getTopActivity());
                specDialog2.setSkuData(responseGoodsEntity);
                specDialog2.setSelectedListener(new SpecDialog2.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int number) {
                        if (sku != null && number > 0) {
                            addBag(responseGoodsEntity, sku, number, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                        }
                    }
                });
            } else { // 不用规格
                List<GoodsSkusEntity> skuList = responseGoodsEntity.skus;
                if (CollectionUtils.isNotEmpty(skuList)) {

                    if (responseGoodsEntity.customizeType == 2) {
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } else {
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        // Unlike onClickAddBag, the first SKU's displayCostPrice is also copied
                        // onto the Sku as its display sale price.
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);

                        addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                    }
                }
            }
        }

    }

    /**
     * Sends a one-item add-to-cart request. On success it closes the loading dialog, reports
     * tracking, shows the success toast, posts CartUpdateEvent and sends the add-bag log. On
     * failure it only closes the dialog.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, final int checkNumber, final String pageModel) {
        List<RequestGoodsToCartEntity> list = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = checkNumber;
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
            public void onSuccess(String s) {
                dismissDialog();

                String pageName = "";
                // The tracking page name is the goods' back-category path, or "" when there is no
                // back category.
                if (responseGoodsEntity.backCat != null){
                    pageName = responseGoodsEntity.backCat.path;
                }

                // The tracked price is looked up by TrackManager from the goods and this SKU id.
                // The quantity is passed as text, so 2 is reported as "2".
                String price =  TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(pageName, responseGoodsEntity.productCode,sku.getId(),String.valueOf(goodsToCartParams.quantity),price, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                // A second toast follows the success toast when PubUtils says the goods qualify
                // for the new-user tip.
                if(PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)){//增加新用户专区标签提示
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }

                // Other CartUpdateEvent subscribers learn that the cart contents changed.
                RxBus.getDefault().post(new CartUpdateEvent());

                // The log entry holds this one spu, SKU and quantity, traced as a cart action and
                // tagged with the caller's page model, so the detail and list entry points can be
                // told apart.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART)
                        .setPageModel(pageModel)
                );
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Fills in the current page (product detail), the previous page name and the goods id from
     * mGoodsDetailParams, then sends the log. Both outcomes are ignored, so a failed log never
     * affects the user.
     */
    private void addBagLogModel(AddBagLogModel model) {
        GoodsDetailParams params = mGoodsDetailParams.get();
        model.setCurrentPageName(AddBagLogModel.PageNameConstants.PRODUCT_DETAIL)
                .setLastPageName(params.lastPageName)
                .setPageParam(params.id).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Shows the instalment help tooltip only when isSupportZip equals 1 and zipInfo is present.
     * zipInfo.periods is formatted into the resource text, and the result is rendered as HTML.
     * Tapping the tooltip closes it and opens the policy page.
     */
    public void onClickPaymentZipHelp(View view) {
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null) {
            int isSupportZip = cacheDetailEntity.mResponseGoodsEntity.isSupportZip;
            ZipInfoEntity zipInfoEntity = cacheDetailEntity.mResponseGoodsEntity.zipInfo;
            if (isSupportZip == 1 && zipInfoEntity != null) {
                View tooltipContentView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_zip_help, null, false);
                String formatText = StringUtils.getString(R.string.str_goods_detail_payable_instalments_tip);
                ((TextView) tooltipContentView.findViewById(R.id.helpTip)).setText(Html.fromHtml(String.format(formatText, zipInfoEntity.periods)));
                tooltipContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                        WebViewParams params = new WebViewParams();
                        params.url = ServerApi.mHostH5 + "policy?id=1679369687020Wzc0MQTq";
                        params.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
                        CorePubResServiceProvider.INSTANCE.startWebView(params);
                    }
                });
                // Replaces the tracked tooltip with this one. Tapping it hides it, and onHide
                // calls close() to drop the reference.
                mTooltipView = ViewTooltip.on(view).clickToHide(true).autoHide(false, 0).color(ColorUtils.getColor(R.color.c_white)).position(ViewTooltip.Position.BOTTOM).customView(tooltipContentView).onHide(new ViewTooltip.ListenerHide() {
                    @Override
                    public void onHide(View view) {
                        close();
                    }
                }).show();
            }
        }
    }

    /**
     * Hides the tracked tooltip, if any, and clears the field so a second call does nothing.
     * Returns true only when a tooltip was actually closed, so callers can tell whether anything
     * was dismissed.
     */
    public boolean close() {
        if (mTooltipView != null) {
            mTooltipView.close();
            mTooltipView = null;
            return true;
        }
        return false;
    }

    public void onClickBagNumber(View view) {
        BagServiceProvider.INSTANCE.startBagActivity();
    }

    /**
     * Opens the return and exchange policy page for the current country, with the stored country
     * code appended as a query parameter. It needs a current region in the database.
     */
    public void onClickReturnExchange(View view) {
        AppAreaData areaData = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_goods_detail_return_exchange);
        params.url = ServerApi.mHostH5 + "policy?id=1679369573013aP5MjpvZ"+"&countryCode="+areaData.countryCode;
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * Opens the same return and exchange page.
     */
    public void onClickGuarantee(View view) {
        onClickReturnExchange(view);
    }

    /**
     * Opens the shipping policy page for the stored current country, in the same way as
     * onClickReturnExchange.
     */
    public void onClickShipping(View view) {
        AppAreaData areaData = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_shipping_policy);
        params.url = ServerApi.mHostH5 + "policy/shipping.htm?countryCode="+areaData.countryCode;
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * Opens the reviews screen for the goods id from the screen parameters, not from the loaded
     * goods.
     */
    public void onClickReviews(View view) {
        GoodsDetailParams params = mGoodsDetailParams.get();
        GoodsReviewParams reviewParams = new GoodsReviewParams();
        reviewParams.spuId = params.id;
        GoodsDetailServiceProvider.INSTANCE.startGoodsReviews(reviewParams);
    }

    /**
     * Opens the buyer-show screen for the current goods id from the top activity. The arrival
     * callback does nothing.
     */
    public void onClickBuyersShow(View view) {
        GoodsDetailParams params = mGoodsDetailParams.get();
        Activity activity = ActivityUtils.getTopActivity();
        BuyersShowParams buyersShowParams = new BuyersShowParams();
        buyersShowParams.id = params.id;
        ForumServiceProvider.INSTANCE.startForumBuyersShow(activity, buyersShowParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    /**
     * Only the first advert is routed, and only when the event holds a non-empty list.
     */
    public void onClickAdvert(View view) {
        List<ResponseAdvertEntity> list = mUc.mAdvertEvent.getValue();
        if (CollectionUtils.isNotEmpty(list)) {
            RouterUtils.router(list.get(0), AddBagLogModel.PageNameConstants.PRODUCT_DETAIL, "category_list");
        }
    }

    /**
     * 跳转闪购
     */
    public void onClickFlash(View view) {

        // The activity id is empty when the goods, or their activity info, are missing. The
        // flash-sale page opens either way.
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        String activityId = "";
        if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null && cacheDetailEntity.mResponseGoodsEntity.activityInfo != null) {
            activityId = cacheDetailEntity.mResponseGoodsEntity.activityInfo.activityId;
        }
        WebViewParams params = new WebViewParams();
        params.url = ServerApi.mHostH5 + "activity/flash-sale?app=ture&activityId=" + activityId;
        params.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * Same id lookup as onClickFlash, but it opens the buy-more-save-more page through
     * startWebPageView.
     */
    public void onClickBuyMoreSaveMore(View view){
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        String activityId = "";
        if (cacheDetailEntity != null && cacheDetailEntity.mResponseGoodsEntity != null && cacheDetailEntity.mResponseGoodsEntity.activityInfo != null) {
            activityId = cacheDetailEntity.mResponseGoodsEntity.activityInfo.activityId;
        }
        WebViewParams params = new WebViewParams();
        params.url = ServerApi.mHostH5 + "activity/buy-more-save-more?app=ture&activityId=" + activityId;
        params.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
        CorePubResServiceProvider.INSTANCE.startWebPageView(params);
    }

    /**
     * Opens the best-seller chart page only when the goods carry topRange. Its chartsId fills the
     * %1$s placeholder in the path.
     */
    public void onClickRange(View view) {
        GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null) {
            ResponseGoodsEntity responseGoodsEntity = cacheDetailEntity.mResponseGoodsEntity;
            if (responseGoodsEntity != null && responseGoodsEntity.topRange != null) {
                WebViewParams params = new WebViewParams();
                params.url = ServerApi.mHostH5 + StringUtils.format("activity/best-seller?chartsId=%1$s&app=ture", responseGoodsEntity.topRange.chartsId);
                params.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
                CorePubResServiceProvider.INSTANCE.startWebPageView(params);
            }
        }
    }

    /**
     * Opens the AR view only for goods whose mallAr entry has arFlagAndroid set. With both
     * permissions granted, it starts at once, passing the goods as JSON. Otherwise it requests
     * them, shows showDeniedDialog as the rationale, and starts AR only if both are granted after
     * the request. A permanent denial sends the user to the app's system settings.
     */
    public void onClickArWatch(View view) {
        final GoodsCacheDetailEntity cacheDetailEntity = mUc.mGoodsCacheDetailEvent.getValue();
        if (cacheDetailEntity != null) {
            final ResponseGoodsEntity responseGoodsEntity = cacheDetailEntity.mResponseGoodsEntity;
            if (responseGoodsEntity != null) {
                if (responseGoodsEntity.mallAr != null && responseGoodsEntity.mallAr.arFlagAndroid) {
                    if (PermissionUtils.isGranted("CAMERA", "STORAGE")) {
                        ArWatchParams params = new ArWatchParams();
                        params.mGoodsDetailJsonStr = JSONObject.toJSONString(responseGoodsEntity);
                        GoodsDetailServiceProvider.INSTANCE.startArWatch(ActivityUtils.getTopActivity(), params, false);
                    } else {
                        PermissionUtils.permissionGroup("CAMERA", "STORAGE").
                                rationale(new PermissionUtils.OnRationaleListener() {
                                    @Override
                                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                        showDeniedDialog(shouldRequest);
                                    }
                                }).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // Checked again here because onGranted can run when only part of
                                // the group was granted, and AR is started only with both.
                                if (PermissionUtils.isGranted("CAMERA", "STORAGE")) {
                                    ArWatchParams arWatchParams = new ArWatchParams();
                                    arWatchParams.mGoodsDetailJsonStr = JSONObject.toJSONString(responseGoodsEntity);
                                    GoodsDetailServiceProvider.INSTANCE.startArWatch(ActivityUtils.getTopActivity(), arWatchParams, false);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                if (CollectionUtils.isNotEmpty(permissionsDeniedForever)) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        }).request();
                    }
                }
            }
        }
    }

    /**
     * Explains why the AR permissions are needed. The left button tells the permission request not
     * to ask again. The right button asks again, which leads back to the FullCallback in
     * onClickArWatch.
     */
    private void showDeniedDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());

        globalDialog.setDoubleBtnMode();
        globalDialog.setTitle("Please turn on Camera Permission");
        globalDialog.setContent("Have camera, album permission, Acme can provide better AR service for you");
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_open));
        // Cancelling is turned off, so the dialog cannot be dismissed without a button, and each
        // button answers shouldRequest.
        globalDialog.setCanCancel(false);
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                //权限弹窗中的【取消】，传入【false】
                shouldRequest.again(false);
            }

            @Override
            public void onClickRightBtn() {
                //权限弹窗中的【重新申请】，传入【true】
                shouldRequest.again(true);
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

}
