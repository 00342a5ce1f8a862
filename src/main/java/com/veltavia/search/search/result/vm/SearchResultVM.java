/*
 * Drives a product search results screen: it loads paged search results, fetches filter options,
 * adds goods to the bag and keeps the bag count current. requestFilter turns the chosen filters
 * into FilterPropertyEntity items, sends the available options and a product count back through
 * mUc, and, when isShowDialog is true, chains into the filter-based requestSearch with the same
 * selections. Both requestSearch variants ask for the page after the base class page counter. They
 * advance that counter only when a non-empty page arrives, and they drive the refresh and
 * page-status events. Bag additions go through showSpec and addBag and are followed by tracking
 * and log requests. registerRxBus and removeRxBus must be paired around the same subscriber field.
 */
package com.veltavia.search.search.result.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.veltavia.coreres.branch.BranchManager;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.CategoryPropEntity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.RangeMapEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.http.model.SearchLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.search.search.result.entity.FilterPropertyEntity;
import com.veltavia.search.search.result.model.SearchResultModel;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.searchservice.params.SearchResultParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultVM extends BaseViewModel {

    /**
     * Kept in a field so removeRxBus can remove the very instance that registerRxBus added; it is
     * null until registerRxBus runs.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;
    public ObservableParcelable<SearchResultParams> mSearchResultParams = new ObservableParcelable<>();

    private SearchResultModel mModel;

    /**
     * Search keyword
     */
    public ObservableField<String> mInputKeyword = new ObservableField<>();
    /**
     * Total item count in the bag
     */
    public ObservableField<String> mBagNumber = new ObservableField<>();


    /**
     * Sort columns are passed unchanged to both requestSearch variants, so a change takes effect
     * on the next request rather than immediately.
     */
    public ObservableArrayList<String> mSortColumn = new ObservableArrayList<>();
    //Goods returned by the last query
    public ObservableArrayList<Object> mCacheGoodsEntities = new ObservableArrayList<>();

    /**
     * UI events
     */
    public UIChangeObservable mUc = new UIChangeObservable();


    /**
     * The model is created once here, and every network call in this class goes through it.
     */
    public SearchResultVM() {
        super();
        mModel = new SearchResultModel();

    }

    /**
     * Events set by the request callbacks below and observed by the view; mProductsNumberEvent is
     * set by requestFilter and by the keyword/range search, but not by the filter-based search.
     */
    public static class UIChangeObservable {
        //Filter navigation data updated
        public SingleLiveEvent<List<NavEntity>> mNavEntityEvent = new SingleLiveEvent<>();
        //MultiCheck filter options updated
        public SingleLiveEvent<List<MultiCheckEntity>> mMultiCheckEntityEvent = new SingleLiveEvent<>();
        //Range filter options updated
        public SingleLiveEvent<List<RangeCheckEntity>> mRangeCheckEntityEvent = new SingleLiveEvent<>();

        //Number of matching products
        public SingleLiveEvent<String> mProductsNumberEvent = new SingleLiveEvent<>();
        //Total list size
        public SingleLiveEvent<Integer> mListTotalNumber = new SingleLiveEvent<>();
        //Total item count in the bag
        public SingleLiveEvent<CartCountEvent> mCartCountEvent = new SingleLiveEvent<>();
        /**
         * Receives the filter object carried on each successful search page, from either
         * requestSearch variant.
         */
        public SingleLiveEvent<FilterEntity> mFilterEntityEvent = new SingleLiveEvent<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Forwards any CartCountEvent posted on RxBus to the view. requestCartCount also posts its
        // result on RxBus, so while registered, this subscriber sets mCartCountEvent a second time
        // with the same event.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent cartCountEvent) {

                mUc.mCartCountEvent.setValue(cartCountEvent);
            }
        });
        // The subscriber is added to RxSubscriptions before it subscribes, so removeRxBus can
        // reach it through the field.
        RxBus.getDefault().toObservable(CartCountEvent.class).subscribe(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Relies on registerRxBus having filled the field with the same subscriber.
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the bag count on every resume, so changes made on other screens appear when
        // the user returns.
        requestCartCount();
    }

    /**
     * Sends a one-item add-to-cart request built from the goods' id, the chosen SKU id and the
     * quantity.
     */
    private void addBag(final ResponseGoodsEntity entity, Sku skuEntity, int number, String currentPageName, String lastPageName) {
        List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = number;
        goodsToCartParams.spuId = entity.id;
        goodsToCartParams.skuId = skuEntity.getId();
        goodsToCartParamsList.add(goodsToCartParams);
        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is handed to the base class, and the loading dialog shows until
                // success or failure dismisses it.
                addSubscribe(d);
                showDialog();

            }

            @Override
            public void onSuccess(String result) {
                dismissDialog();

                BackCatEntity backCat = entity.backCat;
                // A missing back category gives an empty path to the tracking call instead of
                // failing.
                String path = backCat != null ? backCat.path : "";
                String price = TrackManager.getSalePrice(entity, skuEntity.getId());

                TrackManager.addGoodsToBag(path, entity.productCode, skuEntity.getId(),
                        String.valueOf(goodsToCartParams.quantity),
                        price, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                //Extra tip for the new-user price
                if (PubUtils.isShowNewUserZoneAddTip(entity)) {
                    showToast(StringUtils.getString(com.veltavia.search.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Posts a CartUpdateEvent on RxBus; this class does not subscribe to it, so the
                // bag count here changes only through requestCartCount or an incoming
                // CartCountEvent.
                RxBus.getDefault().post(new CartUpdateEvent());

                // The log takes spu, sku and quantity from the request object sent to the cart, so
                // it matches what was actually added.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART).setCurrentPageName(
                                currentPageName
                        ).setLastPageName(
                                lastPageName
                        )
                );
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure only closes the dialog: no toast, tracking or log request is sent.
                dismissDialog();
            }
        });

    }

    /**
     * Sends the add-to-bag log
     */
    private void addBagLogModel(AddBagLogModel addBagLogParam) {
        String categoryId = getParamCategoryId();
        // The page parameter is the category id when getParamCategoryId returns a non-empty value,
        // otherwise the search keyword; with the empty value returned here, a search for "shoes"
        // logs "shoes".
        addBagLogParam.setPageParam(StringUtils.isEmpty(categoryId) ? mInputKeyword.get() : categoryId).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onSuccess(String entity) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * A null bean is ignored, and otherwise one of three paths runs: goods with specStatus go
     * through the SKU dialog, customized goods open a web page, and the rest add their first SKU
     * directly.
     */
    public void showSpec(final ResponseGoodsEntity bean, String currentPageName, String lastPageName) {
        if (bean == null) {
            return;
        }
        if (bean.specStatus) {
            SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
            specDialog.setSkuData(bean);
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku skuEntity, int number) {
                    // A dismissed or empty selection (null SKU or a quantity of zero or less)
                    // sends no request.
                    if (skuEntity == null || number <= 0) {
                        return;
                    }

                    addBag(bean, skuEntity, number, currentPageName, lastPageName);

                }
            });
        } else {
            // When specStatus is false and there are no SKUs, nothing happens at all.
            if (CollectionUtils.isNotEmpty(bean.skus)) {
                if (bean.customizeType == 2) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // The URL appends the first SKU id and the spuId as query parameters to the
                    // custom H5 host, e.g. host + "?sku=" + skuId + "&spu=" + spuId; the values
                    // are concatenated without encoding.
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?" + "sku=" + bean.skus.get(0).id + "&" + "spu=" + bean.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, customizedParams, new NavCallback() {
                        /**
                         * Callback when find the destination.
                         *
                         * @param postcard meta
                         */
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // A Sku is built by hand from the first listed SKU, with its costPrice as the
                    // display price, and exactly one unit is added.
                    Sku sku = new Sku();
                    sku.setId(bean.skus.get(0).id);
                    sku.setDisplaySalePrice(bean.skus.get(0).costPrice);
                    //Add the first sku to the bag
                    addBag(bean, sku, 1, currentPageName, lastPageName);
                }

            }
        }
    }

    public void requestFilter(final boolean isShowDialog, final NavEntity navEntity, final List<MultiCheckEntity> multiCheckEntityList, final List<RangeCheckEntity> rangeCheckEntityList) {
        String categoryIdWithSearchWord = getParamCategoryId();
        // A chosen navigation entry overrides the category id from getParamCategoryId.
        if (navEntity != null) {
            categoryIdWithSearchWord = navEntity.id;
        }
        List<FilterPropertyEntity> list = new ArrayList<>();
        // Both lists must be non-null. Multi-check filters send their value options as a list,
        // while range filters send the current bounds joined by a hyphen, so bounds 10 and 50
        // become their string forms with "-" between them, as in "10-50".
        for (int i = 0; i < multiCheckEntityList.size(); ++i) {
            MultiCheckEntity checkEntity = multiCheckEntityList.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = checkEntity.name;
            entity.propertyListValue = checkEntity.valueOption;
            list.add(entity);
        }
        for (int i = 0; i < rangeCheckEntityList.size(); ++i) {
            RangeCheckEntity checkEntity = rangeCheckEntityList.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = checkEntity.name;
            entity.propertyValue = checkEntity.currentMinRang + "-" + checkEntity.currentMaxRang;
            list.add(entity);
        }
        // The first argument is always an empty string here, and the category and property list
        // carry the selection.
        mModel.requestFilterPropList("", categoryIdWithSearchWord, list, new ResponseObserver<ResponseCategoryPropEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(ResponseCategoryPropEntity entity) {
                dismissDialog();
                // Converts categoryConditionList to NavEntity objects by serialising it to JSON
                // and parsing it back, so the field names of both types must match.
                List<NavEntity> navEntityList = JSONArray.parseArray(JSON.toJSONString(entity.categoryConditionList), NavEntity.class);
                mUc.mNavEntityEvent.setValue(navEntityList);

                List<MultiCheckEntity> newMultiCheckEntityList = new ArrayList<>();
                List<RangeCheckEntity> newRangeCheckEntityList = new ArrayList<>();
                for (int i = 0; i < entity.list.size(); ++i) {
                    CategoryPropEntity checkEntity = entity.list.get(i);
                    String queryType = checkEntity.queryType;
                    // queryType must be non-null because equals is called on it; types other than
                    // MATCH and RANGE are skipped.
                    if (queryType.equals("MATCH")) {
                        MultiCheckEntity multiCheckEntity = new MultiCheckEntity();
                        multiCheckEntity.valueOption = checkEntity.valueOption;
                        multiCheckEntity.name = checkEntity.nameOption;
                        newMultiCheckEntityList.add(multiCheckEntity);
                    } else if (queryType.equals("RANGE")) {
                        RangeCheckEntity rangeCheckEntity = new RangeCheckEntity();
                        rangeCheckEntity.name = checkEntity.nameOption;
                        RangeMapEntity rangeMap = checkEntity.rangeMap;
                        rangeCheckEntity.rangeMax = rangeMap.rangeMax;
                        rangeCheckEntity.rangeMin = rangeMap.rangeMin;
                        // The current selection is reset to the full server range, so any range
                        // the user had chosen is not carried over into the new options.
                        rangeCheckEntity.currentMinRang = rangeMap.rangeMin;
                        rangeCheckEntity.currentMaxRang = rangeMap.rangeMax;
                        rangeCheckEntity.offset = rangeMap.offset;
                        // This overwrites the name taken from nameOption just above; the rangeMap
                        // name is the one the range filter keeps.
                        rangeCheckEntity.name = rangeMap.name;
                        rangeCheckEntity.unit = rangeMap.unit;
                        newRangeCheckEntityList.add(rangeCheckEntity);
                    }
                }
                mUc.mMultiCheckEntityEvent.setValue(newMultiCheckEntityList);
                mUc.mRangeCheckEntityEvent.setValue(newRangeCheckEntityList);

                mUc.mProductsNumberEvent.setValue(entity.dataNum);
                // Without the dialog flag the call only refreshes options and the product count,
                // which fits a preview while filters are being picked; with it, the search runs
                // only after the filter request succeeds.
                if (isShowDialog) {
                    // The search uses the caller's original selections, not the option lists
                    // rebuilt above.
                    requestSearch(true, navEntity, multiCheckEntityList, rangeCheckEntityList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Keyword search with a category and a price range
     *
     * @param isShowDialog whether to show the loading dialog
     * @param categoryId   category id passed to the search
     */
    public void requestSearch(final boolean isShowDialog, final String categoryId, final float min, final float max) {
        final String keyword = mInputKeyword.get();
        // Requests the page after the counter. For example, with the counter at 0, page 1 is
        // requested, and a non-empty result sets the counter to 1 so the next call asks for page
        // 2. An empty or failed load leaves the counter alone, so the same page is requested
        // again.
        final int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestSearch(keyword, mSortColumn, pageNum, categoryId, min, max, new ResponseObserver<PageList<ResponseGoodsEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> listPageList) {
                dismissDialog();
                mUc.mFilterEntityEvent.setValue(listPageList.filter);
                mUc.mListTotalNumber.setValue(listPageList.total);
                // The total is also sent as a string for the product count label.
                mUc.mProductsNumberEvent.setValue("" + listPageList.total);
                List<ResponseGoodsEntity> list = listPageList.list;
                if (CollectionUtils.isNotEmpty(list)) {
                    // The cache is replaced, not appended, so it holds only the latest non-empty
                    // page.
                    mCacheGoodsEntities.clear();
                    mCacheGoodsEntities.addAll(listPageList.list);
                    getMCurrentPageNum().set(pageNum);
                }
                // Reports with an empty category, so the report falls back to the category only if
                // the keyword is empty, which then reports nothing.
                appFlyer(keyword, "", list);
                // Page 1 is a refresh that shows content or the no-data state; later pages only
                // report whether load-more succeeded.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
                // Signals the end of the list when this page reaches the total; for example,
                // totalPage 3 and page 3 fire it, and a totalPage of 0 fires it on page 1.
                if (pageNum >= listPageList.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                // A failed first page shows the error state, while a failed later page only ends
                // the load-more, keeping the items already shown.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });

        //Record the search
        new SearchLogModel.SearchParamBuilder().setSearchWords(mInputKeyword.get()).build().request(new ResponseObserver<String>() {
            // A search log with the current keyword is sent on every call, load-more pages
            // included, independent of the search outcome; its result is ignored.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String entity) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });


    }


    /**
     * Same paging and status handling as the keyword/range variant, but it sends filter properties
     * and the resolved category, passes the category to the report, and does not set
     * mProductsNumberEvent.
     */
    public void requestSearch(final boolean isShowDialog, final NavEntity navEntity, final List<MultiCheckEntity> multiCheckEntityList, final List<RangeCheckEntity> rangeCheckEntityList) {
        String categoryId = getParamCategoryId();
        if (navEntity != null) {
            categoryId = navEntity.id;
        }
        // Copies the possibly overridden category id into a final local so the anonymous observer
        // can capture it.
        final String finalCategoryId = categoryId;
        final String keyword = mInputKeyword.get();
        List<FilterPropertyEntity> list = new ArrayList<>();
        // Builds the same property list as requestFilter: value lists for multi-check filters and
        // "min-max" strings for range filters.
        for (int i = 0; i < multiCheckEntityList.size(); ++i) {
            MultiCheckEntity checkEntity = multiCheckEntityList.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = checkEntity.name;
            entity.propertyListValue = checkEntity.valueOption;
            list.add(entity);
        }
        for (int i = 0; i < rangeCheckEntityList.size(); ++i) {
            RangeCheckEntity checkEntity = rangeCheckEntityList.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = checkEntity.name;
            entity.propertyValue = checkEntity.currentMinRang + "-" + checkEntity.currentMaxRang;
            list.add(entity);
        }
        final int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestSearch(keyword, finalCategoryId, mSortColumn, pageNum, list, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> listPageList) {
                dismissDialog();
                mUc.mFilterEntityEvent.setValue(listPageList.filter);
                mUc.mListTotalNumber.setValue(listPageList.total);
                List<ResponseGoodsEntity> list = listPageList.list;
                if (CollectionUtils.isNotEmpty(list)) {
                    mCacheGoodsEntities.clear();
                    mCacheGoodsEntities.addAll(listPageList.list);
                    getMCurrentPageNum().set(pageNum);
                }
                // Passes the resolved category, so when the keyword is empty a category list view
                // is reported instead.
                appFlyer(keyword, finalCategoryId, list);
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
                if (pageNum >= listPageList.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });

        //Record the search
        new SearchLogModel.SearchParamBuilder().setSearchWords(mInputKeyword.get()).build().request(new ResponseObserver<String>() {
            // Same fire-and-forget search log as in the other variant, sent even when the keyword
            // is empty.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String entity) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }


    /**
     * Joins the product codes with a trailing comma, e.g. codes A1 and B2 give "A1,B2,". A
     * non-empty keyword reports a product search, otherwise a non-empty category reports a list
     * view, and when both are empty nothing is sent.
     */
    private void appFlyer(final String keyword, final String categoryId, List<ResponseGoodsEntity> list) {
        StringBuilder productList = new StringBuilder();
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); ++i) {
                ResponseGoodsEntity goodsEntity = list.get(i);
                productList.append(goodsEntity.productCode);
                productList.append(",");
            }
        }
        if (!StringUtils.isEmpty(keyword)) {
            BranchManager.searchProduct(keyword, productList.toString(), "");
        } else if (!StringUtils.isEmpty(categoryId)) {
            BranchManager.viewProductList(categoryId, productList.toString());
        }
    }

    /**
     * Category id for the request; empty means a keyword search.
     */
    public String getParamCategoryId() {
        // The empty result makes the navigation entry the only source of a category in the
        // searches, and makes the add-to-bag log use the keyword; overriding this method changes
        // all of those paths.
        return "";
    }

    /**
     * Fetches the item count of the bag
     */
    private void requestCartCount() {
        // Failures are ignored, so the view keeps the last count it received.
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity entity) {
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = entity.count;
                mUc.mCartCountEvent.setValue(cartCountEvent);
                // Also posted on RxBus so other subscribers see the same count; this class's own
                // subscriber receives it too when registered.
                RxBus.getDefault().post(cartCountEvent);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }


    public void onClickSearch(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        SearchParams searchParams = new SearchParams();
        // Opens the product search screen pre-filled with the current keyword.
        searchParams.searchTypeEnum = SearchTypeEnum.SEARCH_PRODUCT;
        searchParams.mSearchKeyword = mInputKeyword.get();
        SearchServiceProvider.INSTANCE.startSearch(
                topActivity, searchParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // This screen is finished only once navigation reaches the search screen,
                        // so a failed navigation leaves it open.
                        finish();
                    }
                }
        );
    }


    public void onClickBagNumber(View view) {
        // Opens the bag screen through the bag service provider; the view is not used.
        BagServiceProvider.INSTANCE.startBagActivity();
    }
}
