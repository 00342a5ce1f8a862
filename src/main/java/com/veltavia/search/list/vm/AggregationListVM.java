/*
 * Loads a paged product list for one category and turns the results into per-page item lists,
 * filter data and refresh or load-more states for the view. Each page's items are kept in a map
 * keyed by page number, and the view reads them back through getDataByPageNum after a single-shot
 * event names the page. A bus subscriber turns cart-count events into a badge string, while
 * onResume fetches the count and posts it on that same bus, so the badge only updates after
 * registerRxBus has run. A spec click opens a spec dialog, opens a customization page, or adds the
 * first SKU straight to the cart. A successful add then records tracking, shows toasts, posts a
 * cart-update event and sends a log request.
 */
package com.veltavia.search.list.vm;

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
import com.alibaba.fastjson.JSON;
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
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.search.list.model.AggregationListModel;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.AggregationParams;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AggregationListVM extends BaseViewModel {
    /**
     * Kept in a field so removeRxBus can remove the same subscriber instance that registerRxBus
     * added.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;
    private AggregationListModel mModel = new AggregationListModel();
    public ObservableParcelable<AggregationParams> mAggregationParams = new ObservableParcelable<>();

    public ObservableField<String> mBagNumber = new ObservableField<>();
    public ObservableArrayList<String> mSortColumn = new ObservableArrayList<>();
    /**
     * Maps page number to that page's item list; page 1 clears all earlier entries when it loads.
     */
    public ObservableMap<Integer, List<? extends Object>> mListEntities = new ObservableArrayMap<>();

    public ObservableField<String> mAllProductNumber = new ObservableField<>();
    /**
     * Starts in multi-column mode; onClickChangeListStyle flips it.
     */
    public ObservableBoolean mIsMultiColumn = new ObservableBoolean(true);

    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> mUpdateListEntitiesEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<FilterEntity> mUpdateFilterEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mUpdateMultiColumnEvent = new SingleLiveEvent<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent event) {
                // Badge text: zero or a negative count gives an empty string, 150 gives "99+" and
                // 42 gives "42".
                if (event.count <= 0) {
                    mBagNumber.set("");
                } else {
                    if (event.count > 99) {
                        mBagNumber.set("99+");
                    } else {
                        mBagNumber.set(String.valueOf(event.count));
                    }
                }
            }
        };
        // Added to RxSubscriptions so removeRxBus can later drop it.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber);
        RxBus.getDefault().toObservable(CartCountEvent.class).subscribe(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count on every resume; the value reaches the badge through the bus
        // subscriber, not directly.
        requestCartCount();
    }

    /**
     * Requests the page after the current one, so a current page of 0 requests page 1 and a
     * current page of 3 requests page 4. mAggregationParams must already hold a value, because its
     * categoryId is read without a null check.
     */
    public void requestByCategoryId(boolean isShowDialog, String orderByColumnName, float minPrice, float maxPrice) {
        AggregationParams aggregationParams = mAggregationParams.get();
        String productTypeId = aggregationParams.categoryId;
        // Captured once so every callback below refers to the page that was actually requested.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestByCategoryId(pageNum, productTypeId, mSortColumn, orderByColumnName, minPrice, maxPrice, new ResponseObserver<PageList<SpuModelParent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<SpuModelParent> pageList) {
                dismissDialog();
                TrackManager.viewCategoryGoodsList(aggregationParams.title, pageList.list);
                mAllProductNumber.set(pageList.total + "");
                FilterEntity filterEntity = pageList.filter;
                // The filter is re-emitted on every successful page, not only the first.
                mUc.mUpdateFilterEvent.setValue(filterEntity);
                // A first-page load is treated as a refresh, so earlier pages are dropped and
                // cannot show up as stale data.
                if (pageNum == 1) {
                    mListEntities.clear();
                }
                List<Object> itemEntities = new ArrayList<>();
                if (pageList.list != null) {
                    int modelSize = pageList.list.size();
                    for (int i = 0; i < modelSize; i++) {
                        // Only each entry's inner spuModel is stored; a null list gives an empty
                        // page.
                        itemEntities.add(pageList.list.get(i).spuModel);
                    }
                }
                // The counter only advances on success, so a failed load asks for the same page
                // again on the next call.
                getMCurrentPageNum().set(pageNum);
                mListEntities.put(pageNum, itemEntities);
                // Carries the page number so the view can read exactly that page through
                // getDataByPageNum.
                mUc.mUpdateListEntitiesEvent.setValue(pageNum);

                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // Fewer than 20 items marks the last page. For example, 12 items or a null list
                // (size 0) triggers no-more-data.
                if (CollectionUtils.size(itemEntities) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
                // A failed first page shows the error state; a failed later page only ends the
                // load-more with false.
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
     * A null page number means page 1. A page that was never loaded gives a new empty list, so
     * callers never receive null.
     */
    public List<?> getDataByPageNum(Integer pageNum) {
        if (pageNum == null) {
            pageNum = 1;
        }
        List<?> listEntities = mListEntities.get(pageNum);
        return listEntities == null ? new ArrayList<>() : listEntities;
    }

    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity responseCartCountEntity) {
                CartCountEvent event = new CartCountEvent();
                event.count = responseCartCountEntity.count;
                RxBus.getDefault().post(event);
            }

            // A failed count request is ignored, and the badge keeps its last value.
            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 处理规格点击按钮事件
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity, String currentPageName, String lastPageName) {
        // A null entity does nothing.
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {
                // 有规格
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int number) {
                        if (sku != null && number > 0) {
                            addBag(responseGoodsEntity, sku, number, currentPageName, lastPageName);
                        }
                    }
                });
            } else {
                // 无规格
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    // A customizeType of 2 opens the customization page for the first SKU instead
                    // of adding to the cart.
                    if (responseGoodsEntity.customizeType == 2) {
                        // 定制商品
                        Activity topActivity = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        // The URL is the custom host followed by "?sku=" with the first SKU id and
                        // "&spu=" with the entity's spuId.
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } else {
                        // 普通商品
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).costPrice);
                        addBag(responseGoodsEntity, sku, 1, currentPageName, lastPageName);
                    }
                }
            }
        }
    }

    /**
     * 加入购物车
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int number, String currentPageName, String lastPageName) {
        // Sends a one-item request; the spu id sent is the entity's id field, and the quantity
        // comes from the caller.
        List<RequestGoodsToCartEntity> goodsToCartParams = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParam = new RequestGoodsToCartEntity();
        goodsToCartParam.quantity = number;
        goodsToCartParam.spuId = responseGoodsEntity.id;
        goodsToCartParam.skuId = sku.getId();
        goodsToCartParams.add(goodsToCartParam);
        mModel.requestAddToCart(goodsToCartParams, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Tracking gets an empty path when the goods have no backCat.
                String backCatPath = "";
                BackCatEntity backCat = responseGoodsEntity.backCat;
                if (backCat != null) {
                    backCatPath = backCat.path;
                }
                // The sale price for tracking is looked up by the chosen SKU id, so it follows the
                // SKU that was added.
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(
                        backCatPath,
                        responseGoodsEntity.productCode,
                        sku.getId(),
                        String.valueOf(goodsToCartParam.quantity),
                        salePrice,
                        LocaleUtils.getCurrencyName()
                );
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast follows when PubUtils reports the new-user tip applies to these
                // goods.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.search.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Lets other bus subscribers know that the cart contents changed.
                RxBus.getDefault().post(new CartUpdateEvent());
                AddBagLogModel model = new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParam.spuId, goodsToCartParam.skuId, goodsToCartParam.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART)
                        .setCurrentPageName(currentPageName)
                        .setLastPageName(lastPageName);
                // The log request is only sent after the add succeeds.
                addBagLogModel(model);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 记录加入购物车的关键数据
     */
    private void addBagLogModel(AddBagLogModel model) {
        // Uses the category id as the page parameter; both the result and any failure are ignored.
        model.setPageParam(mAggregationParams.get().categoryId)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 点击了搜索框
     */
    public void onClickSearch(View view) {
        // Seeds the search page with this category: the id plus the title as both keyword and
        // words, passed as a JSON hint string with "category_list" as the previous page name.
        AggregationParams aggregationParams = mAggregationParams.get();
        ResponseSearchHotWordEntity intentEntity = new ResponseSearchHotWordEntity();
        intentEntity.categoryId = aggregationParams.categoryId;
        intentEntity.keyword = aggregationParams.title;
        intentEntity.words = aggregationParams.title;
        SearchParams searchParams = new SearchParams();
        searchParams.arLastPageName = "category_list";
        searchParams.mHintSearchKeywordJson = JSON.toJSONString(intentEntity);
        SearchServiceProvider.INSTANCE.startSearch(searchParams);
    }

    /**
     * 点击了切换布局按钮
     */
    public void onClickChangeListStyle(View view) {
        // Toggles the layout, and the view is marked selected in single-column mode. For example,
        // starting from true, the flag becomes false and the view becomes selected.
        mIsMultiColumn.set(!mIsMultiColumn.get());
        view.setSelected(!mIsMultiColumn.get());
        // The event carries no payload, so the view reads mIsMultiColumn to decide the layout.
        mUc.mUpdateMultiColumnEvent.call();
    }

    /**
     * 点击了购物车
     */
    public void onClickBagNumber(View view) {
        BagServiceProvider.INSTANCE.startBagActivity();
    }

}
