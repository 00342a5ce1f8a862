/*
 * Backs a search-results list: it loads keyword results a page at a time, keeps each page's goods
 * in a map keyed by page number, and tells the view what changed through one-shot events. The cart
 * badge text is driven only by CartCountEvent on RxBus. requestCartCount, called on resume, posts
 * that event instead of setting the badge itself. Adding to the bag runs showSpec, then addBag,
 * then addBagLogModel, and each request's disposable goes to addSubscribe. mSearchResultParams
 * must hold a value before searching, adding to the bag or opening search preview, because all
 * three dereference it.
 */
package com.veltavia.search.search.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.search.search.SearchPreviewActivity;
import com.veltavia.search.search.model.SearchListModel;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.searchservice.params.SearchResultParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchListVM extends BaseViewModel {
    /**
     * Performs the keyword, cart-count and add-to-cart requests for this view model.
     */
    private SearchListModel mModel = new SearchListModel();
    /**
     * Supplies the search keyword and the stored keyword JSON; its get() result is dereferenced
     * without a null check.
     */
    public ObservableParcelable<SearchResultParams> mSearchResultParams = new ObservableParcelable<>();
    /**
     * Badge text: empty for a count of zero or less, the number itself up to 99, and "99+" above
     * that.
     */
    public ObservableField<String> mBagNumber = new ObservableField<>();
    /**
     * Passed unchanged to the model as the sort columns on every keyword request.
     */
    public ObservableArrayList<String> mSortColumn = new ObservableArrayList<>();
    /**
     * Page number mapped to that page's items; a first-page success clears the map, and each later
     * page adds its own entry.
     */
    public ObservableMap<Integer, List<Object>> mListEntities = new ObservableArrayMap<>();
    /**
     * Total number of matching products, stored as text.
     */
    public ObservableField<String> mAllProductNumber = new ObservableField<>();
    // 列表是单列还是双列
    public ObservableBoolean mIsMultiColumn = new ObservableBoolean(true);
    public UIChangeObservable mUc = new UIChangeObservable();
    /**
     * Kept as a field so removeRxBus removes the same instance that registerRxBus added.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;

    /**
     * One-shot events the view observes so it knows when to redraw the list, the filter or the
     * column layout.
     */
    public static class UIChangeObservable {
        /**
         * 刷新adapter
         */
        public SingleLiveEvent<Integer> mUpdateListEntitiesEvent =
                new SingleLiveEvent<>();
        /**
         * Carries the latest result's filter, which can be null, after any price-range widening.
         */
        public SingleLiveEvent<FilterEntity> mUpdateFilterEvent =
                new SingleLiveEvent<>();
        /**
         * Signals a column-layout toggle; it has no payload because the state lives in
         * mIsMultiColumn.
         */
        public SingleLiveEvent<Void> mUpdateMultiColumnEvent =
                new SingleLiveEvent<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is tracked by RxSubscriptions and subscribed to every CartCountEvent
        // posted on the bus; for example 0 gives "", 57 gives "57" and 150 gives "99+".
        RxSubscriptions.add(mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent event) {
                if (event.count <= 0) {
                    mBagNumber.set("");
                    return;
                }
                if (event.count > 99) {
                    mBagNumber.set("99+");
                    return;
                }
                mBagNumber.set(String.valueOf(event.count));
            }
        });
        RxBus.getDefault().toObservable(CartCountEvent.class).subscribe(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
    }

    /**
     *  回到页面时刷新购物车数量
     */
    @Override
    public void onResume() {
        super.onResume();
        // The result reaches the badge only through the CartCountEvent it posts.
        requestCartCount();
    }

    /**
     * Loads the page after the current page counter, so the counter must be 0 to load or reload
     * the first page; isShowDialog only decides whether a loading dialog appears when the request
     * starts.
     */
    public void requestByKeyword(final boolean isShowDialog, String mSortField, float mMinPrice, float mMaxPrice) {
        final String keyword = mSearchResultParams.get().mSearchKeyword;
        // The counter changes only after a successful load, so a failed request leaves it
        // unchanged and the next call asks for the same page again.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestByKeyword(pageNum, keyword, mSortColumn, mSortField, mMinPrice, mMaxPrice, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the request to the base class's subscription tracking through
                // addSubscribe.
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> responseGoodsEntityPageList) {
                // Also runs when no dialog was shown, because isShowDialog was false.
                dismissDialog();
                TrackManager.searchKeyword(keyword,"", responseGoodsEntityPageList.list);
                mAllProductNumber.set("" + responseGoodsEntityPageList.total);
                FilterEntity filter = responseGoodsEntityPageList.filter;
                // A range with no width, such as min 25 and max 25, or an inverted one, is
                // replaced before the filter is posted.
                if (filter != null && filter.salePriceMax <= filter.salePriceMin) {
                    //扩展价格范围 0-100
                    filter.salePriceMin = 0;
                    filter.salePriceMax = 100;
                }
                mUc.mUpdateFilterEvent.setValue(filter);
                // 第一页重新加载，清空数据
                if (pageNum == 1) {
                    mListEntities.clear();
                }
                List<ResponseGoodsEntity> list = responseGoodsEntityPageList.list;
                if (list == null) {
                    list = new ArrayList<>();
                }
                getMCurrentPageNum().set(pageNum);
                // Copied into a new List<Object> to match the map's value type; a null page list
                // is stored as an empty list.
                mListEntities.put(pageNum, new ArrayList<>(list));
                // The view receives only the page number and reads the items back through
                // getDataByPageNum.
                mUc.mUpdateListEntitiesEvent.setValue(pageNum);

                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // The check assumes pages of 20 items. For example, 12 items ends loading, while
                // exactly 20 allows one more request that may come back empty.
                if (CollectionUtils.size(list) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
                // A failure on the first page shows the error page; a failure on a later page only
                // ends load-more as failed and leaves the pages already loaded.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * A null page number means page 1; a page with no entry gives a new empty list that is not
     * stored in the map.
     */
    public List<Object> getDataByPageNum(Integer pageNum) {
        if (pageNum == null) {
            pageNum = 1;
        }
        List<Object> objects = mListEntities.get(pageNum);
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }

    /**
     * 获取购物车数量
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
                // The count is posted on the bus, so this view model's subscriber and any other
                // subscriber update their badges.
                CartCountEvent event = new CartCountEvent();
                event.count = responseCartCountEntity.count;
                RxBus.getDefault().post(event);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 点击加车按钮
     */
    public void showSpec(ResponseGoodsEntity entity, String currentPageName, String lastPageName) {
        if (entity != null) {
            // For goods that need a spec choice, the dialog's listener adds to the bag only when a
            // sku is chosen and the quantity is above zero.
            if (entity.specStatus) {
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(entity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int buyNumber) {
                        if (null != sku && buyNumber > 0) {
                            addBag(entity, sku, buyNumber, currentPageName, lastPageName);
                        }
                    }
                });
            } else {
                //不需要规格选择的
                if (CollectionUtils.isNotEmpty(entity.skus)) {
                    // When there are no skus nothing happens; customizeType 2 opens the
                    // customized-goods page instead of adding to the bag.
                    if (entity.customizeType == 2) {
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        // For sku 11 and spu 7, the URL is the custom H5 host followed by
                        // "?sku=11&spu=7".
                        params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + entity.skus.get(0).id + "&spu=" + entity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                        return;
                    }
                    // Otherwise the first sku is added with quantity 1, and its costPrice is used
                    // as the display price.
                    Sku sku = new Sku();
                    sku.setId(entity.skus.get(0).id);
                    sku.setDisplaySalePrice(entity.skus.get(0).costPrice);
                    addBag(entity, sku, 1, currentPageName, lastPageName);
                }
            }
        }
    }

    /**
     * Sends a one-item add-to-cart request; its spu id is taken from the entity's id field.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, int currentBuyNum,String currentPageName, String lastPageName) {
        List<RequestGoodsToCartEntity> params = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = currentBuyNum;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        params.add(goodsToCartParams);

        mModel.requestAddToCart(params, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // A loading dialog covers the whole request and is dismissed on both success and
                // failure.
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Falls back to an empty category path when the entity has no backCat.
                String category = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                String actualPrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(category,
                        responseGoodsEntity.productCode, sku.getId(),
                        String.valueOf(goodsToCartParams.quantity),
                        actualPrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    //首次加车新人价提示
                    showToast(StringUtils.getString(com.veltavia.search.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Lets other bus subscribers react to the cart change; the badge here changes only
                // when a CartCountEvent arrives.
                RxBus.getDefault().post(new CartUpdateEvent());
                // Logs the added spu, sku and quantity with the cart trace type and both page
                // names; addBagLogModel then adds the search keyword.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART).setCurrentPageName(currentPageName).setLastPageName(lastPageName));
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }
    

    /**
     * 加车log  
     */
    private void addBagLogModel(AddBagLogModel model) {
        // The search keyword becomes the log's page parameter, and the log result is ignored
        // whether it succeeds or fails.
        model.setPageParam(mSearchResultParams.get().mSearchKeyword).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * When the activity at index 1 of the list is a SearchPreviewActivity, finishing returns to
     * it. Otherwise product search opens with the stored keyword JSON, and this page finishes once
     * navigation arrives.
     */
    public void onClickSearchPreview(View view) {
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (CollectionUtils.isNotEmpty(activityList) && activityList.size() > 1) {
            if (activityList.get(1).getClass().equals(SearchPreviewActivity.class)) {
                finish();
                return;
            }
        }
        Activity activity = ActivityUtils.getTopActivity();
        SearchResultParams searchResultParams = mSearchResultParams.get();
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_PRODUCT;
        params.mUserSearchKeywordJson = searchResultParams.mUserSearchKeywordJson;
        SearchServiceProvider.INSTANCE.startSearch(activity,
                params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });

    }

    public void onClickChangeListStyle(View view) {
        // After the toggle the view is marked selected when the list is in single-column mode.
        mIsMultiColumn.set(!mIsMultiColumn.get());
        view.setSelected(!mIsMultiColumn.get());
        mUc.mUpdateMultiColumnEvent.call();
    }

    public void onClickBagNumber(View view) {
        // Opens the bag screen and leaves this page open.
        BagServiceProvider.INSTANCE.startBagActivity();
    }

}
