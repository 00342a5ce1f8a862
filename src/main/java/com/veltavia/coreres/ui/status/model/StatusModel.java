/*
 * Wraps calls on the shared CoreApis client for a status screen: each method builds a small
 * parameter map, starts the request and delivers the result to the caller's ResponseObserver on
 * the Android main thread. The class keeps no state, so its methods can be called in any order.
 */
package com.veltavia.coreres.ui.status.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusModel {

    /**
     * The request runs on the io scheduler and the result reaches the observer on the main thread;
     * the places value is fixed at 5 and cannot be chosen by the caller.
     */
    public void requestAdvert(ResponseObserver<List<ResponseAdvertEntity>> observer) {
        Map<String, Object> data = new HashMap<>();
        data.put("places", 5);
        CoreApis.INSTANCE.requestAdvert(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestDetail(String id, ResponseObserver<ResponseGoodsEntity> observer) {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        CoreApis.INSTANCE.requestGoodsDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Only the page number varies; page size 20 and index 7 are fixed, so each call asks for one
     * page of 20 items.
     */
    public void requestRecommendList(int pageNum, ResponseObserver<PageList<SpuModelParent>> observer) {
        Map<String, Object> recommendData = new HashMap<>();
        recommendData.put("pageNum", pageNum);
        recommendData.put("pageSize", 20);
        recommendData.put("index", 7);
        CoreApis.INSTANCE.requestPaySuccessRecommend(recommendData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * fastjson turns the whole list into one JSON string under the "data" key, so the server gets
     * a single string value rather than one entry per item; an empty list is sent as "[]".
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> skuModelList, ResponseObserver<String> observer) {
        Map<String,Object> data = new HashMap<>();
        data.put("data", JSONObject.toJSONString(skuModelList));
        CoreApis.INSTANCE.requestAddToCart(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
