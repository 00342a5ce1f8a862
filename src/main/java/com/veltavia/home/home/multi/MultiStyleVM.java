/*
 * Holds the data and events for the multi-style home page. It loads page 1 (header items plus the
 * state needed for later pages), fetches further recommend pages by number, and handles add-to-bag
 * and collect actions on goods. Results go into public fields that the fragment reads when an
 * event in mUc fires, so each field is written before its event is raised. Login, currency and
 * repeated-tab-tap bus events either request page 1 again or ask the page to scroll up or refresh.
 * The page counter from the base class is reset to 1 on refresh and advanced only after a
 * load-more request succeeds.
 */
package com.veltavia.home.home.multi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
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
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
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
import com.veltavia.mineservice.events.CurrencyEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 多样式页面ViewModel
public class MultiStyleVM extends BaseViewModel {

    // 数据/事件 载体
    public static class UIChangeLaunchObservable {
        // 多样式Header类型多样式数据。更新一次就ok。
        public SingleLiveEvent<Void> mUpdateHeaderMultiStyleObjectsEvent = new SingleLiveEvent<>();
        // 更新多样式Recommend类型多样式数据。更新一次就ok。
        public SingleLiveEvent<Integer> mUpdateRecommendMultiStyleObjectsEvent = new SingleLiveEvent<>();
        /**
         * Raised by a repeated tap on tab 0; the fragment then either scrolls to the top or starts
         * a refresh.
         */
        public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
    }

    // 一级多样式 Model
    private final MultiStyleModel mModel = new MultiStyleModel();
    // 第一页多样式数据，加载更多时使用
    private MultiStyleModel.FirstMultiEntity mFirstMultiEntity;
    // 多样式数据。多样式一级界面多样式数据，头部数据
    public final List<Object> mHeaderMultiStyleObjects = new ArrayList<>();
    // 推荐商品数据，按页码存储
    public final Map<Integer, Collection<RecommendGoodsEntity>> mRecommendMultiStyleObjects = new HashMap<>();
    // 多样式事件
    public UIChangeLaunchObservable mUc = new UIChangeLaunchObservable();

