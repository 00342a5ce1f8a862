/*
 * Backs a keyword search result list. It loads pages of goods for the keyword in
 * mSearchResultParams, wraps each one in a grid or single-column item binding, and reports the
 * list, filter, refresh and page state through events. The cart badge text follows CartCountEvent
 * posts on the RxBus: onResume requests the count, and on success it posts that event for the
 * subscriber set up in registerRxBus. The quick-add path fetches goods detail, then opens a spec
 * dialog, opens a customize page, or adds the first SKU to the cart. A bag add is followed by
 * tracking, toasts, a CartUpdateEvent and an add-bag log request.
 */
package com.veltavia.search.search.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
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
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.listRecommend.GoodsListItemBind;
import com.veltavia.coreres.widgets.listRecommend.LittleGoodsListItemBind;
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

public class SearchList1VM extends BaseViewModel {
    private SearchListModel mModel;
    /**
     * Created in registerRxBus and handed to RxSubscriptions, so removeRxBus can take out the same
     * instance.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;

    /**
     * Must hold a value before pages are requested, a bag add is logged or the preview is opened,
     * because those paths read it without a null check.
     */
    public ObservableParcelable<SearchResultParams> mSearchResultParams = new ObservableParcelable<>();

    /**
     * Badge text: empty for a count of zero or less, the number from 1 to 99, and "99+" above
     * that.
     */
    public ObservableField<String> mBagNumber = new ObservableField<>();
    /**
     * Passed unchanged to every keyword request as the sort columns; nothing in this class fills
     * it.
     */
    public ObservableArrayList<String> mSortColumn = new ObservableArrayList<>();
    public ObservableField<String> mAllProductNumber = new ObservableField<>();
    /**
     * Chooses the item binding built for each response: true gives GoodsListItemBind, false gives
     * LittleGoodsListItemBind.
     */
    public ObservableBoolean mIsMultiColumn = new ObservableBoolean(true);


