/*
 * Loads the coupons the current order cannot use and exposes them to the page. The request is
 * built exactly as on the usable-coupons page, from the SKU list in mCouponsUseParams, and the
 * shared model fetches it. Only the invalid list of the response is kept in mCouponsData before
 * the refresh and page-status events fire.
 */
package com.veltavia.order.coupons.vm;

import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.order.coupons.model.UnavailableUseModel;
import com.veltavia.orderservice.params.CouponsUseParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UnavailableUseVM extends BaseViewModel {

    private UnavailableUseModel mModel = new UnavailableUseModel();

    /**
     * Must hold the order's SKU params before requestUnavailableCoupons is called, or the call
     * does nothing.
     */
    public ObservableParcelable<CouponsUseParams> mCouponsUseParams = new ObservableParcelable<>();

    /**
     * Refilled in place on each success and not observable; the page reads it after the refresh
     * event.
     */
    public List<CouponsData> mCouponsData = new ArrayList<>();

    public void requestUnavailableCoupons() {
        CouponsUseParams params = mCouponsUseParams.get();
        // A missing params object ends the call before any request, so the page keeps its current
        // state.
        if (params == null) return;
        RequestCouponsParams requestCouponsParams = new RequestCouponsParams();
        requestCouponsParams.orderItems = new ArrayList<>();
        requestCouponsParams.spuIds = new ArrayList<>();

        // One order item per SKU, with a matching spuId appended; for example three SKUs give
        // three order items and three spuIds.
        for (int i = 0; i < params.mSkuParams.size(); i++) {
            CouponsUseParams.SkuParams skuParams = params.mSkuParams.get(i);
            RequestCouponsParams.OrderItemsData orderItems = new RequestCouponsParams.OrderItemsData();
            orderItems.spuId = skuParams.spuId;
            orderItems.skuId = skuParams.id;
            orderItems.quantity = skuParams.quantity;
            orderItems.goodsType = skuParams.goodsType;
            requestCouponsParams.orderItems.add(orderItems);
            requestCouponsParams.spuIds.add(skuParams.spuId);
        }
        mModel.requestCouponsList(requestCouponsParams, new ResponseObserver<ResponseCouponsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracks the request's subscription with the view model's other subscriptions
                // through addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCouponsListEntity entity) {
                // Clearing before adding means the list always mirrors the latest response; a null
                // invalid list leaves it empty.
                mCouponsData.clear();

                if (CollectionUtils.isNotEmpty(entity.invalid)) {
                    mCouponsData.addAll(entity.invalid);
                }

                // Marks the refresh as successful and shows content first, then switches to the
                // no-data page if invalid was null or empty.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCPageStatus().getMPageShowContent().call();

                if (CollectionUtils.isEmpty(entity.invalid)) {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the old list is kept while the refresh is marked unsuccessful and the
                // error page is shown.
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

}