    /**
     * Subscribers are kept in fields so that removeRxBus removes the same instances that
     * registerRxBus added.
     */
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;
    private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // 登录状态变化
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(LoginStatusEvent loginStatusEvent) {
                requestMultiStyle();
            }
        });
        RxBus.getDefault().toObservable(LoginStatusEvent.class)
                .subscribe(mLoginStatusEventRxBusSubscriber);

        // 币种切换
        RxSubscriptions.add(mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent currencyEvent) {
                requestMultiStyle();
            }
        });
        RxBus.getDefault().toObservable(CurrencyEvent.class)
                .subscribe(mCurrencyEventSubscriber);

        // 重复点击首页tab
        RxSubscriptions.add(mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {
            @Override
            protected void onEvent(RepeatClickTabEvent repeatClickTabEvent) {
                // Only position 0 reacts; taps on other tabs are ignored, and so is a null event.
                if (repeatClickTabEvent != null && repeatClickTabEvent.position == 0) {
                    mUc.mAutoRefreshOrTopEvent.call();
                }
            }
        });
        RxBus.getDefault().toObservable(RepeatClickTabEvent.class)
                .subscribe(mRepeatClickTabEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventSubscriber);
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
    }

    // 请求多样式数据： 一级页面创建列表数据
    public void requestMultiStyle() {
        // The disposable is passed to addSubscribe so it is tracked with the view model's other
        // subscriptions.
        mModel.requestMultiStyle(new ResponseObserver<MultiStyleModel.FirstMultiEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(MultiStyleModel.FirstMultiEntity firstMultiEntity) {
                // Kept so that requestMultiStyleRecommendMore can pass it to the model when
                // requesting later pages.
                mFirstMultiEntity = firstMultiEntity;
                // 刷新后currentPage 置1
                getMCurrentPageNum().set(1);

                // 刷新头部。
                List<Object> objects = firstMultiEntity.mHeaderMultiStyleObjects;
                // Clearing and then adding keeps the same final list instance that the fragment
                // hands to the presenter.
                mHeaderMultiStyleObjects.clear();
                mHeaderMultiStyleObjects.addAll(objects);
                // Closes the refresh header before the page state and list events are raised.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                // 无数据时显示空页面
                if (CollectionUtils.isEmpty(mHeaderMultiStyleObjects)
                &&MapUtils.isEmpty(mRecommendMultiStyleObjects)){
                    // The empty state is chosen only when both the header list and the stored
                    // recommend pages are empty; for example, an empty header with page 2 still in
                    // the map shows content.
                    getUCPageStatus().getMPageNotData().call();
                }else {
                    getUCPageStatus().getMPageShowContent().call();

                }
                // 发出刷新通知
                mUc.mUpdateHeaderMultiStyleObjectsEvent.call();
                // The value 1 makes the fragment replace the recommend list instead of appending
                // to it.
                mUc.mUpdateRecommendMultiStyleObjectsEvent.setValue(1);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure stops the refresh spinner, and the error page is shown only if nothing
                // was loaded before, so existing content stays visible.
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                if (CollectionUtils.isEmpty(mHeaderMultiStyleObjects)
                        &&MapUtils.isEmpty(mRecommendMultiStyleObjects)){
                    getUCPageStatus().getMPageErrorEvent().call();

                }
            }
        });
    }

    // 加载更多推荐商品
    public void requestMultiStyleRecommendMore() {
        // A counter of 0 means nothing has been loaded yet, so it is treated as page 1 and the
        // first load-more requests page 2.
        if (getMCurrentPageNum().get() == 0) {
            getMCurrentPageNum().set(1);
        }
        // 新一页
        int now = getMCurrentPageNum().get() + 1;
        // Example: after a refresh the counter is 1, so now is 2, and the counter becomes 2 only
        // in onSuccess.
        mModel.requestMultiStyleRecommendMore(now, mFirstMultiEntity, new ResponseObserver<Collection<RecommendGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Collection<RecommendGoodsEntity> recommendGoodsEntities) {
                // 页码更新
                getMCurrentPageNum().set(now);
                // A null or empty page still advances the counter, and the no-more-data event ends
                // loading instead of the status event.
                if (CollectionUtils.isEmpty(recommendGoodsEntities)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                } else {
                    // 记录。存入第2/3...页
                    mRecommendMultiStyleObjects.put(now, recommendGoodsEntities);
                    // The page is stored under its number before the event fires, so the fragment
                    // reads this page from the map.
                    mUc.mUpdateRecommendMultiStyleObjectsEvent.setValue(now);
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The page counter is left unchanged here, so the next load-more asks for the same
                // page number again.
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    // 请求商品详情
    public void requestGoodsDetail(String spuId) {
        // A loading dialog is shown from subscription until success or failure.
        mModel.requestDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity entity) {
                dismissDialog();
                // 显示规格弹框
                showSpec(entity, AddBagLogModel.PageNameConstants.HOME,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Chooses how a goods entry goes into the bag. With specStatus true, the user picks a SKU and
     * count in SpecDialog. Otherwise the first SKU is used, either by opening the customized page
     * when customizeType is 2 or by adding one unit straight to the bag. Nothing happens for a
     * null entity, or for an empty SKU list when specStatus is false.
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity, String currentPageName,String lastPageName) {
        if (responseGoodsEntity == null) {
            return;
        }
        if (responseGoodsEntity.specStatus) {
            // The dialog is built on the current top activity rather than on a passed context.
            SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
            specDialog.setSkuData(responseGoodsEntity);
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku inventorySku, int count) {
                    // Only a chosen SKU with a positive count is added.
                    if (inventorySku != null && count > 0) {
                        // 加入购物车
                        addBag(responseGoodsEntity, inventorySku, count,currentPageName,lastPageName);

                    }
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {//根据数据中是否是定制款来实现不同跳转
                    Activity topActivity = ActivityUtils.getTopActivity();
                    CustomizedParams params = new CustomizedParams();
                    // The URL carries the first SKU id and the spu id as query parameters on the
                    // custom H5 host.
                    params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, params, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {// 非定制款直接用第一个sku加入购物车
                    // A new Sku carries only the id and price of the first SKU entry; addBag and
                    // its tracking read just the id.
                    Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).costPrice);
                    addBag(responseGoodsEntity, sku, 1,currentPageName,lastPageName);
                }
            }
        }
    }
    /**
     * Sends a one-line cart request; on success it records tracking, shows toasts, posts
     * CartUpdateEvent and builds the add-to-bag log entry.
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku inventorySku, int count, String currentPageName,String lastPageName) {
        List<RequestGoodsToCartEntity> list = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = count;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = inventorySku.getId();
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

                BackCatEntity backCat = responseGoodsEntity.backCat;
                // An empty path is tracked when the goods has no back category.
                String backCatPath = "";
                if (backCat != null) {
                    backCatPath = backCat.path;
                }
                String price = TrackManager.getSalePrice(responseGoodsEntity, inventorySku.getId());
                // The quantity is sent as text, together with the price looked up for this SKU and
                // the current currency name.
                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode, inventorySku.getId(), String.valueOf(goodsToCartParams.quantity), price, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast follows when the new-user zone tip applies to this goods.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {

                    showToast(StringUtils.getString(com.veltavia.home.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Tells other listeners on the bus that the cart has changed.
                RxBus.getDefault().post(new CartUpdateEvent());

                // The log entry is tagged with the cart trace type and with the page names passed
                // into showSpec.
                AddBagLogModel addBagLogModel = new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART)
                        .setCurrentPageName(currentPageName).setLastPageName(lastPageName);
                addBagLogModel(addBagLogModel);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel addBagLogModel) {
    }

    // 请求收藏/取消收藏商品
    public void requestCollect(String goodId) {
        // When the user is not logged in, the login flow starts and no request is sent.
        if (!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        mModel.requestCollectGoods(goodId, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseGoodsCollectStatusEntity responseGoodsCollectStatusEntity) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

    }
}
