/*
 * Holds one tab's navigator entity and its header and list collections for the view, and carries
 * an add-to-cart flow. showSpec chooses between a spec dialog, the customized H5 page and an
 * immediate one-unit addBag. addBag sends a one-item cart request through mModel; on success it
 * records tracking, shows a toast, posts CartUpdateEvent and sends a behavior log. That log is
 * tagged with the home guess-like page model.
 */
package com.veltavia.home.home.vm;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.home.home.model.NavigatorModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NavigatorVM extends BaseViewModel {
    /**
     * Performs the cart request; its result returns through the ResponseObserver passed in addBag.
     */
    protected NavigatorModel mModel = new NavigatorModel();
    public ObservableParcelable<ResponseHomeNavigatorEntity> mHomeNavigatorEntity = new ObservableParcelable<>();
    public ObservableBoolean mIsFirst = new ObservableBoolean(true);
    public ObservableArrayList<MultiItemEntity> mPageHeaderEntities = new ObservableArrayList<>();
    public ObservableArrayList<MultiItemEntity> mListEntities = new ObservableArrayList<>();
    public UIChangeLaunchObservable mUc = new UIChangeLaunchObservable();


    /**
     * Being a non-static inner class, each instance keeps a reference to its NavigatorVM.
     */
    public class UIChangeLaunchObservable {
        public SingleLiveEvent<Void> mHeaderEvent = new SingleLiveEvent<>();
    }

    public void requestPageList() {

    }

    /**
     * Returns at once for null goods; goods without a spec dialog and with an empty skus list also
     * lead to no action.
     */
    public void showSpec(final ResponseGoodsEntity responseGoodsEntity) {
        if (null == responseGoodsEntity) return;
        // Goods with specStatus go through the spec dialog. Only a selection with a non-null sku
        // and a count greater than zero reaches addBag.
        if (responseGoodsEntity.specStatus) {
            SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
            dialog.setSkuData(responseGoodsEntity);
            dialog.setSelectedListener(new SpecDialog.ISelectedListener() {

                @Override
                public void onSelected(Sku sku, int count) {
                    if (null != sku && count > 0)
                        addBag(responseGoodsEntity, sku, count);
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                //定制类商品进入定制列表页
                if (responseGoodsEntity.customizeType == 2) {
                    // For customizeType 2, no cart request is sent. The H5 custom page opens
                    // instead, its query built as "?sku=" plus the first sku id, then "&spu=" plus
                    // spuId.
                    final Activity topActivity = ActivityUtils.getTopActivity();
                    final CustomizedParams params = new CustomizedParams();
                    params.htmlUrl =  ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, params, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else {
                    // The remaining goods are added directly using the first sku, and the quantity
                    // is always 1.
                    final Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, sku, 1);
                }
            }

        }
    }

    /**
     * The cart request list always holds exactly one entry. The goods id serves as its spuId, next
     * to the chosen sku id and count.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, final Sku sku, final int addBagCount) {
        final List<RequestGoodsToCartEntity> requestGoodsToCartEntities = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = addBagCount;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        requestGoodsToCartEntities.add(goodsToCartParams);

        mModel.requestAddToCart(requestGoodsToCartEntities, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                // The loading dialog is shown when the request subscribes, and both callbacks
                // dismiss it.
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // When backCat is null, an empty string is used as the tracked category path.
                final String backCatPath = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                final String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode, sku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice, LocaleUtils.getCurrencyName());
                NavigatorVM.this.showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // CartUpdateEvent goes out on the shared RxBus so that other screens can refresh
                // the cart.
                RxBus.getDefault().post(new CartUpdateEvent());

                //用户行为埋点
                final AddBagLogModel.AddBagParamBuilder builder = new AddBagLogModel.AddBagParamBuilder().addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity);
                // Built from the same spu, sku and quantity that were sent, and sent only after a
                // successful add.
                addBagLogModel(builder.build(AddBagLogModel.TRACE_TYPE_CART));
            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {
                dismissDialog();
            }
        });
    }

    private void addBagLogModel(AddBagLogModel model) {
        // The page name and page model are fixed to HOME and HOME_GUESS_LIKE. Both callbacks are
        // empty, so a failed log is dropped without notice.
        model.setCurrentPageName(AddBagLogModel.PageNameConstants.HOME).setPageModel(AddBagLogModel.PageModelConstants.HOME_GUESS_LIKE).request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int responseCode, String responseMsg) {

            }
        });
    }
}
