/*
 * Holds the coupon list shown by the coupon fragments and fills it from one of three requests made
 * through CouponsListModel. Each request clears mCouponsData on success and refills it from one
 * list in the response, then reports the refresh result and switches the page between content,
 * empty and error states through the base view model's events. requestUCouponsList first turns the
 * order items stored in mUCouponsParams into a request body, so the parameters must be set before
 * it is called. mIsFirst is shared with the fragment to hold back loading until its first resume.
 */
package com.veltavia.mine.coupons.vm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.mine.coupons.model.CouponsListModel;
import com.veltavia.mineservice.params.UCouponsParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CouponsListVM extends BaseViewModel {
    private CouponsListModel mModel;
    /**
     * Set by the fragment from its arguments; read only by requestUCouponsList.
     */
    public ObservableParcelable<UCouponsParams> mUCouponsParams = new ObservableParcelable<>();
    /**
     * The list the fragment's adapter renders; every successful response replaces its whole
     * contents.
     */
    public ObservableList<CouponsData> mCouponsData = new ObservableArrayList<>();
    /**
     * Starts true; the fragment sets it false on its first resume and only then allows requests.
     */
    public ObservableBoolean mIsFirst = new ObservableBoolean(true);

    public CouponsListVM() {
        mModel = new CouponsListModel();
    }

    public void onClickGetCoupon(View view) {

    }

    public void requestCouponsExpiredList(){
        mModel.requestCouponsExpiredList(new ResponseObserver<ResponseCouponsListEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the base view model so it is tracked alongside its
                // other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCouponsListEntity data) {
                // Cleared before refilling, so a refresh replaces rather than appends.
                mCouponsData.clear();
                List<CouponsData> expired = data.expired;
                if (CollectionUtils.isNotEmpty(expired)) {
                    mCouponsData.addAll(expired);
                    // The refresh counts as successful whether or not the list has items; only the
                    // page state differs.
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                }else {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed call ends the refresh as unsuccessful and shows the error page, leaving
                // the current list untouched.
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    public void requestCouponsAvailableList(){
        mModel.requestCouponsAvailableList(new ResponseObserver<ResponseCouponsListEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCouponsListEntity data) {
                mCouponsData.clear();
                List<CouponsData> available = data.available;
                if (CollectionUtils.isNotEmpty(available)) {
                    mCouponsData.addAll(available);
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageShowContent().call();
                }else {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * isInvalid picks which part of the response is shown: true uses data.invalid, false uses
     * data.canUse.
     */
    public void requestUCouponsList(final boolean isInvalid) {
        UCouponsParams params = mUCouponsParams.get();
        // With no parameters or no SKUs nothing is sent and no refresh or page event fires.
        if (params != null && CollectionUtils.isNotEmpty(params.mSkuParams)) {
            RequestCouponsParams requestParams = new RequestCouponsParams();
            requestParams.orderItems = new ArrayList<>();
            requestParams.spuIds = new ArrayList<>();
            // Each SKU becomes one order line; for example two SKUs with spuId 5 and 7 give two
            // orderItems and spuIds [5, 7], in the same order. Two SKUs sharing one spuId put that
            // id in spuIds twice.
            for (int i = 0; i < params.mSkuParams.size(); i++) {
                UCouponsParams.SkuParams skuParams = params.mSkuParams.get(i);
                RequestCouponsParams.OrderItemsData orderItemsData = new RequestCouponsParams.OrderItemsData();
                orderItemsData.spuId = skuParams.spuId;
                orderItemsData.skuId = skuParams.id;
                orderItemsData.quantity = skuParams.quantity;
                orderItemsData.goodsType = skuParams.goodsType;
                requestParams.orderItems.add(orderItemsData);
                requestParams.spuIds.add(skuParams.spuId);
            }
            mModel.requestUCouponsList(requestParams, new ResponseObserver<ResponseCouponsListEntity>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(ResponseCouponsListEntity data) {
                    mCouponsData.clear();
                    // The choice is captured from the final parameter, so the callback uses the
                    // flag given at call time.
                    List<CouponsData> couponsData = isInvalid ? data.invalid : data.canUse;
                    if (CollectionUtils.isNotEmpty(couponsData)) {
                        mCouponsData.addAll(couponsData);
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageNotData().call();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                }
            });
        }
    }
}
