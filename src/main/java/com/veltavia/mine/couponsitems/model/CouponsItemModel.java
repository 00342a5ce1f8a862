/*
 * Fetches the products that belong to a coupon and adds goods to the cart, both through the shared
 * MineApis service, with results delivered to the caller's ResponseObserver on the Android main
 * thread. Each method builds a string-keyed parameter map, starts the request and subscribes the
 * observer, so the caller owns its handling and disposal.
 */
package com.veltavia.mine.couponsitems.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsItemModel extends BaseModel {
  
    public void requestProductByCouponId(String couponId, int pageNum, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", couponId);
        params.put("pageNum", pageNum);
        // The page size is fixed at 20 here, so callers only choose the page number.
        params.put("pageSize", 20);
        MineApis.INSTANCE.requestProductByCouponCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> goods, ResponseObserver<String> observer) {
        Map<String, Object> params = new HashMap<>();
        // The goods list is sent as one JSON string under a single key rather than as separate
        // parameters.
        params.put("data", JSONObject.toJSONString(goods));
        MineApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
