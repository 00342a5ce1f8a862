/*
 * Lets the user change one product inside a bundle offer, re-price the whole bundle, and then add
 * every bundled item to the cart. The current bundle group and activity id sit in observable
 * fields and must be set before pricing or adding, or requestBundlingPrice does nothing. There are
 * two ways to choose a new variant. The first is a spec dialog, opened by requestGoodsDetail and
 * then showSpec. The second is a customization result that arrives as a CustomsInfoEvent on RxBus
 * once registerRxBus has run. Both paths end in requestBundlingPrice, which replaces the stored
 * group and fires mUpdateUIEvent so the view redraws.
 */
package com.veltavia.goodsdetail.redetail.bundling;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkuSpecsEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.events.CustomsInfoEvent;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BundlingVM extends BaseViewModel {
    /**
     * Every network call in this view model goes through this model.
     */
    private BundlingModel mModel = new BundlingModel();
    /**
     * Holds the bundle being shown. requestBundlingPrice and onClickBatchAddToBag read it, and a
     * successful price response replaces it.
     */
    public ObservableParcelable<ActivityInfoEntity.BundleGroupVOSEntity> mBundleGroupVOSEntity = new ObservableParcelable<>();
    /**
     * Sent as "activityId" in the bundle price request.
     */
    public ObservableField<String> mActivityId = new ObservableField<>();
    public UIChangeObservable mUc = new UIChangeObservable();
    /**
     * Keeps the spec dialog opened by showSpec so that a successful re-price can dismiss it and
     * drop the reference.
     */
    private SpecDialog mSpecDialog;

    public static class UIChangeObservable {
        /**
         * Fired after a new bundle price has been stored, so observers can redraw from
         * mBundleGroupVOSEntity.
         */
        public SingleLiveEvent<Void> mUpdateUIEvent = new SingleLiveEvent<>();
    }

    /**
     * Kept as a field so removeRxBus can unregister the same subscriber.
     */
    private RxBusSubscriber<CustomsInfoEvent> mCustomsInfoEventSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each CustomsInfoEvent re-prices the bundle through setCustomInfoData.
        mCustomsInfoEventSubscriber = new RxBusSubscriber<CustomsInfoEvent>() {
            @Override
            protected void onEvent(CustomsInfoEvent customsInfoEvent) {
                setCustomInfoData(customsInfoEvent);
            }
        };
        RxSubscriptions.add(mCustomsInfoEventSubscriber);
        RxBus.getDefault().toObservable(CustomsInfoEvent.class).subscribe(mCustomsInfoEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Without this, custom-info events would keep triggering price requests after the view has
        // gone.
        RxSubscriptions.remove(mCustomsInfoEventSubscriber);
    }

    /**
     * Fetches the product detail for the bundled item being changed. The disposable is added
     * through addSubscribe so it is tracked with the view model. The loading dialog shows from
     * subscribe until either success or failure.
     */
    public void requestGoodsDetail(String productId, String skuId) {
        mModel.requestDetail(productId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                BundlingVM.this.addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity response) {
                dismissDialog();
                showSpec(productId, skuId, response);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Chooses between the spec dialog and the customization page by specStatus. When specStatus is
     * true, it looks for the entry in response.skus whose id equals skuId, and shows nothing if
     * there is no match. When specStatus is false, it opens the customization page unless
     * customizeType is 1 or skus is empty. A null response does nothing.
     */
    public void showSpec(String productId, String skuId, ResponseGoodsEntity response) {
        if (response != null) {
            if (response.specStatus) {
                GoodsSkusEntity skuEntity = CollectionUtils.find(response.skus, new CollectionUtils.Predicate<GoodsSkusEntity>() {
                    @Override
                    public boolean evaluate(GoodsSkusEntity object) {
                        return StringUtils.equals(object.id, skuId);
                    }
                });
                if (skuEntity != null) {
                    Sku sku = new Sku();
                    sku.setId(skuEntity.id);
                    sku.setMainImage(skuEntity.skuPic);
                    sku.setStockQuantity(999);
                    sku.setDisplaySalePrice(skuEntity.displayMarketPrice);
                    sku.setOrgPrice(skuEntity.displayCostPrice);

                    // Copies each spec name and value pair into the dialog's attribute list, in
                    // order; null or empty specs give an empty list.
                    List<SkuAttribute> attrs = new ArrayList<>();
                    List<GoodsSkuSpecsEntity> specs = skuEntity.specs;
                    if (CollectionUtils.isNotEmpty(specs)) {
                        for (int specIdx = 0; specIdx < specs.size(); specIdx++) {
                            SkuAttribute attr = new SkuAttribute();
                            GoodsSkuSpecsEntity specsEntity = specs.get(specIdx);
                            attr.setSpecName(specsEntity.specName);
                            attr.setSpecVal(specsEntity.specVal);
                            attrs.add(attr);
                        }
                    }
                    sku.setAttributes(attrs);

                    // The dialog is bound to the activity currently on top, not to a stored
                    // context.
                    mSpecDialog = new SpecDialog(ActivityUtils.getTopActivity());
                    mSpecDialog.setBundlingData(response, sku);
                    mSpecDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                        @Override
                        public void onSelected(Sku sku, int count) {
                            // A null SKU or a zero count is ignored. The re-price passes no
                            // customization, so the matching item keeps whatever customizeId and
                            // customizeParams the stored group already has.
                            if (sku != null && count > 0) {
                                requestBundlingPrice(productId, sku.getId(), "", null);
                            }
                        }
                    });
                }
            } else {
                if (response.customizeType != 1 && CollectionUtils.isNotEmpty(response.skus)) {
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // Uses the first SKU, whatever skuId was asked for. For example, skus [A, B]
                    // and spuId S give the query "?sku=A&spu=S&customtype=3".
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + response.skus.get(0).id + "&spu=" + response.spuId + "&customtype=3";
                    // Nothing is done on arrival; the callback only satisfies the navigation call.
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(currentActivity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Rebuilds the request from every item in the stored group, not only the changed one. The
     * shape is {"activityId", "spuItems": [...]}, with one entry per bundleAssists item in order.
     * For example, with items P1/s1 and P2/s2, productId P2 and newSkuId s9, the result is [{spuId
     * P1, skuId s1}, {spuId P2, skuId s9}]. It does nothing when no group is stored.
     */
    private void requestBundlingPrice(String productId, String newSkuId, String customizeId, List<CustomContentEntity> customizeInfo) {
        ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity = mBundleGroupVOSEntity.get();
        if (bundleGroupVOSEntity != null) {
            JSONObject params = new JSONObject();
            params.put("activityId", mActivityId.get());
            JSONArray jsonArray = new JSONArray();
            CollectionUtils.forAllDo(bundleGroupVOSEntity.bundleAssists, new CollectionUtils.Closure<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity>() {
                @Override
                public void execute(int index, ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity bundleAssistsEntity) {
                    JSONObject bundleParams = new JSONObject();
                    bundleParams.put("spuId", bundleAssistsEntity.id);
                    bundleParams.put("thisGoods", bundleAssistsEntity.thisGoods);
                    // Carries over the customization already saved for this item, so unchanged
                    // items keep their choices in the request.
                    if (CollectionUtils.isNotEmpty(bundleAssistsEntity.customizeParams)) {
                        bundleParams.put("customizeId", bundleAssistsEntity.customizeId);
                        bundleParams.put("customizeInfo", bundleAssistsEntity.customizeParams);
                    }

                    // Every item whose id equals productId gets the new SKU. When new
                    // customization is given, put overwrites the stored customizeId and
                    // customizeInfo keys written just above.
                    if (StringUtils.equals(bundleAssistsEntity.id, productId)) {
                        bundleParams.put("skuId", newSkuId);
                        if (CollectionUtils.isNotEmpty(customizeInfo)) {
                            bundleParams.put("customizeId", customizeId);
                            bundleParams.put("customizeInfo", customizeInfo);
                        }
                    } else {
                        bundleParams.put("skuId", bundleAssistsEntity.skuId);
                    }

                    jsonArray.add(bundleParams);
                }
            });
            params.put("spuItems", jsonArray);
            String requestJson = params.toJSONString();
            mModel.requestBundlingPrice(requestJson, new ResponseObserver<ActivityInfoEntity.BundleGroupVOSEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    BundlingVM.this.addSubscribe(d);
                    showDialog();
                }

                @Override
                public void onSuccess(ActivityInfoEntity.BundleGroupVOSEntity response) {
                    // The spec dialog closes only after the price succeeds. On failure, both the
                    // dialog and the stored group are left as they were.
                    dismissDialog();
                    if (mSpecDialog != null) {
                        mSpecDialog.dismiss();
                        mSpecDialog = null;
                    }
                    // The server's group replaces the whole local group, so later re-prices and
                    // cart adds build from the returned data.
                    mBundleGroupVOSEntity.set(response);
                    mUc.mUpdateUIEvent.call();
                }

                @Override
                public void onFailed(int code, String msg) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Reads spuId, skuId, customizeId and the customizeInfo array out of the event's JSON text. It
     * then re-prices with that spuId as the product to change.
     */
    private void setCustomInfoData(CustomsInfoEvent customsInfoEvent) {
        JSONObject jsonObject = JSONObject.parseObject(customsInfoEvent.customsInfoJson);
        String spuId = jsonObject.getString("spuId");
        String skuId = jsonObject.getString("skuId");
        String customizeId = jsonObject.getString("customizeId");
        List<CustomContentEntity> customizeInfo = JSONArray.parseArray(jsonObject.getString("customizeInfo"), CustomContentEntity.class);
        requestBundlingPrice(spuId, skuId, customizeId, customizeInfo);
    }

    public void onClickBatchAddToBag(View view) {
        // A one-element array lets the anonymous closure set a flag that the enclosing method
        // reads after the loop.
        final boolean[] specsReject = {false};
        final List<RequestGoodsToCartEntity> goodsToCartEntities = new ArrayList<>();
        ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity = mBundleGroupVOSEntity.get();
        if (bundleGroupVOSEntity != null) {
            // Builds one cart entry per bundled item, each with quantity 1 and the item's current
            // SPU and SKU.
            CollectionUtils.forAllDo(bundleGroupVOSEntity.bundleAssists, new CollectionUtils.Closure<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity>() {
                @Override
                public void execute(int index, ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity bundleAssistsEntity) {
                    RequestGoodsToCartEntity requestGoodsToCartEntity = new RequestGoodsToCartEntity();
                    requestGoodsToCartEntity.quantity = 1;
                    requestGoodsToCartEntity.spuId = bundleAssistsEntity.id;
                    requestGoodsToCartEntity.skuId = bundleAssistsEntity.skuId;
                    // An item with customizeType 2 but no saved customization is left out and
                    // marks the batch for rejection.
                    if (bundleAssistsEntity.customizeType == 2 && CollectionUtils.isEmpty(bundleAssistsEntity.customizeParams)) {
                        specsReject[0] = true;
                        return;
                    }
                    requestGoodsToCartEntity.customizeType = bundleAssistsEntity.customizeType;
                    requestGoodsToCartEntity.customizeInfo = bundleAssistsEntity.customizeParams;
                    goodsToCartEntities.add(requestGoodsToCartEntity);
                }
            });
        }
        // If any item was rejected, the toast is shown and no request is sent for the other items
        // either.
        if (specsReject[0]) {
            showToast(StringUtils.getString(R.string.str_spec_dialog_unselect_attr1));
            return;
        }


        mModel.requestAddToCart(goodsToCartEntities, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                BundlingVM.this.addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                AppUtils.show(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // Posts CartUpdateEvent so any cart listeners can refresh; the screen then
                // finishes.
                RxBus.getDefault().post(new CartUpdateEvent());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }
}
