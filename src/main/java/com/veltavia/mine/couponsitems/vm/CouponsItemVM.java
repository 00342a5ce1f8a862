/*
 * Drives a paged list of coupon-applicable products and the add-to-cart flow started from it.
 * Product pages are requested one ahead of the shared page counter and cached per page number in
 * mProductEntities; the view is told which page to render through mUpdateListEntitiesEvent and the
 * base class refresh and page-status events. Adding a product goes through showSpec, which picks a
 * spec dialog, a customization page or a direct add of the first SKU, and then addBag, which posts
 * the cart request, records tracking, shows toasts and broadcasts a cart update.
 */
package com.veltavia.mine.couponsitems.vm;

import android.app.Activity;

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
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.mine.couponsitems.model.CouponsItemModel;
import com.veltavia.mineservice.params.CouponsItemParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsItemVM extends BaseViewModel {

    private CouponsItemModel mModel = new CouponsItemModel();
    public ObservableParcelable<CouponsItemParams> mCouponsItemParams = new ObservableParcelable<>();
    /**
     * Keyed by page number, each value holding that page's products; page 1 clears all pages, so a
     * refresh drops older pages.
     */
    public Map<Integer, List<Object>> mProductEntities = new HashMap<>();
    public UIChangeObservable mUc = new UIChangeObservable();


    public List<Object> getProductEntitiesByPageNum(Integer pageNum) {

        // A null page number is read as page 1, and a page that was never loaded yields a new
        // empty list, so callers never get null.
        if (pageNum == null) pageNum = 1;

        List<Object> entities = mProductEntities.get(pageNum);
        if (entities == null) {
            entities = new ArrayList<>();
        }
        return entities;
    }

    public void requestProductByCouponId() {

        String couponId = mCouponsItemParams.get().couponId;

        // The request is always for the page after the last loaded one, e.g. a counter of 2 asks
        // for page 3, and the counter moves only once that page returns items.
        int targetPageNum = getMCurrentPageNum().get() + 1;
        mModel.requestProductByCouponId(couponId, targetPageNum, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> entity) {

                // A first-page result replaces the whole cache, so a refresh does not mix old and
                // new pages.
                if (targetPageNum == 1) {
                    mProductEntities.clear();
                }

                List<ResponseGoodsEntity> resultList = entity.list;

                // An empty page leaves the counter and cache untouched, so the next load asks for
                // the same page number again.
                if (CollectionUtils.isNotEmpty(resultList)) {
                    getMCurrentPageNum().set(targetPageNum);

                    mProductEntities.put(targetPageNum, new ArrayList<>(resultList));

                    mUc.mUpdateListEntitiesEvent.setValue(targetPageNum);
                }

                // Only an empty first page counts as no data; an empty later page still shows the
                // content already loaded.
                if (targetPageNum == 1 && CollectionUtils.isEmpty(resultList)) {
                    getUCPageStatus().getMPageNotData().call();
                } else {
                    getUCPageStatus().getMPageShowContent().call();
                }

                // 更新UI状态
                if (targetPageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // Reaching or passing the server's total page count tells the list to stop
                // offering load-more, e.g. page 3 of 3.
                if (targetPageNum >= entity.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed first page shows the error page, while a failed later page only ends
                // the load-more spinner and keeps the list visible.
                if (targetPageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Products with specs get a dialog whose selection is added to the cart; products without
     * specs either open the customization page when customizeType is 2 or are added directly using
     * their first SKU at quantity 1. A product with no specs and no SKUs does nothing.
     */
    public void showSpec(ResponseGoodsEntity entity, String currentPageName, String backPage) {

        if (entity == null) return;

        if (entity.specStatus) {
            SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
            dialog.setSkuData(entity);

            dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int num) {

                    // A missing SKU or non-positive quantity from the dialog is ignored, so no
                    // empty cart request is sent.
                    if (sku == null || num <= 0) {
                        return;
                    }

                    addBag(entity, sku, num, currentPageName, backPage);
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(entity.skus)) {

                if (entity.customizeType == 2) {

                    Activity activity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    StringBuilder builder = new StringBuilder(ServerApi.mHostH5Custom);
                    // The customization page URL carries the first SKU id and the spuId as query
                    // parameters; this path returns without adding anything to the cart.
                    builder.append("?sku=").append(entity.skus.get(0).id).append("&spu=").append(entity.spuId);
                    customizedParams.htmlUrl = builder.toString();
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                    return;
                }

                // A minimal Sku is built from the first SKU, holding only the id and its cost
                // price as display price, since addBag reads only the id.
                Sku sku = new Sku();
                sku.setId(entity.skus.get(0).id);
                sku.setDisplaySalePrice(entity.skus.get(0).costPrice);
                addBag(entity, sku, 1, currentPageName, backPage);
            }
        }
    }

    /**
     * Sends a single-item cart request for the given SKU and quantity, using entity.id as the
     * spuId.
     */
    private void addBag(ResponseGoodsEntity entity, Sku sku, int num, String currentPageName, String backPage) {
        List<RequestGoodsToCartEntity> goods = new ArrayList<>();

        RequestGoodsToCartEntity dataEntity = new RequestGoodsToCartEntity();
        dataEntity.quantity = num;
        dataEntity.spuId = entity.id;
        dataEntity.skuId = sku.getId();

        goods.add(dataEntity);

        mModel.requestAddToCart(goods, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                // The loading dialog opens on subscribe and is closed in both onSuccess and
                // onFailed, so every finished request dismisses it.
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                // The tracked category falls back to an empty path when the product has no
                // backCat.
                BackCatEntity backCat = entity.backCat;
                String topCatId = "";
                if (backCat != null) {
                    topCatId = backCat.path;
                }

                String salePrice = TrackManager.getSalePrice(entity, sku.getId());
                TrackManager.addGoodsToBag(topCatId, entity.productCode, sku.getId(), dataEntity.quantity + "", salePrice, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                // A second toast follows the success toast when the product qualifies for the
                // new-user zone add tip.
                if (PubUtils.isShowNewUserZoneAddTip(entity)) {
                    showToast(StringUtils.getString(com.veltavia.mine.R.string.str_new_user_price_first_add_bag_tip));
                }

                // Broadcasting a cart update lets other screens listening on RxBus refresh their
                // cart state.
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Holds events this view model sends to its view; the Integer is the page number whose items
     * are ready in mProductEntities.
     */
    public static class UIChangeObservable {
        // 更新列表
        public SingleLiveEvent<Integer> mUpdateListEntitiesEvent = new SingleLiveEvent<>();
    }
}
