/*
 * Fetches a coupon list for a set of order items through the order API and passes the result to an
 * observer the caller supplies.
 */
package com.veltavia.order.coupons.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CouponsUseModel extends BaseModel {

    public void requestCouponsList(RequestCouponsParams params, ResponseObserver<ResponseCouponsListEntity> observer) {
        // observeOn moves only the delivery to the Android main thread, so the observer's
        // callbacks can update UI state directly.
        OrderApis.INSTANCE.requestUCouponsList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
