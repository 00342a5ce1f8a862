/*
 * Wraps home-page requests for the recommend list, header blocks, add-to-cart and forum detail.
 * Each builds a parameter map, calls CoreApis or HomeApis, and delivers results to the given
 * observer on the main thread.
 */
package com.veltavia.home.home.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.home.apis.HomeApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeModel extends BaseModel {
    public void requestRecommendList(int pageNum, ResponseObserver<String> responseObserver) {
        Map<String, Object> map = new HashMap<>();
        // Only the page number is sent; no page size is set here.
        map.put("pageNum", pageNum);
        CoreApis.INSTANCE.requestHomeRecommend(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Fires both a network and a cached header request with the same map, each reporting to its
     * own observer. The network request is subscribed first here.
     */
    public void requestHomeHeader(int tabType, ResponseObserver<List<TypeStyleEntity>> cacheResponseObserver, ResponseObserver<List<TypeStyleEntity>> responseObserver) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tabType", tabType);
        // The tab type travels as a JSON string under "data"; tabType 2 becomes data =
        // {"tabType":2}.
        map.put("data", jsonObject.toJSONString());
        CoreApis.INSTANCE.requestHomeHeader(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
        CoreApis.INSTANCE.requestHomeCacheHeader(map).observeOn(AndroidSchedulers.mainThread()).subscribe(cacheResponseObserver);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> requestGoodsToCartEntities, ResponseObserver<String> responseObserver) {
        Map<String, Object> map = new HashMap<>();
        // The whole list is serialized into one JSON array under "data", so every item is added in
        // a single request.
        map.put("data", JSONObject.toJSONString(requestGoodsToCartEntities));
        HomeApis.INSTANCE.requestAddToCart(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * The id is wrapped in JSON under "data"; id "7" is sent as {"id":"7"}.
     */
    public void requestForumDetail(String id, ResponseObserver<ForumEntity> forumEntityResponseObserver) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        Map<String, Object> map = new HashMap<>();
        map.put("data", object.toJSONString());
        CoreApis.INSTANCE.requestForumDetail(map).observeOn(AndroidSchedulers.mainThread()).subscribe(forumEntityResponseObserver);
    }
}
