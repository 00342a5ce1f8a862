/*
 * Drives the recently-viewed screen: it reads product ids from RecentlyStore, loads their goods
 * through RecentlyViewedModel into mGoodsEntities, and signals content, empty or error page states
 * to the view. Adding to bag first fetches the product detail, then either opens a SpecDialog
 * picker, opens a customization page, or adds the first sku straight away; a successful add sends
 * tracking, posts a CartUpdateEvent and sends an add-bag log. In edit mode, mIsEditStatus,
 * mIsCheckAll and mCacheCheckBagEntities hold the selection state. Deletions remove items both
 * from RecentlyStore and from the shown list, then recompute the page state.
 */
package com.veltavia.mine.recently.vm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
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
import com.veltavia.mine.recently.model.RecentlyViewedModel;
import com.veltavia.mineservice.params.ViewHistoryParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecentlyViewedVM extends BaseViewModel {

    private RecentlyViewedModel mModel = new RecentlyViewedModel();

    /**
     * Supplies lastPageName for the add-bag log; addBagLogModel reads it without a null check, so
     * it must hold a value before an add to bag succeeds.
     */
    public ObservableParcelable<ViewHistoryParams> mViewHistoryParams = new ObservableParcelable<>();

    //编辑状态
    public ObservableBoolean mIsEditStatus = new ObservableBoolean(false);
    //全选
    public ObservableBoolean mIsCheckAll = new ObservableBoolean(false);

    /**
     * Items chosen for multi-delete; onClickCheckAll keeps it in step with each item's onSelect
     * flag, and requestDeleteCollects() empties it after removing those items.
     */
    public List<ResponseGoodsEntity> mCacheCheckBagEntities = new ArrayList<>();

    /**
     * 商品实体
     */
    public ObservableArrayList<ResponseGoodsEntity> mGoodsEntities = new ObservableArrayList<>();

    public static class UIChangeObservable {
        //编辑按钮点击事件
        public SingleLiveEvent<Boolean> mIsEditStatusEvent = new SingleLiveEvent<>();
        /**
         * Carries no value; it only tells the view that mIsCheckAll or the item selection changed
         * and should be redrawn.
         */
        public SingleLiveEvent<Void> mIsCheckAllEvent = new SingleLiveEvent<>();
    }


    public UIChangeObservable mUc = new UIChangeObservable();

    public void requestViewedList(){
        List<String> ids = RecentlyStore.getRecentlyViewedProductId();
        // No stored ids means the empty page is shown and no network call is made.
        if (CollectionUtils.isEmpty(ids)){
            getUCPageStatus().getMPageNotData().call();
            return;
        }

        mModel.requestRecentlyViewed(ids, new ResponseObserver<List<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Each request in this class hands its disposable to addSubscribe as soon as it
                // subscribes.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseGoodsEntity> data) {
                // Null entries from the server are dropped before they reach the list, so later
                // code can read each item's fields without checks.
                data.removeIf(o -> Objects.isNull(o));
                // Clearing before addAll replaces the whole list on every load instead of
                // appending to it.
                mGoodsEntities.clear();
                mGoodsEntities.addAll(data);
                // Content is shown only if at least one non-null item remains; a response made
                // only of nulls ends on the empty page.
                if (CollectionUtils.isNotEmpty(mGoodsEntities)){
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                }else {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });

    }

    public void addToBag(ResponseGoodsEntity goodsEntity){
        // Detail is requested by the item's spuId; the returned entity, not the list item, decides
        // in showSpec how the product is added.
        mModel.requestGoodsDetail(goodsEntity.spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The loading dialog opens at subscription, and both onSuccess and onFailed
                // dismiss it.
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity data) {
                dismissDialog();
                showSpec(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds a one-item cart request from the detail entity, the chosen sku and the quantity; the
     * entity's id field is what is sent as spuId.
     */
    private void addBag(ResponseGoodsEntity hotGoodsBeanListBean, Sku sku, int num){
        List<RequestGoodsToCartEntity> list = new ArrayList();
        RequestGoodsToCartEntity goodsToCartParams= new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = num;
        goodsToCartParams.spuId = hotGoodsBeanListBean.id;
        goodsToCartParams.skuId = sku.getId();
        list.add(goodsToCartParams);

        mModel.requestAddToCart(list, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                //上报加购行为
                String backCode = "";
                if (hotGoodsBeanListBean.backCat!=null){
                    backCode = hotGoodsBeanListBean.backCat.path;
                }
                // The sale price of the chosen sku is reported together with the current locale's
                // currency name.
                String goodsCurrency = TrackManager.getSalePrice(hotGoodsBeanListBean,sku.getId());
                TrackManager.addGoodsToBag(backCode, hotGoodsBeanListBean.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity),goodsCurrency, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                //新用户区加购提示
                if (PubUtils.isShowNewUserZoneAddTip(hotGoodsBeanListBean)){
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }

                //加购成功后通知购物车刷新
                RxBus.getDefault().post(new CartUpdateEvent());

                //加购行为日志
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId,goodsToCartParams.skuId,goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 加购行为日志
     */
    private void addBagLogModel(AddBagLogModel builder){
        // lastPageName is read straight from this value, so mViewHistoryParams must have been set
        // by this point.
        ViewHistoryParams params = mViewHistoryParams.get();
        builder.setCurrentPageName(AddBagLogModel.PageNameConstants.RECENTLY_HISTORY)
                .setLastPageName(params.lastPageName)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(@androidx.annotation.NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    // Both outcomes of the log request are ignored; it has no effect on the
                    // screen.
                    @Override
                    public void onSuccess(String s) {

                    }
                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * Picks one of four outcomes: a null entity does nothing; specStatus true opens the spec
     * picker; otherwise, with at least one sku, customizeType 2 opens the customization page, and
     * any other type adds the first sku with quantity 1. A product with specStatus false and no
     * skus does nothing.
     */
    private void showSpec(ResponseGoodsEntity hotGoodsBeanListBean){
        if (hotGoodsBeanListBean!=null){
            if (hotGoodsBeanListBean.specStatus){
                dismissDialog();
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(hotGoodsBeanListBean);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int num) {
                        // Only a picked sku with a quantity above zero goes on to addBag; anything
                        // else closes without a request.
                        if (sku!=null && num>0){
                            addBag(hotGoodsBeanListBean,sku,num);
                        }
                    }
                });
                return;
            }

            if (CollectionUtils.isNotEmpty(hotGoodsBeanListBean.skus)){

                if (hotGoodsBeanListBean.customizeType==2){
                    Activity topActivity =  ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // The first sku's id and the product's spuId go into the query, e.g. sku id
                    // "s1" and spuId "p9" give the host followed by "?sku=s1&spu=p9".
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + hotGoodsBeanListBean.skus.get(0).id + "&spu=" + hotGoodsBeanListBean.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity,customizedParams,new NavCallback(){
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                    return;
                }

                // A Sku is built by hand from the first entry in skus, so the direct add always
                // uses that first sku and its displayCostPrice.
                Sku sku = new Sku();
                sku.setId(hotGoodsBeanListBean.skus.get(0).id);
                sku.setDisplaySalePrice(hotGoodsBeanListBean.skus.get(0).displayCostPrice);
                addBag(hotGoodsBeanListBean,sku,1);

            }
        }
    }

    /**
     * Sets mIsCheckAll true only when every item has onSelect set; one unselected item makes it
     * false. An empty list skips the loop, so the flag becomes true.
     */
    public void checkAll(){
        boolean isCheckAllTemp = false;
        for (int i = 0; i < mGoodsEntities.size(); i++) {
            if (!mGoodsEntities.get(i).onSelect){
                isCheckAllTemp = true;
                break;
            }
        }
        mIsCheckAll.set(!isCheckAllTemp);
        mUc.mIsCheckAllEvent.call();
    }

    /**
     * 单个删除
     */
    public void requestDeleteCollects(ResponseGoodsEntity responseGoodsEntity){
        // A two-button confirm dialog with no title; only the right button deletes, and the left
        // one just closes it.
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

                // The product is removed by spuId from the local store, so a later
                // requestViewedList will not bring it back.
                RecentlyStore.removeRecentlyViewByProductId(responseGoodsEntity.spuId);
                mGoodsEntities.remove(responseGoodsEntity);
                globalDialog.dismiss();
                // Page state is recomputed as after a load: content if items remain, otherwise the
                // empty page.
                if (CollectionUtils.isNotEmpty(mGoodsEntities)){
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                }else {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * 多项选择删除
     */
    public void requestDeleteCollects(){

        // Each selected item is removed from both the store and the shown list, and then the whole
        // selection is cleared.
        for (int i = 0; i < mCacheCheckBagEntities.size(); i++) {
            RecentlyStore.removeRecentlyViewByProductId(mCacheCheckBagEntities.get(i).spuId);
            mGoodsEntities.remove(mCacheCheckBagEntities.get(i));
        }
        mCacheCheckBagEntities.clear();

        if (CollectionUtils.isNotEmpty(mGoodsEntities)){
            getUCRefresh().getMRefreshStatusEvent().setValue(true);
            getUCPageStatus().getMPageShowContent().call();
        }else {
            getUCPageStatus().getMPageNotData().call();
        }

    }

    /**
     * 编辑按钮点击操作
     */
    public void onClickEditDone(View view){
        // Every toggle of edit mode resets the check-all flag to false and fires both events so
        // the view redraws.
        mIsEditStatus.set(!mIsEditStatus.get());
        mUc.mIsEditStatusEvent.setValue(mIsEditStatus.get());
        mIsCheckAll.set(false);
        mUc.mIsCheckAllEvent.call();
    }

    /**
     * 删除选中项操作
     */
    public void onClickDelete(View view){

        // Delete acts only in edit mode and only when at least one item is selected; otherwise the
        // tap is ignored.
        if (mIsEditStatus.get()){

            if (CollectionUtils.isEmpty(mCacheCheckBagEntities)){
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
                    // The dialog is closed first, then the selected items are removed through
                    // requestDeleteCollects().
                    globalDialog.dismiss();
                    requestDeleteCollects();
                }

                @Override
                public void onClickBtn() {

                }
            });
            globalDialog.show();
        }
    }

    public void onClickCheckAll(View view){
        // Inverts from the current flag: when false, every item is selected and added to the cache
        // once, with the contains check preventing duplicates; when true, every item is deselected
        // and removed from it.
        boolean isCheckAll = mIsCheckAll.get();

        for (int i = 0; i < mGoodsEntities.size(); i++) {
            ResponseGoodsEntity item = mGoodsEntities.get(i);
            item.onSelect = !isCheckAll;
            if (item.onSelect){
                if (!mCacheCheckBagEntities.contains(item)){
                    mCacheCheckBagEntities.add(item);
                }
            }else {
                mCacheCheckBagEntities.remove(item);
            }
        }


        // The flag is flipped after the loop, so the next tap reverses this one.
        mIsCheckAll.set(!isCheckAll);
        mUc.mIsCheckAllEvent.call();
    }



}
