/*
 * Drives the home screen. It loads header content first, then pages of recommended goods keyed by
 * page number, and tells the view what changed through the events in UIChangeLaunchObservable. A
 * successful header load resets paging to page 1 and starts the first recommendation request.
 * Login and currency events from the bus trigger a full reload, and a repeat tap on tab position 0
 * asks the view to refresh or scroll to top. Goods can be added to the cart through a spec dialog
 * or directly with their first SKU, and hot search words are fetched again on every resume.
 */
package com.veltavia.home.rehome;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 首页逻辑控制中心
 */
public class ReHomeVM extends BaseViewModel {

    private final ReHomeModel mModel;
    /**
     * Header items shown above the recommendations. The reference is final and is refilled in
     * place on each successful header load, so anything holding this list sees the new contents.
     */
    public final List<Object> mHeaderMultiStyleObjects;
    /**
     * Recommended goods per page number, starting at 1. The map is cleared when page 1 arrives,
     * which drops older pages after a refresh, and each later page is stored under its own key.
     */
    public final Map<Integer, Collection<RecommendGoodsEntity>> mRecommendMultiStyleObjects;
    /**
     * Last header result, passed into every recommendation request. It is null until the first
     * header load succeeds.
     */
    private ReHomeModel.FirstMultiEntity mFirstMultiEntity;
    public UIChangeLaunchObservable mUc;
    /**
     * The three subscribers are kept in fields so removeRxBus can remove the same instances it
     * registered.
     */
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;
    private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;
    /**
     * Holds at most seven hot search words. It is observable, so bound views can react to clear
     * and addAll.
     */
    public ObservableArrayList<ResponseSearchHotWordEntity> mSearchHotWordEntities;
    /**
     * First hot word from the latest non-empty response. It stays null until such a response
     * arrives and is serialized as the search hint.
     */
    public ResponseSearchHotWordEntity mResponseSearchHotWordEntity;

