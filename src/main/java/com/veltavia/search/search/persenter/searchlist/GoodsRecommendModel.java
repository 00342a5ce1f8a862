/*
 * Wraps three network calls for the recommendation screen: a paged recommendation list, adding
 * goods to the cart, and a single product's detail. Each method builds its request map, gets an
 * Observable from SearchApis or CoreApis, and subscribes the caller's ResponseObserver. Results
 * are delivered on the Android main thread, so the callbacks can update the UI directly.
 */
package com.veltavia.search.search.persenter.searchlist;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.search.apis.SearchApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRecommendModel extends BaseModel {
    public void requestRecommend(int page, ResponseObserver<PageList<SpuModelParent>> resp) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        // Page size is fixed at 20, so callers only choose the page number.
        params.put("pageSize", 20);
        // Only observeOn is applied here, so the request runs on whatever thread SearchApis'
        // Observable uses, and the callbacks run on the main thread.
        SearchApis.INSTANCE.requestSearchRecommend(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }

        public void requestAddToCart(List<RequestGoodsToCartEntity> params, ResponseObserver<String> resp) {
        Map<String, String> map = new HashMap<>();
        // The whole list goes in as one fastjson string under the key "data", so a single cart
        // entry is sent as a one-element JSON array.
        map.put("data", JSONObject.toJSONString(params));
        CoreApis.INSTANCE.requestAddToCart(map).observeOn(AndroidSchedulers.mainThread()).subscribe(resp);
    }




    public void requestDetail(String spuId, ResponseObserver<ResponseGoodsEntity> resp) {
        Map<String, String> params = new HashMap<>();
        params.put("id", spuId);

        // The request runs on the io scheduler and the observer is called on the main thread.
        CoreApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp)
        ;
    }


}
