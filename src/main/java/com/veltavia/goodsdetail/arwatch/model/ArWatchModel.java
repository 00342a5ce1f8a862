/*
 * Sends add-to-cart requests. The cart entries are serialized to a JSON array string under the
 * single parameter key data, and the response reaches the caller's ResponseObserver on the Android
 * main thread.
 */
package com.veltavia.goodsdetail.arwatch.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArWatchModel extends BaseModel {

    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsToCartParamsList, ResponseObserver<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", JSONObject.toJSONString(goodsToCartParamsList));
        GoodsDetailApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