    public ReHomeVM() {
        super();
        mModel = new ReHomeModel();
        mHeaderMultiStyleObjects = new ArrayList<>();
        mRecommendMultiStyleObjects = new HashMap<>();
        mUc = new UIChangeLaunchObservable();
        mSearchHotWordEntities = new ObservableArrayList<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each subscriber is stored in its field and added to RxSubscriptions before it subscribes
        // to its event type on the default bus.
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {

            @Override
            protected void onEvent(LoginStatusEvent loginStatusEvent) {
                // The login event reaches the view before the data reload starts.
                mUc.loginStatus.setValue(loginStatusEvent);
                //刷新数据
                requestMultiStyle();
            }
        });
        RxBus.getDefault().toObservable(LoginStatusEvent.class)
                .subscribe(mLoginStatusEventRxBusSubscriber);
        //添加货币变更事件
        RxSubscriptions.add(mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {

            @Override
            protected void onEvent(CurrencyEvent currencyEvent) {
                //刷新数据
                requestMultiStyle();
            }
        });
        RxBus.getDefault().toObservable(CurrencyEvent.class)
                .subscribe(mCurrencyEventSubscriber);
        //添加重复点击主页tab事件
        RxSubscriptions.add(mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {

            @Override
            protected void onEvent(RepeatClickTabEvent repeatClickTabEvent) {
                // Only tab position 0 is handled here. A null event or a repeat tap on any other
                // tab is ignored.
                if (repeatClickTabEvent != null && repeatClickTabEvent.position == 0) {
                    mUc.mAutoRefreshOrTopEvent.call();
                }
            }
        });
        RxBus.getDefault().toObservable(RepeatClickTabEvent.class)
                .subscribe(mRepeatClickTabEventSubscriber);
    }

    /**
     * 移除订阅的事件总线
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Removes the same instances that registerRxBus stored, after the base class clean-up.
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so hot words are fetched again each time the screen comes back,
        // not only once.
        requestShaderSearch();
    }

    //////////////////商品////////////////////////

    public void requestMultiStyle() {
        mModel.requestMultiStyle(new ResponseObserver<ReHomeModel.FirstMultiEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Passed to addSubscribe so this request is tracked with the view model's other
                // subscriptions.
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(ReHomeModel.FirstMultiEntity firstMultiEntity) {
                // Stored first, because requestMultiStyleRecommend reads it for the recommendation
                // request started below.
                mFirstMultiEntity = firstMultiEntity;
                List<Object> headerMultiStyleObjects = firstMultiEntity.mHeaderMultiStyleObjects;
                // Clear followed by addAll keeps the same list instance rather than replacing it.
                mHeaderMultiStyleObjects.clear();
                mHeaderMultiStyleObjects.addAll(headerMultiStyleObjects);
                //刷新完成
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                // An empty header shows the no-data page, yet recommendations are still requested
                // below.
                if (CollectionUtils.isEmpty(mHeaderMultiStyleObjects)) {
                    getUCPageStatus().getMPageNotData().call();
                } else {
                    getUCPageStatus().getMPageShowContent().call();
                }
                mUc.mUpdateHeaderMultiStyleObjectsEvent.call();
                // Paging restarts at 1. A successful first page then clears any older pages from
                // the map.
                getMCurrentPageNum().set(1);
                requestMultiStyleRecommend();
            }

            @Override
            public void onFailed(int code, String message) {
                //刷新完成
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                // The error page appears only when nothing has loaded yet. If earlier header or
                // recommendation data exists, a failed refresh only ends the refresh state with
                // false and keeps the old content.
                if (CollectionUtils.isEmpty(mHeaderMultiStyleObjects) && MapUtils.isEmpty(mRecommendMultiStyleObjects)) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
            }
        });
    }


    public void requestMultiStyleRecommend() {
        // The page number is captured before the request, so the callbacks use the page that was
        // asked for. For example, with the counter at 3, the result is stored under key 3 and the
        // counter becomes 4.
        final int pageNum = getMCurrentPageNum().get();
        mModel.requestMultiStyleRecommendMore(pageNum, mFirstMultiEntity, new ResponseObserver<Collection<RecommendGoodsEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(Collection<RecommendGoodsEntity> recommendMultiStyleObjects) {
                if (pageNum == 1) {
                    mRecommendMultiStyleObjects.clear();
                }
                mRecommendMultiStyleObjects.put(pageNum, recommendMultiStyleObjects);
                // An empty page raises the no-more-data event. It is still stored under its key,
                // and the counter still advances.
                if (CollectionUtils.isEmpty(recommendMultiStyleObjects)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                } else {
                    // The view receives the page number that just arrived along with the update.
                    mUc.mUpdateRecommendMultiStyleObjectsEvent.setValue(pageNum);
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                getMCurrentPageNum().set(pageNum + 1);
            }

            @Override
            public void onFailed(int code, String message) {
                // The counter is not advanced on failure, so the next load-more asks for the same
                // page again.
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    //////////////////具体商品详情////////////////////////
    public void requestGoodsDetail(final String spuId) {
        // A loading dialog shows while the detail loads. The result goes to showSpec with the home
        // page name and an empty previous page name.
        mModel.requestDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity goodsEntity) {
                dismissDialog();
                showSpec(goodsEntity, AddBagLogModel.PageNameConstants.HOME, "");
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    public void showSpec(final ResponseGoodsEntity responseGoodsEntity, final String currentPageName, final String lastPageName) {

        // A null detail does nothing. With specStatus set, a spec dialog is prepared. Otherwise,
        // if SKUs exist, the first SKU is used: it opens the H5 customizer when customizeType is
        // 2, or goes straight to the cart with quantity 1. With no SKUs and no specStatus, nothing
        // happens.
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {
                final SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {

                    @Override
                    public void onSelected(Sku selectSku, int count) {
                        // A selection with no SKU, or with a count of zero or less, is dropped and
                        // no cart request is made.
                        if (selectSku == null || count <= 0) {
                            return;
                        }
                        addBag(responseGoodsEntity, selectSku, count, currentPageName, lastPageName);
                    }
                });
            } else if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    //H5定制
                    Activity activity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // The customizer address is the H5 host with the first SKU id and the spuId
                    // appended as query parameters.
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // The new Sku carries only the first SKU's id, plus its cost price as the
                    // display price. addBag reads only the id from it.
                    Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).costPrice);
                    addBag(responseGoodsEntity, sku, 1, currentPageName, lastPageName);
                }
            }
        }
    }

    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, int count, final String currentPageName, final String lastPageName) {
        // Builds a one-item cart request. Its spuId is filled from the entity's id field.
        List<RequestGoodsToCartEntity> goodsToCartParams = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams_ = new RequestGoodsToCartEntity();
        goodsToCartParams_.quantity = count;
        goodsToCartParams_.spuId = responseGoodsEntity.id;
        goodsToCartParams_.skuId = sku.getId();
        goodsToCartParams.add(goodsToCartParams_);
        mModel.requestAddToCart(goodsToCartParams, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // A missing back category is tracked as an empty path.
                String backCatPath = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                // The sale price for tracking is looked up from the full entity by SKU id, not
                // taken from the Sku object.
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode,
                        sku.getId(), String.valueOf(goodsToCartParams_.quantity),
                        salePrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast follows when PubUtils reports that the new-user price tip applies
                // to this product.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.home.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Posts CartUpdateEvent on the default bus so other subscribers learn that the
                // cart changed.
                RxBus.getDefault().post(new CartUpdateEvent());
                //添加加车行为数据埋点
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams_.spuId, goodsToCartParams_.skuId, goodsToCartParams_.quantity).build(AddBagLogModel.TRACE_TYPE_CART).setCurrentPageName(currentPageName).setLastPageName(lastPageName));

            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel addBagLogModel) {

    }

    public void requestCollect(final String spuId) {
        // Logged-out users are sent to authentication, and no collect request is made.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        mModel.requestCollectGoods(spuId, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

            }

            @Override
            public void onSuccess(ResponseGoodsCollectStatusEntity collectStatus) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    public void requestShaderSearch() {
        mModel.requestShaderSearch(new ResponseObserver<List<ResponseSearchHotWordEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<ResponseSearchHotWordEntity> responseSearchHotWordEntities) {
                // An empty or null response keeps the previous hot words, but mSearchHotWordEvent
                // is still raised below.
                if (CollectionUtils.isNotEmpty(responseSearchHotWordEntities)) {
                    mSearchHotWordEntities.clear();
                    // At most seven words are kept. For example, a list of 10 keeps items 0 to 6,
                    // while the hint is taken from item 0 of the full list.
                    if (CollectionUtils.size(responseSearchHotWordEntities) > 7) {
                        mSearchHotWordEntities.addAll(responseSearchHotWordEntities.subList(0, 7));
                    } else {
                        mSearchHotWordEntities.addAll(responseSearchHotWordEntities);
                    }
                    mResponseSearchHotWordEntity = responseSearchHotWordEntities.get(0);
                }
                mUc.mSearchHotWordEvent.call();
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * 顶部消息点击功能
     *
     * @param view
     */
    public void onClickMessage(View view) {
        // Opens the message screen and records the top-message click event.
        MineServiceProvider.INSTANCE.startMessage();
        UbrSpmLog.addEvent(SpmConstant.getHomeTopMessage());
    }

    /**
     * 顶部搜索功能
     *
     * @param view
     */
    public void onClickSearchGoods(View view) {
        SearchParams searchParams = new SearchParams();
        // Marks the home page as the source for the search screen.
        searchParams.arLastPageName = "homepage";
        // The hint is whatever mResponseSearchHotWordEntity holds at click time. It is null if no
        // non-empty hot word list has arrived yet.
        searchParams.mHintSearchKeywordJson = JSON.toJSONString(mResponseSearchHotWordEntity);
        SearchServiceProvider.INSTANCE.startSearch(searchParams);
        UbrSpmLog.addEvent(SpmConstant.getHomeTopSearch());
    }

    /**
     * RN打开功能
     *
     * @param view
     */
    public void onClickRN(View view) {
    }

    /**
     * Event holders the view observes. Events raised with call() carry no payload, while setValue
     * carries a page number or a login event.
     */
    public static class UIChangeLaunchObservable {

        /**
         * Raised after the header list has been refilled.
         */
        public SingleLiveEvent<Void> mUpdateHeaderMultiStyleObjectsEvent = new SingleLiveEvent<>();
        /**
         * Carries the page number whose recommendations were just stored.
         */
        public SingleLiveEvent<Integer> mUpdateRecommendMultiStyleObjectsEvent = new SingleLiveEvent<>();
        /**
         * Raised on a repeat tap of tab position 0.
         */
        public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
        /**
         * Raised after each successful hot word response, even an empty one.
         */
        public SingleLiveEvent<Void> mSearchHotWordEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<LoginStatusEvent> loginStatus = new SingleLiveEvent<>();
    }
}
