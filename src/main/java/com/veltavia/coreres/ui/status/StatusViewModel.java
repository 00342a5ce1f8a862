/*
 * Loads adverts and a page of recommended goods through StatusModel, publishing adverts as a
 * one-shot event and recommendations into an observable list the layout can bind to.
 * requestGoodsDetail passes its result to showSpec, which opens a spec dialog, opens the
 * customization page, or adds the first SKU to the cart through addBag. Each request hands its
 * Disposable to addSubscribe so the base view model can dispose it. The detail and add-to-cart
 * requests show a loading dialog from subscription until success or failure. The click handlers
 * close the screen, and one first opens order detail for the order id in mStatusParams.
 */
package com.veltavia.coreres.ui.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.params.StatusParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.ui.status.model.StatusModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RecommendParseUtils;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatusViewModel extends BaseViewModel {

    /**
     * Network layer behind the advert, recommendation, detail and add-to-cart requests.
     */
    private StatusModel mModel = new StatusModel();

    /**
     * Supplies the order id read by onClickViewOrderDetail, which dereferences it directly, so it
     * must be set before that button can be tapped.
     */
    public ObservableParcelable<StatusParams> mStatusParams = new ObservableParcelable<>();
    /**
     * Holds only the most recent recommendation page, because each successful load clears it
     * before adding.
     */
    public ObservableArrayList<Object> mResponseGoodsEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * SingleLiveEvent delivers each advert list to observers as a single event.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<ResponseAdvertEntity>> mUpdateAdvertEvent = new SingleLiveEvent<>();
    }

    /**
     * 获取广告数据
     */
    public void requestAdvert() {
        // Failure is ignored, so no event fires and the UI keeps whatever adverts it already had.
        mModel.requestAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable lets the base view model cancel the request when it
                // is cleared.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> responseAdvertEntities) {
                mUc.mUpdateAdvertEvent.setValue(responseAdvertEntities);
            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    /**
     * 获取推荐数据
     */
    public void requestRecommend() {
        // The next page is computed here but committed only in onSuccess, so a failed call retries
        // the same page: with current page 0 this asks for page 1, and after a failure the next
        // call asks for page 1 again.
        int pageNum = getMCurrentPageNum().get() + 1;
        mModel.requestRecommendList(pageNum, new ResponseObserver<PageList<SpuModelParent>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<SpuModelParent> pageList) {
                getMCurrentPageNum().set(pageNum);
                List<SpuModelParent> tList = RecommendParseUtils.transformRecommendData(pageList);
                // Clearing first means page 2 replaces page 1 instead of extending it.
                mResponseGoodsEntities.clear();
                if (CollectionUtils.isNotEmpty(tList)) {
                    mResponseGoodsEntities.addAll(tList);
                }
                // True signals a finished load even when the parsed page is empty; failure reports
                // false instead.
                getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
            }

            @Override
            public void onFailed(int code, String error) {
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    /**
     * Parses a JSON object and maps each element of its "items" array to an entity in order;
     * returns an empty list when the text is not a JSON object or has no items.
     */
    private Collection<Object> transformRecommendData(String data) {
        List<Object> tDatas = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(data);
        if (null != jsonObject) {
            JSONArray items = jsonObject.getJSONArray("items");
            if (CollectionUtils.isNotEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    tDatas.add(transformRecommendObjectToEntity(item));
                }
            }
        }
        return tDatas;
    }

    /**
     * Dispatches on the item's "type" string. Goods items are converted into a typed
     * ResponseGoodsEntity wrapped in SpuModelParent, while the other recognised types keep the raw
     * JSONObject for their view to read.
     */
    private Object transformRecommendObjectToEntity(JSONObject mJSONObject) {
        String type = mJSONObject.getString("type");
        if (RecommendEnum.isActivityArea(type)) {
            RecommendActivityAreaEntity entity = new RecommendActivityAreaEntity();
            entity.mJSONObject = mJSONObject;
            return entity;
        } else if (RecommendEnum.isAdvertImageText(type)) {
            RecommendAdvertImageTextEntity entity = new RecommendAdvertImageTextEntity();
            entity.mJSONObject = mJSONObject;
            return entity;
        } else if (RecommendEnum.isAdvertPureImage(type)) {
            RecommendAdvertPureTextEntity entity = new RecommendAdvertPureTextEntity();
            entity.mJSONObject = mJSONObject;
            return entity;
        } else if (RecommendEnum.isRecommendCommunity(type)) {
            RecommendCommunityEntity entity = new RecommendCommunityEntity();
            entity.mJSONObject = mJSONObject;
            return entity;
        } else if (RecommendEnum.isRecommendGoods(type)) {
            SpuModelParent entity = new SpuModelParent();
            entity.spuModel = mJSONObject.toJavaObject(ResponseGoodsEntity.class);
            return entity;
        } else if (RecommendEnum.isRecommendNewGoodsArea(type)) {
            RecommendNewGoodsAreaEntity entity = new RecommendNewGoodsAreaEntity();
            entity.mJSONObject = mJSONObject;
            return entity;
        }
        // An unrecognised type still yields one placeholder, so the result has exactly one entry
        // per input item.
        return new Object();
    }

    @SuppressLint("CheckResult")
    public void requestGoodsDetail(String spuId) {
        // The loading dialog is dismissed on both success and failure; only success continues to
        // showSpec.
        mModel.requestDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String error) {
                dismissDialog();
            }
        });
    }

    /**
     * Chooses one of three paths. When specStatus is true, the user picks a SKU in a dialog.
     * Otherwise, if SKUs exist, customizeType 2 opens the customization page and any other type
     * adds the first SKU with quantity 1. A null entity, or no spec and no SKUs, does nothing.
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (null == responseGoodsEntity) {
            return;
        }
        if (responseGoodsEntity.specStatus) {
            // The dialog is built on whichever activity is currently on top.
            SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
            specDialog.setSkuData(responseGoodsEntity);
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int quantity) {
                    // A missing SKU or a quantity of zero or less never reaches the cart request.
                    if (null != sku && quantity > 0) {
                        addBag(responseGoodsEntity, sku, quantity);
                    }
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) { // 定制商品
                    Activity mActivity = ActivityUtils.getTopActivity();
                    CustomizedParams mCustomizedParams = new CustomizedParams();
                    // Built from the first SKU and the spu id; for sku id 11 and spuId 5 it is the
                    // custom H5 host followed by "?sku=11&spu=5".
                    mCustomizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(mActivity, mCustomizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // Only the id and a display price are copied from the first SKU, which is
                    // enough for addBag and its tracking.
                    Sku firstSku = new Sku();
                    firstSku.setId(responseGoodsEntity.skus.get(0).id);
                    firstSku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, firstSku, 1);
                }
            }
        }
    }

    /**
     * 添加购物车
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku selectedSku, int quantity) {
        // Sends a one-element list; the spu id is taken from the entity's id field and the sku id
        // from the selected Sku.
        List<RequestGoodsToCartEntity> goodsToCartList = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = selectedSku.getId();
        goodsToCartList.add(goodsToCartParams);
        mModel.requestAddToCart(goodsToCartList, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String addBagResultResponse) {
                dismissDialog();
                // 购物车行为追踪
                String categoryPath = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                // The tracked sale price is looked up by SKU id rather than read from selectedSku.
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, selectedSku.getId());
                TrackManager.addGoodsToBag(categoryPath, responseGoodsEntity.productCode, selectedSku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // Eligible new-user-zone goods get a second toast after the success toast.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }
                // Posts a CartUpdateEvent so RxBus subscribers learn the cart changed.
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String error) {
                // Failure only dismisses the dialog and shows no message.
                dismissDialog();
            }
        });
    }

    /**
     * Opens order detail tagged with the pay-success page name, then finishes this screen.
     */
    public void onClickViewOrderDetail(View view) {
        StatusParams mStatusParams = this.mStatusParams.get();
        OrderDetailParams mOrderDetailParams = new OrderDetailParams();
        mOrderDetailParams.id = mStatusParams.mOrderId;
        mOrderDetailParams.lastPageName = AddBagLogModel.PageNameConstants.PAY_SUCCESS;
        OrderServiceProvider.INSTANCE.startOrderDetail(mOrderDetailParams);
        finish();
    }

    /**
     * Continue and close behave the same, both simply finishing the screen.
     */
    public void onClickContinueShopping(View view) {
        finish();
    }

    public void onClickClose(View view) {
        finish();
    }
}
