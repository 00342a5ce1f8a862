/*
 * Loads the coupons the current order can use and exposes them to the page. The screen first puts
 * the order's SKU list into mCouponsUseParams. requestAvailableCoupons turns each SKU into a
 * request item, calls the inherited model method, and on success refills mCouponsData with only
 * the canUse list. It then signals that the refresh finished and sets the page state. A failure
 * marks the refresh as unsuccessful and shows the error page.
 */
package com.veltavia.order.coupons.vm;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.order.coupons.model.AvailableUseModel;
import com.veltavia.orderservice.params.CouponsUseParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AvailableUseVM extends BaseViewModel {

    private AvailableUseModel mModel = new AvailableUseModel();

    /**
     * Must be set before requestAvailableCoupons runs; its mSkuParams list is the only source of
     * the request items.
     */
    public ObservableParcelable<CouponsUseParams> mCouponsUseParams = new ObservableParcelable<>();

    /**
     * Public and refilled in place, so anyone holding this reference sees each new result; it is
     * not observable, so the page learns of changes only through the refresh and page-status
     * events.
     */
    public List<CouponsData> mCouponsData = new ArrayList<>();

    public void requestAvailableCoupons() {
        CouponsUseParams params = mCouponsUseParams.get();
        // With no params the method returns quietly, leaving the list and the page state as they
        // were.
        if (params == null) return;
        RequestCouponsParams requestCouponsParams = new RequestCouponsParams();
        requestCouponsParams.orderItems = new ArrayList<>();
        requestCouponsParams.spuIds = new ArrayList<>();

        // Each SKU adds one order item and one spuId in the same order, so two SKUs of one product
        // add that spuId twice.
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
                // Hands the subscription to the view model's addSubscribe so it is tracked with
                // the view model's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCouponsListEntity entity) {
                // Clearing first makes a repeat request replace the list rather than append to it;
                // a null or empty canUse leaves it empty.
                mCouponsData.clear();

                if (CollectionUtils.isNotEmpty(entity.canUse)) {
                    mCouponsData.addAll(entity.canUse);
                }

                // Content is shown before the empty check, so when canUse is empty the no-data
                // state is raised right after it and ends up shown.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCPageStatus().getMPageShowContent().call();

                if (CollectionUtils.isEmpty(entity.canUse)) {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The refresh ends with false and mCouponsData keeps whatever the last successful
                // load put there.
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Hides the clicked view's parent, so the view must sit directly inside a ViewGroup; the
     * hidden state is not kept in the view model.
     */
    public void onClickCloseNotify(View view) {
        ((ViewGroup) view.getParent()).setVisibility(View.GONE);
    }
}
