/*
 * Serves one home tab: it loads that tab's header sections and a paged recommendation feed, wraps
 * each raw item in a view entity, stores the results and tells the view through single-fire events
 * plus the base class's refresh and page-status events. requestHomeData starts a full reload. The
 * header request needs homeNavigatorEntity to be set first. The base page counter holds the last
 * page that returned items, and requestRecommendData always asks for the page after it. Login and
 * currency bus events only raise refresh flags for the view to act on.
 */
package com.veltavia.home.home.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderBuyMoreSaveMoreEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderCategoryNavigatorEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderFlashSaleEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderMonthlyNewEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderNoticeBoardEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopBannerEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopSellerEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;
import com.veltavia.coreres.widgets.recommend.enums.HeaderEnum;
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum;
import com.veltavia.home.home.model.NavigatorModel;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mineservice.events.CurrencyEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeReloadVM extends BaseViewModel {

    /**
     * Issues both the header and the recommend requests. Each result comes back through a
     * ResponseObserver built in this class.
     */
    private NavigatorModel mModel = new NavigatorModel();

    /**
     * Tab descriptor whose tabType selects the header content. While it is null, requestHeaderData
     * sends nothing.
     */
    public ObservableParcelable<ResponseHomeNavigatorEntity> homeNavigatorEntity = new ObservableParcelable<>();
    public ObservableBoolean mIsFirst = new ObservableBoolean(true);
    /**
     * Refilled in place only when a header response is non-empty, so an empty or failed response
     * keeps the previous headers. The first-page recommend callbacks also read it to choose
     * between the content, no-data and error states.
     */
    private final List<Object> mHeaderObjects = new ArrayList<>();
    /**
     * Keyed by page number, starting at 1. Every successful response stores its list, even an
     * empty one, and reloading a page overwrites the earlier entry.
     */
    private final Map<Integer, List<Object>> mRecommendObjects = new HashMap<>();


    public static class UIChangeLaunchObservable {
        /**
         * Carries no payload; the view reads getHeaderObjects after it fires.
         */
        public SingleLiveEvent<Void> mHeaderObjectsEvent = new SingleLiveEvent<>();
        /**
         * Carries the page number that just loaded, for the view to pass to getRecommendObjects.
         */
        public SingleLiveEvent<Integer> mRecommendObjectsEvent = new SingleLiveEvent<>();

    }

    public UIChangeLaunchObservable mUc = new UIChangeLaunchObservable();

    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventRxBusSubscriber;
    /**
     * ObservableBoolean notifies only when its value changes. A second login event while this is
     * still true therefore produces no new notification.
     */
    public ObservableBoolean loginStatusChangeRefresh = new ObservableBoolean(false);

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is kept in a field so that removeRxBus can remove the same instance it
        // added.
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(@NonNull LoginStatusEvent event) {
                //这里应该触发下拉刷新
                loginStatusChangeRefresh.set(true);
            }
        });
        RxBus.getDefault().toObservable(LoginStatusEvent.class).subscribe(mLoginStatusEventRxBusSubscriber);

        RxSubscriptions.add(mCurrencyEventRxBusSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(@NonNull CurrencyEvent event) {
                // A currency change reuses the base class's focus-refresh flag rather than the
                // login flag.
                getFocusRefreshData().set(true);
            }
        });
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mCurrencyEventRxBusSubscriber);

    }

    public List<Object> getHeaderObjects() {
        return mHeaderObjects;
    }

    public List<Object> getRecommendObjects(int index) {
        // Returns null for a page that has never been loaded.
        return mRecommendObjects.get(index);
    }

    public void requestHomeData() {
        // Both requests run independently and either may finish first. The first-page recommend
        // callback only sees the headers that have arrived by then.
        requestHeaderData();
        // Resetting the counter to 0 makes the following call request page 1, which takes the
        // refresh path in the callbacks.
        getMCurrentPageNum().set(0);
        requestRecommendData();
    }

    private void requestHeaderData() {
        ResponseHomeNavigatorEntity mNavigatorEntity = homeNavigatorEntity.get();
        if (mNavigatorEntity != null) {
            // Each call to getHeaderResponseObserver builds a separate observer, so the two
            // arguments are distinct instances.
            mModel.requestHomeHeader(mNavigatorEntity.tabType,
                    getHeaderResponseObserver(), getHeaderResponseObserver());
        }

    }

    private ResponseObserver<List<TypeStyleEntity>> getHeaderResponseObserver() {
        return new ResponseObserver<List<TypeStyleEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(@Nullable List<TypeStyleEntity> data) {
                // A null or empty list changes nothing and sends no events.
                if (CollectionUtils.isNotEmpty(data)) {
                    Collection<Object> headers = transformHeaderData(data);
                    // Clearing and refilling keeps the same list instance that getHeaderObjects
                    // has already handed out.
                    mHeaderObjects.clear();
                    mHeaderObjects.addAll(headers);
                    mUc.mHeaderObjectsEvent.call();
                    // Content is shown as soon as headers exist, without waiting for the recommend
                    // feed.
                    getUCPageStatus().getMPageShowContent().call();

                }
            }

            // Header failures are ignored here; the recommend callbacks decide the page status.
            @Override
            public void onFailed(int code, @Nullable String msg) {

            }
        };
    }

    public void requestRecommendData() {
        // Example: after requestHomeData the counter is 0, so page 1 is requested. If page 1
        // returns items, the counter becomes 1 and the next call asks for page 2. If a page comes
        // back empty, the counter stays put and the next load-more asks for the same page again.
        final int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestRecommendList(pageNum, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(@Nullable String data) {
                List<Object> recommends = new ArrayList<>();
                if (!StringUtils.isEmpty(data)) {
                    Collection<Object> entities = transformRecommendData(data);
                    recommends.addAll(entities);
                }
                // Storing the list before the emptiness check means getRecommendObjects returns an
                // empty list for this page, not null.
                mRecommendObjects.put(pageNum, recommends);
                if (CollectionUtils.isNotEmpty(recommends)) {
                    getMCurrentPageNum().set(pageNum);
                    mUc.mRecommendObjectsEvent.setValue(pageNum);
                }
                // Page 1 means a full refresh. It ends the refresh indicator and shows the no-data
                // state only when both headers and recommends are empty.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    if (!CollectionUtils.isEmpty(mHeaderObjects) || !CollectionUtils.isEmpty(recommends)) {
                        getUCPageStatus().getMPageShowContent().call();
                    }else{
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    // Later pages only end the load-more indicator, whether or not they had items.
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

            }

            @Override
            public void onFailed(int code, @Nullable String msg) {

                // The page counter is not advanced on failure, so a retry requests the same page.
                // Without headers, the error page replaces everything. With headers, the content
                // stays visible and both indicators are stopped.
                if (CollectionUtils.isEmpty(mHeaderObjects)){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                }else {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    getUCPageStatus().getMPageShowContent().call();
                }
            }
        });
    }

    //==================================数据转换===========================
    private Collection<Object> transformHeaderData(@NonNull List<TypeStyleEntity> source) {
        // The output keeps the size and order of the input, one wrapper per entity. The type
        // checks run in sequence and the first match wins.
        return CollectionUtils.collect(source, new CollectionUtils.Transformer<TypeStyleEntity, Object>() {
            @Override
            public Object transform(TypeStyleEntity mTypeStyleEntity) {
                int type = mTypeStyleEntity.type;
                if (HeaderEnum.isTopBanner(type)) {
                    HeaderTopBannerEntity mHeaderTopBannerEntity = new HeaderTopBannerEntity();
                    mHeaderTopBannerEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderTopBannerEntity;
                } else if (HeaderEnum.isCategoryNavigator(type)) {
                    HeaderCategoryNavigatorEntity mHeaderCategoryNavigatorEntity = new HeaderCategoryNavigatorEntity();
                    mHeaderCategoryNavigatorEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderCategoryNavigatorEntity;
                } else if (HeaderEnum.isNoticeBoard(type)) {
                    HeaderNoticeBoardEntity mHeaderNoticeBoardEntity = new HeaderNoticeBoardEntity();
                    mHeaderNoticeBoardEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderNoticeBoardEntity;
                } else if (HeaderEnum.isFlashSale(type)) {
                    HeaderFlashSaleEntity mHeaderFlashSaleEntity = new HeaderFlashSaleEntity();
                    mHeaderFlashSaleEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderFlashSaleEntity;
                } else if (HeaderEnum.isBuyMoreSaveMore(type)) {
                    HeaderBuyMoreSaveMoreEntity mHeaderBuyMoreSaveMoreEntity = new HeaderBuyMoreSaveMoreEntity();
                    mHeaderBuyMoreSaveMoreEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderBuyMoreSaveMoreEntity;
                } else if (HeaderEnum.isMonthlyNew(type)) {
                    HeaderMonthlyNewEntity mHeaderMonthlyNewEntity = new HeaderMonthlyNewEntity();
                    mHeaderMonthlyNewEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderMonthlyNewEntity;
                } else if (HeaderEnum.isTopSeller(type)) {
                    HeaderTopSellerEntity mHeaderTopSellerEntity = new HeaderTopSellerEntity();
                    mHeaderTopSellerEntity.mTypeStyleEntity = mTypeStyleEntity;
                    return mHeaderTopSellerEntity;
                }
                // An unrecognised type still yields an element, a bare Object, so positions stay
                // aligned with the source list.
                return new Object();
            }
        });
    }
    private Collection<Object> transformRecommendData(@NonNull String data) {
        final List<Object> result = new ArrayList<>();

        // Expects a JSON object holding an "items" array. If the object or the array is missing or
        // empty, the result is an empty list.
        JSONObject mJSONObject = JSON.parseObject(data);
        if (mJSONObject != null) {
            JSONArray mJSONArray = mJSONObject.getJSONArray("items");
            if (CollectionUtils.isNotEmpty(mJSONArray)) {
                for (int i = 0, size = mJSONArray.size(); i < size; i++) {
                    JSONObject mObject = mJSONArray.getJSONObject(i);
                    // Each item becomes one entity, in server order.
                    result.add(transformRecommendObjectToEntity(mObject));
                }
            }
        }
        return result;
    }

    private Object transformRecommendObjectToEntity(JSONObject source) {
        String mRecommendType = source.getString("type");
        if (RecommendEnum.isActivityArea(mRecommendType)) {
            RecommendActivityAreaEntity mRecommendActivityAreaEntity = new RecommendActivityAreaEntity();
            mRecommendActivityAreaEntity.mJSONObject = source;
            return mRecommendActivityAreaEntity;
        } else if (RecommendEnum.isAdvertImageText(mRecommendType)) {
            RecommendAdvertImageTextEntity mAdvertImageTextEntity = new RecommendAdvertImageTextEntity();
            mAdvertImageTextEntity.mJSONObject = source;
            return mAdvertImageTextEntity;
        } else if (RecommendEnum.isAdvertPureImage(mRecommendType)) {
            RecommendAdvertPureTextEntity mAdvertPureTextEntity = new RecommendAdvertPureTextEntity();
            mAdvertPureTextEntity.mJSONObject = source;
            return mAdvertPureTextEntity;
        } else if (RecommendEnum.isRecommendCommunity(mRecommendType)) {
            RecommendCommunityEntity mRecommendCommunityEntity = new RecommendCommunityEntity();
            mRecommendCommunityEntity.mJSONObject = source;
            return mRecommendCommunityEntity;
        } else if (RecommendEnum.isRecommendGoods(mRecommendType)) {
            SpuModelParent mSpuModelParent = new SpuModelParent();
            // Goods items are converted into a typed ResponseGoodsEntity instead of keeping the
            // raw JSONObject as the other types do.
            mSpuModelParent.spuModel = source.toJavaObject(ResponseGoodsEntity.class);
            return mSpuModelParent;
        } else if (RecommendEnum.isRecommendNewGoodsArea(mRecommendType)) {
            RecommendNewGoodsAreaEntity mNewGoodsAreaEntity = new RecommendNewGoodsAreaEntity();
            mNewGoodsAreaEntity.mJSONObject = source;
            return mNewGoodsAreaEntity;
        }
        // Same bare Object placeholder as the header transform for an unrecognised type.
        return new Object();
    }

}
