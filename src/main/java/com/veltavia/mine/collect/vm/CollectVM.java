/*
 * Drives the wishlist screen. It loads pages through CollectModel into mGoodsEntities and reports
 * refresh, load-more, empty and error states through the base class events. It also runs edit
 * mode, where selection lives both in each entity's onSelect flag and in mCacheCheckBagEntities,
 * which feeds batch delete. Adding to the bag takes three steps: fetch goods detail, then choose
 * between the spec dialog, the customized page or a direct add of the first SKU, then on success
 * track the add, show toasts, post a cart update and send an add-bag log. Every subscription is
 * registered through addSubscribe.
 */
package com.veltavia.mine.collect.vm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.mine.R;
import com.veltavia.mine.collect.model.CollectModel;
import com.veltavia.mineservice.params.CollectParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollectVM extends BaseViewModel {

    private CollectModel mModel = new CollectModel();

    public ObservableParcelable<CollectParams> mCollectParams = new ObservableParcelable<>();

    public ObservableBoolean mIsEditStatus = new ObservableBoolean(false);
    public ObservableBoolean mIsCheckAll = new ObservableBoolean(false);
    /**
     * Entries ticked in edit mode. Their spuIds form the batch delete request, and the list is
     * cleared once that delete succeeds.
     */
    public List<ResponseGoodsEntity> mCacheCheckBagEntities = new ArrayList<>();

    /**
     * The list the screen shows. Each successful load replaces its contents.
     */
    public ObservableArrayList<ResponseGoodsEntity> mGoodsEntities = new ObservableArrayList<>();

    //封装一部分可以直接改变UI的事件,用于通知view层
    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {

        public SingleLiveEvent<Boolean> mIsEditStatusEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mIsCheckAllEvent = new SingleLiveEvent<>();

    }

    /**
     * 获取心愿单列表
     */
    public void requestCollect() {
        // Requests the page after the current page number kept by the base class, so a current
        // value of 0 asks for page 1, which is handled as a refresh.
        int pageNum = getMCurrentPageNum().get() + 1;

        mModel.requestWishlist(pageNum, new ResponseObserver<PageList<ResponseGoodsEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> pageList) {
                dismissDialog();
                // Clearing before adding means a response replaces the shown list rather than
                // appending to it, even for pages after the first.
                mGoodsEntities.clear();
                List<ResponseGoodsEntity> list = pageList.list;
                if (CollectionUtils.isNotEmpty(list)) {
                    mGoodsEntities.addAll(list);
                }

                // Page 1 is a refresh: the refresh finishes successfully either way, and the page
                // then shows the content or the no-data state depending on whether anything came
                // back.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(mGoodsEntities)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    // A later page that returns items completes load-more. An empty later page
                    // reports through the refresh event instead.
                    if (CollectionUtils.isNotEmpty(mGoodsEntities)) {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    }
                }

                //处理加载更多，当页码等于总页数时，没有更多数据
                if (pageNum >= pageList.totalPage) {
                    // Because the test is >=, a response with totalPage 0 on page 1 also ends
                    // paging. For example, totalPage 3 with pageNum 3 stops further loading.
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // A failed first page turns the whole page into the error state. A failed later
                // page only marks the load-more as failed and keeps the current list.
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
     * 加入购物车
     *
     * @param goods 商品
     */
    public void addToBag(ResponseGoodsEntity goods) {
        // Only the spuId of the tapped wishlist item is used. Its full detail is fetched,
        // including the spec flag and SKUs, and showSpec decides from that how to add it. The
        // loading dialog shows from subscription until the response.
        mModel.requestGoodsDetail(goods.spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity entity) {
                dismissDialog();
                showSpec(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds a one-item cart request. The spuId is filled from the detail entity's id field and
     * the skuId from the chosen Sku.
     */
    private void addBag(ResponseGoodsEntity goodsEntity, Sku sku, int quantity) {
        List<RequestGoodsToCartEntity> cartEntities = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = goodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        cartEntities.add(goodsToCartParams);
        mModel.requestAddToCart(cartEntities, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();

                // The category path stays empty for tracking when the goods has no backCat.
                String path = "";
                BackCatEntity backCat = goodsEntity.backCat;
                if (backCat != null) {
                    path = backCat.path;
                }
                // The sale price is looked up for the chosen SKU so the tracked price matches what
                // was added.
                String salePrice = TrackManager.getSalePrice(goodsEntity, sku.getId());
                TrackManager.addGoodsToBag(path,
                        goodsEntity.productCode, sku.getId(),
                        String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast follows only when PubUtils reports that the new-user add tip
                // applies to this goods.
                if (PubUtils.isShowNewUserZoneAddTip(goodsEntity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }
                //发送更新数量通知
                RxBus.getDefault().post(new CartUpdateEvent());

                // The log reuses the exact spu, sku and quantity values that were sent to the
                // cart.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 上报加入购物车记录
     *
     * @param model
     */
    private void addBagLogModel(AddBagLogModel model) {
        // Reads collectParams without a null check, so mCollectParams must be set before any add
        // to bag succeeds.
        CollectParams collectParams = mCollectParams.get();
        model.setCurrentPageName(AddBagLogModel.PageNameConstants.COLLECT)
                .setLastPageName(collectParams.lastPageName)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    // Success and failure of the log request are both ignored, and the screen
                    // never waits on it.
                    @Override
                    public void onFailed(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                    }
                });
    }

    private void showSpec(ResponseGoodsEntity goodsEntity) {
        if (goodsEntity == null) {
            return;
        }
        // When specStatus is true, the user picks SKU and quantity in SpecDialog. A null SKU or a
        // quantity of 0 or less is ignored, and anything else goes to addBag.
        if (goodsEntity.specStatus) {
            dismissDialog();
            SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
            dialog.setSkuData(goodsEntity);
            dialog.setSelectedListener((selectedSku, quantity) -> {
                if (selectedSku == null || quantity <= 0) {
                    return;
                }
                addBag(goodsEntity, selectedSku, quantity);
            });
        } else {
            //跳转定制化webview
            if (CollectionUtils.isNotEmpty(goodsEntity.skus)) {
                // With no spec choice, the first SKU is used. customizeType 2 opens the customized
                // H5 page with that SKU id and the spuId as query parameters. Any other type adds
                // that SKU directly with quantity 1. With no SKUs, nothing happens.
                if (goodsEntity.customizeType == 2) {
                    Activity curActivity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + goodsEntity.skus.get(0).id + "&spu=" + goodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(curActivity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // Builds a Sku holding only the id and the display cost price taken from the
                    // first SKU of the detail.
                    Sku sku = new Sku();
                    sku.setId(goodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(goodsEntity.skus.get(0).displayCostPrice);
                    addBag(goodsEntity, sku, 1);
                }
            }
        }
    }

    /**
     * Recomputes the select-all flag from the entities. The local flag is true as soon as one
     * entity is unselected. Three entries with one unticked give mIsCheckAll false. An empty list
     * gives true.
     */
    public void checkAll() {
        boolean isAllSelected = false;
        for (int i = 0; i < mGoodsEntities.size(); i++) {
            ResponseGoodsEntity entity = mGoodsEntities.get(i);
            if (!entity.onSelect) {
                isAllSelected = true;
                break;
            }
        }
        mIsCheckAll.set(!isAllSelected);
        mUc.mIsCheckAllEvent.call();
    }

    /**
     * Deletes one entry after the user confirms in a centered two-button dialog. Cancel only
     * closes the dialog.
     */
    public void requestDeleteCollects(BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> adapter,
                                      ResponseGoodsEntity entity) {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_collect_delete_dialog));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_delete));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                List<String> spuIds = new ArrayList<>();
                spuIds.add(entity.spuId);
                mModel.requestDeleteCollects(spuIds, new ResponseObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        // The loading dialog opened here is closed by the dismissDialog in the
                        // callbacks of the reload that follows success, or directly on failure.
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        // The entry is removed from the adapter at once, and the list is then
                        // reloaded from the server.
                        adapter.remove(entity);
                        requestCollect();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onClickBtn() {

            }
        });

        globalDialog.show();
    }

    /**
     * Deletes every entry in mCacheCheckBagEntities in one request, then reloads. An empty cache
     * sends an empty id string.
     */
    public void requestDeleteCollects() {
        List<String> spuIds = new ArrayList<>();
        for (int i = 0; i < mCacheCheckBagEntities.size(); i++) {
            spuIds.add(mCacheCheckBagEntities.get(i).spuId);
        }
        mModel.requestDeleteCollects(spuIds, new ResponseObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(Integer integer) {
                // The selection cache is cleared only after the server confirms, so a failed
                // delete keeps the user's ticks.
                mCacheCheckBagEntities.clear();
                requestCollect();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Toggles edit mode, publishes the new mode, and always resets select-all to false, notifying
     * the view of both.
     */
    public void onClickEditDone(View view) {
        mIsEditStatus.set(!mIsEditStatus.get());
        mUc.mIsEditStatusEvent.setValue(mIsEditStatus.get());
        mIsCheckAll.set(false);
        mUc.mIsCheckAllEvent.call();
    }

    public void onClickDelete(View view) {
        // Does nothing outside edit mode or when nothing is ticked, so the confirm dialog only
        // appears when there is something to delete.
        if (!mIsEditStatus.get() || CollectionUtils.isEmpty(mCacheCheckBagEntities)) {
            return;
        }

        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_collect_delete_dialog));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_delete));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
                requestDeleteCollects();
            }

            @Override
            public void onClickBtn() {

            }
        });

        globalDialog.show();
    }

    /**
     * Sets every entity to the opposite of the current select-all flag and brings the cache in
     * line. With the flag false, all entries are ticked and added. With it true, all are unticked
     * and removed. The contains checks keep the cache free of duplicates.
     */
    public void onClickCheckAll(View view) {
        boolean isAllSelected = mIsCheckAll.get();
        for (int i = 0; i < mGoodsEntities.size(); i++) {
            ResponseGoodsEntity entity = mGoodsEntities.get(i);
            entity.onSelect = !isAllSelected;
            if (entity.onSelect) {
                if (!mCacheCheckBagEntities.contains(entity)) {
                    mCacheCheckBagEntities.add(entity);
                }
            } else {
                if (mCacheCheckBagEntities.contains(entity)) {
                    mCacheCheckBagEntities.remove(entity);
                }
            }
        }
        mIsCheckAll.set(!isAllSelected);
        mUc.mIsCheckAllEvent.call();
    }
}