    /**
     * One-shot events: the built item list, the price filter (possibly null), and a column-mode
     * change.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<Object>> mUpdateListEntitiesEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<FilterEntity> mUpdateFilterEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mUpdateMultiColumnEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUc;

    public UIChangeObservable getmUc() {
        return mUc;
    }

    public SearchList1VM() {
        super();
        mModel = new SearchListModel();
        mUc = new UIChangeObservable();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent cartCountEntity) {
                // Worked example: a count of 0 gives "", 42 gives "42", and 100 gives "99+".
                if (cartCountEntity.count <= 0) {
                    mBagNumber.set("");
                } else if (cartCountEntity.count > 99) {
                    mBagNumber.set("99+");
                } else {
                    mBagNumber.set(String.valueOf(cartCountEntity.count));
                }
            }
        };

        // Added to RxSubscriptions before subscribing, so removeRxBus can remove it by reference.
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
        // The cart count is re-requested on every resume; the result reaches the badge through the
        // bus, not directly.
        requestCartCount();
    }

    /**
     * 请求商品详情
     *
     * @param spuId
     */
    public void requestGoodsDetail(String spuId) {
        // A loading dialog covers the request; success goes on to showSpec, and failure only
        // closes the dialog.
        mModel.requestDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }
        });
    }

    /**
     * 根据关键字请求商品
     */
    public void requestByKeyword(int page, boolean isShowDialog, String sortType, float salePriceMin, float salePriceMax) {
        // The keyword is read once into a local, so tracking in onSuccess reports the same word
        // the request sent.
        String keyword = mSearchResultParams.get().mSearchKeyword;
        mModel.requestByKeyword(page, keyword, mSortColumn, sortType, salePriceMin, salePriceMax, new ResponseObserver<PageList<ResponseGoodsEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // Refreshes and load-more calls can pass false to skip the loading dialog.
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> responseGoodsEntityPageList) {
                dismissDialog();
                TrackManager.searchKeyword(keyword, "", responseGoodsEntityPageList.list);
                // The total match count is shown as text, not the size of this page.
                mAllProductNumber.set("" + responseGoodsEntityPageList.total);
                FilterEntity filterEntity = responseGoodsEntityPageList.filter;
                if (filterEntity != null) {
                    // An empty or inverted price range from the server is replaced by 0 to 100;
                    // for example, min 50 and max 50 become 0 and 100. A null filter is still
                    // published unchanged.
                    if (filterEntity.salePriceMax <= filterEntity.salePriceMin) {
                        filterEntity.salePriceMin = 0;
                        filterEntity.salePriceMax = 100;
                    }
                }
                mUc.mUpdateFilterEvent.setValue(filterEntity);
                List items = new ArrayList<>();
                // Each goods item is wrapped in the binding that matches the column mode at the
                // time the response arrives.
                CollectionUtils.forAllDo(responseGoodsEntityPageList.list, new CollectionUtils.Closure<ResponseGoodsEntity>() {
                    @Override
                    public void execute(int index, ResponseGoodsEntity item) {
                        if (mIsMultiColumn.get()) {
                            GoodsListItemBind goodsListItemBind = new GoodsListItemBind();
                            goodsListItemBind.setMResponseGoodsEntity(item);
                            items.add(goodsListItemBind);
                        } else {
                            LittleGoodsListItemBind littleGoodsListItemBind = new LittleGoodsListItemBind();
                            littleGoodsListItemBind.setMResponseGoodsEntity(item);
                            items.add(littleGoodsListItemBind);
                        }
                    }
                });

                mUc.mUpdateListEntitiesEvent.setValue(items);
                // Page 1 ends a pull-to-refresh; any other page ends a load-more.
                if (page == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                int realSize = CollectionUtils.size(items);
                // With 20 as the page capacity, 1 to 19 items mark the last page: 12 items fire
                // no-more, 20 do not, and an empty page fires neither.
                if (realSize < 20 && realSize >= 1) {
                    //少于capacity表示没有更多数据了
                    getUCRefresh().getMNoMoreDataEvent().call();
                }

                // Content is shown after every success, even when the page has no items.
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();
                // A failed first page shows the error page; a failed later page keeps the loaded
                // content and only fails the load-more.
                if (page == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    //请求失败
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    getUCPageStatus().getMPageShowContent().call();
                }
            }
        });
    }

    /**
     * 请求购物车商品
     */
    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }

            @Override
            public void onSuccess(ResponseCartCountEntity responseCartCountEntity) {
                // The count is posted on the bus rather than set here, so the registered
                // subscriber formats it and any other CartCountEvent listener sees it too.
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = responseCartCountEntity.count;
                RxBus.getDefault().post(cartCountEvent);
            }
        });
    }

    /**
     * 显示规格
     *
     * @param responseGoodsEntity
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity == null) {
            return;
        }
        //如果是多规格
        if(responseGoodsEntity.specStatus){
            // Multi-spec goods go through the dialog; the return below keeps them out of the
            // single-spec path.
            SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
            specDialog.setSkuData(responseGoodsEntity);
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int quantity) {
                    // A missing SKU or a quantity of zero or less from the dialog adds nothing.
                    if (sku == null || quantity <= 0) {
                        return;
                    }
                    addBag(responseGoodsEntity, sku, quantity);
                }
            });
            return;
        }
        //如果是单规格
        if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
            //定制商品跳转定制页
            if (responseGoodsEntity.customizeType == 2) {
                // Goods with no SKUs fall through this whole block and nothing happens.
                Activity activity = ActivityUtils.getTopActivity();
                CustomizedParams customizedParams = new CustomizedParams();
                // The URL is mHostH5Custom with the first SKU's id as the sku value and spuId as
                // the spu value.
                customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
                return;
            }
            // Single-spec goods add their first SKU with quantity 1; its displayCostPrice is
            // copied into the SKU's display sale price.
            Sku sku = new Sku();
            sku.setId(responseGoodsEntity.skus.get(0).id);
            sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
            addBag(responseGoodsEntity, sku, 1);
        }
    }

    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity) {
        List<RequestGoodsToCartEntity> list = new ArrayList<RequestGoodsToCartEntity>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        // The cart request takes the entity's id field as spuId.
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        list.add(goodsToCartParams);
        // The request list always holds exactly one item on this path.
        mModel.requestAddToCart(list, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s1) {
                dismissDialog();
                // The category path for tracking is an empty string when backCat is null.
                BackCatEntity backCatEntity = responseGoodsEntity.backCat;
                String path = "";
                if(backCatEntity != null) {
                    path = backCatEntity.path;
                }
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(path, responseGoodsEntity.productCode,
                        sku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice,
                        LocaleUtils.getCurrencyName());
                // A second toast follows when PubUtils reports the new-user price tip applies to
                // these goods.
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.search.R.string.str_new_user_price_first_add_bag_tip));
                }
                // This class posts CartUpdateEvent but does not listen for it; its own badge count
                // is re-requested only in onResume.
                RxBus.getDefault().post(new CartUpdateEvent());
                // The add-bag log carries the same spu, sku and quantity sent to the cart, with
                // the cart trace type.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId,
                                goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel addBagLogModel) {
        // The log's page param is the current search keyword; both outcomes are ignored.
        addBagLogModel.setPageParam(mSearchResultParams.get().mSearchKeyword).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
            @Override
            public void onSuccess(String s) {
            }
        });
    }

    /**
     * 搜索框点击
     *
     * @param view
     */
    public void onClickSearchPreview(View view) {
        // When the first activity in ActivityUtils' list is SearchPreviewActivity, this screen
        // just finishes instead of opening a new search screen.
        List<Activity> list = ActivityUtils.getActivityList();
        if (CollectionUtils.isNotEmpty(list)) {
            if (list.get(0).getClass().equals(SearchPreviewActivity.class)) {
                finish();
                return;
            }
        }

        Activity activity = ActivityUtils.getTopActivity();
        SearchResultParams searchResultParams = mSearchResultParams.get();
        SearchParams searchParams = new SearchParams();
        // The search screen always opens in product mode and carries over mUserSearchKeywordJson;
        // this screen finishes once the search screen has arrived.
        searchParams.searchTypeEnum = SearchTypeEnum.SEARCH_PRODUCT;
        searchParams.mUserSearchKeywordJson = searchResultParams.mUserSearchKeywordJson;
        SearchServiceProvider.INSTANCE.startSearch(activity, searchParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    /**
     * 切换多列和一列展示
     *
     * @param view
     */
    public void onClickChangeListStyle(View view) {
        // The view's selected state mirrors single-column mode (selected when not multi-column);
        // items already shown keep their binding type, and the event lets the view react.
        mIsMultiColumn.set(!mIsMultiColumn.get());
        view.setSelected(!mIsMultiColumn.get());
        mUc.mUpdateMultiColumnEvent.call();
    }

    /**
     * 跳转购物车
     *
     * @param view
     */
    public void onClickBagNumber(View view) {
        BagServiceProvider.INSTANCE.startBagActivity();
    }
}
