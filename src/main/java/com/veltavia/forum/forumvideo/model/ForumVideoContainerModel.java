/*
 * Builds the request parameters for the video screen's network calls and subscribes the caller's
 * ResponseObserver to the matching ForumApis or CoreApis request. Every method except
 * requestGoodsDetail serialises its payload with fastjson and sends it as the single string
 * parameter "data"; requestGoodsDetail sends a plain "id" parameter. Every chain calls
 * observeOn(AndroidSchedulers.mainThread()) before subscribing, so the observer's callbacks run on
 * the main thread. The class keeps no state, so its methods can be called in any order.
 */
package com.veltavia.forum.forumvideo.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumVideoContainerModel extends BaseModel {

    /**
     * The endpoint takes a batch, so one {followingId, follow} entry is wrapped in a one-element
     * "batchData" array, giving {"batchData":[{"followingId":"…","follow":true}]} as the data
     * string.
     */
    public void requestFollowUser(String followingId , boolean isLike , ResponseObserver<String> observer) {
        JSONObject inner = new JSONObject();
        inner.put("followingId" , followingId);
        inner.put("follow" , isLike);
        JSONArray value = new JSONArray();
        value.add(inner);
        JSONObject json = new JSONObject();
        json.put("batchData" , value);

        Map<String , String> params = new HashMap<>();
        params.put("data" , json.toJSONString());

        ForumApis.INSTANCE.requestFollowUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One call serves both directions; isLike is sent unchanged under "like" beside the post id.
     */
    public void requestFollowContentLike (String postsId , boolean isLike , ResponseObserver<String> observer){
        JSONObject json = new JSONObject();
        json.put("postsId" , postsId);
        json.put("like" , isLike);

        Map<String , String> params = new HashMap<>();
        params.put("data" , json.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Same shape as the like request, with the flag sent under "collect".
     */
    public void requestFollowContentCollect(String postsId , boolean isCollect ,ResponseObserver<String> observer) {
        JSONObject json = new JSONObject();
        json.put("postsId" , postsId);
        json.put("collect" , isCollect);

        Map<String , String> params = new HashMap<>();
        params.put("data" , json.toJSONString());
        ForumApis.INSTANCE.requestFollowContentCollect(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The whole list is serialised as one JSON array, so several cart lines travel in a single
     * request.
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> list , ResponseObserver<String> observer) {
        Map<String , String> params = new HashMap<>();
        String str = JSONObject.toJSONString(list);
        params.put("data" , str);
        CoreApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Only this chain also sets subscribeOn(Schedulers.io()), so the subscription starts on the IO
     * scheduler while results still arrive on the main thread.
     */
    public void requestGoodsDetail(String id ,ResponseObserver<ResponseGoodsEntity> observer){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        CoreApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
