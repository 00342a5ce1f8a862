/*
 * Drives the recommendation list and a quick add-to-bag flow from it. requestRecommend turns a
 * page of goods into GoodsRecommendItemBind rows and publishes them through
 * mUc.mRecommendListObjects for the view. requestGoodsDetail loads one product and hands it to
 * showSpec, which picks one of three paths: open SpecDialog for multi-spec goods, open the
 * customization page for single-spec goods with customizeType 2, or add the first SKU with
 * quantity 1. addBag sends the cart request, and on success it tracks the add, shows toasts, posts
 * CartUpdateEvent and sends an add-bag log. Every request's Disposable goes to addSubscribe.
 */
package com.veltavia.search.search.persenter.searchlist;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.drake.brv.PageRefreshLayout;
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
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.listRecommend.GoodsRecommendItemBind;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendVM extends BaseViewModel {
    /**
     * A single model instance serves all requests from this ViewModel.
     */
    private GoodsRecommendModel mModel = new GoodsRecommendModel();
    /**
     * Public holder of the events the view observes; getmUc returns the same instance.
     */
    public GoodsRecommendVM.UIChangeObservable mUc = new GoodsRecommendVM.UIChangeObservable();

    public UIChangeObservable getmUc() {
        return mUc;
    }

    /**
     * refreshLayout is only used on failure, where finish(false, true) is called. On success the
     * rows are published through mUc, and the view is left to handle them.
     */
    public void requestRecommend(int page, PageRefreshLayout refreshLayout) {
        mModel.requestRecommend(page, new ResponseObserver<PageList<SpuModelParent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<SpuModelParent> pageList) {
                List<Object> objects = new ArrayList<>();
                // Each adapted ResponseGoodsEntity is wrapped in its own GoodsRecommendItemBind,
                // keeping the page order.
                CollectionUtils.forAllDo(SpuModelParent.adapt(pageList), new CollectionUtils.Closure<ResponseGoodsEntity>() {
                    @Override
                    public void execute(int i, ResponseGoodsEntity responseGoodsEntity) {
                        GoodsRecommendItemBind goodsRecommendItemBind = new GoodsRecommendItemBind();
                        goodsRecommendItemBind.setMRecommendGoodsVO(responseGoodsEntity);
                        objects.add(goodsRecommendItemBind);
                    }
                });


                // An empty page still publishes an empty list. The model delivers on the main
                // thread, so setValue is called there.
                mUc.mRecommendListObjects.setValue(objects);

            }

            @Override
            public void onFailed(int code, String message) {
                refreshLayout.finish(false, true);
            }
        });
    }



    /**
     * A loading dialog stays up from subscription until either callback fires.
     */
    public void requestGoodsDetail(String goodsId) {
        mModel.requestDetail(goodsId, new ResponseObserver<ResponseGoodsEntity>() {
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
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * A null entity does nothing. specStatus true means the user picks a SKU and count in the
     * dialog; otherwise the first SKU is used.
     */
    public void showSpec(ResponseGoodsEntity goods) {
        if (goods != null) {
            if (goods.specStatus) {
                //多规格
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(goods);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(final Sku selectSku, final int selectCount) {
                        // A null SKU or a count of zero or less ends the selection without any
                        // request.
                        if (selectSku == null) {
                            return;
                        }

                        if (selectCount <= 0) {
                            return;
                        }

                        addBag(goods,selectSku,selectCount);
                    }
                });
            } else {
                //单规格
                if (CollectionUtils.isNotEmpty(goods.skus)) {
                    if (goods.customizeType == 2) {
                        Activity context = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        // Built from the custom H5 host plus the first SKU id and spuId, for
                        // example sku 11 and spu 22 give "<host>?sku=11&spu=22".
                        params.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + goods.skus.get(0).id + "&spu=" + goods.spuId;
                        // The navigation result is not used; onArrival is empty.
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(context, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });

                    } else {
                        // A minimal Sku carrying only the first SKU's id and a display price; the
                        // quantity is fixed at 1.
                        Sku sku = new Sku();
                        sku.setId(goods.skus.get(0).id);
                        // The display sale price is taken from the entity's displayCostPrice
                        // field.
                        sku.setDisplaySalePrice(goods.skus.get(0).displayCostPrice);

                        addBag(goods, sku, 1);
                    }

                }

            }
        }

    }

    private void addBag(final ResponseGoodsEntity goods, final Sku sku, final int selectCount) {
        // The cart request always holds exactly one entry for the chosen SKU.
        List<RequestGoodsToCartEntity> goodsParams = new ArrayList<>();
        //封装入参
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = selectCount;
        goodsToCartParams.spuId = goods.id;
        goodsToCartParams.skuId = sku.getId();
        goodsParams.add(goodsToCartParams);

        mModel.requestAddToCart(goodsParams, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                // A missing backCat gives an empty category string in the tracking call.
                String category = goods.backCat != null ? goods.backCat.path : "";
                String price = TrackManager.getSalePrice(goods, sku.getId());
                // The quantity is sent as text, for example 2 becomes "2"; the currency comes from
                // LocaleUtils.
                TrackManager.addGoodsToBag(category, goods.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity),
                        price, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // The second toast appears only when PubUtils decides that this product needs the
                // new-user tip.
                if (PubUtils.isShowNewUserZoneAddTip(goods)) {
                    showToast(StringUtils.getString(com.veltavia.search.R.string.str_new_user_price_first_add_bag_tip));
                }

                // Posted on RxBus so any subscriber can react to the cart change.
                RxBus.getDefault().post(new CartUpdateEvent());

                // The log reuses the spu, sku and quantity sent to the cart, and is sent only
                // after the cart call succeeds.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity).build(AddBagLogModel.TRACE_TYPE_CART));

            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }



    /**
     * Tags the log with the MINE page and MINE_GUESS_LIKE module constants. Both results are
     * ignored; only the Disposable is registered.
     */
    private void addBagLogModel(AddBagLogModel model) {
        model.setCurrentPageName(AddBagLogModel.PageNameConstants.MINE)
                .setPageModel(AddBagLogModel.PageModelConstants.MINE_GUESS_LIKE).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Grouping of the ViewModel's observable UI events; it currently carries only the list rows.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<Object>> mRecommendListObjects = new SingleLiveEvent<List<Object>>();

    }

}
