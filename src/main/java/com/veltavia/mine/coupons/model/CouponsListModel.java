/*
 * Wraps the three coupon list calls of MineApis and delivers each response to the caller's
 * ResponseObserver on the Android main thread, so the observer's callbacks can change observable
 * UI state directly. The available and expired calls send an empty parameter map; the call for
 * order items sends the request object the caller built.
 */
package com.veltavia.mine.coupons.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.RequestCouponsParams;
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class CouponsListModel extends BaseModel {
    public CouponsListModel() {
    }

    public void requestCouponsAvailableList(ResponseObserver<ResponseCouponsListEntity> responseObserver) {
        // The map is always empty; the request carries no filter.
        Map<String, Object> params = new HashMap<>();
        MineApis.INSTANCE.requestCouponsAvailableList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestCouponsExpiredList(ResponseObserver<ResponseCouponsListEntity> responseObserver) {
        Map<String, Object> params = new HashMap<>();
        MineApis.INSTANCE.requestCouponsExpiredList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestUCouponsList(RequestCouponsParams params, ResponseObserver<ResponseCouponsListEntity> responseObserver) {
        // The caller owns the params object; it is passed through unchanged.
        MineApis.INSTANCE.requestUCouponsList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
