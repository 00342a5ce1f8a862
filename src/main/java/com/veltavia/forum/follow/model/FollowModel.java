/*
 * Builds request payloads for the forum's follow features and for two shop calls, passes each to
 * ForumApis or CoreApis, and delivers the reply to the caller's ResponseObserver on the Android
 * main thread. The class keeps no state, and every method returns nothing, so success, failure and
 * disposal are left to the observer. Most payloads are JSON text stored under a single "data" key,
 * and the page size for list calls is fixed here rather than chosen by callers.
 */
package com.veltavia.forum.follow.model;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowModel extends BaseModel {

    public FollowModel() {
    }

    @SuppressLint("CheckResult")
    public void requestDelete(String userId, ResponseObserver<String> responseObserver) {
        // The id is put in a one-element array that is turned into text, so batchData holds a
        // string rather than a nested array. For userId "42", batchData is the text ["42"], and
        // that map is serialized again into the data field.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(userId);
        Map<String, String> map = new HashMap<>();
        map.put("batchData", jsonArray.toJSONString());

        // Unlike the other calls, the outer container is a JSONObject rather than a Map, and its
        // data value is a second layer of JSON text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", JSON.toJSONString(map));
        // observeOn only moves the callbacks to the main thread. Unless the returned observable
        // switches threads itself, the subscription runs on the calling thread.
        ForumApis.INSTANCE.requestDelete(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestFollowingList(int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
        // Page size is fixed at 20, so a caller paging through the list changes only pageNum, and
        // each call asks for at most 20 entries.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("pageNum", pageNum);
        paramsObj.put("pageSize", 20);

        Map<String, String> params = new HashMap<>();
        params.put("data", paramsObj.toJSONString());

        ForumApis.INSTANCE.requestFollowList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestFollowRecommendList(int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
        // Same paging payload as the following list, sent to the recommendation endpoint instead.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("pageNum", pageNum);
        paramsObj.put("pageSize", 20);

        Map<String, String> params = new HashMap<>();
        params.put("data", paramsObj.toJSONString());

        ForumApis.INSTANCE.requestFollowRecommendList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestFollowContentLike(String postsId, boolean isLike,
                                         ResponseObserver<String> responseObserver) {
        // Liking and unliking share one endpoint, and the like flag selects which. For example,
        // postsId "p1" with like false asks to remove the like.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("like", isLike);
        Map<String, String> params = new HashMap<>();
        params.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestFollowContentCollect(String postsId, boolean collect,
                                            ResponseObserver<String> responseObserver) {
        // As with likes, one endpoint serves both directions, and the collect flag chooses between
        // them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("collect", collect);
        Map<String, String> params = new HashMap<>();
        params.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentCollect(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestFollowUser(String id, boolean follow,
                                  ResponseObserver<String> responseObserver) {
        // Unlike requestDelete, batchData here is a real JSON array of objects, so the body is
        // serialized only once. The data text is an object whose batchData array holds one entry
        // with followingId and follow.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("followingId", id);
        jsonObject.put("follow", follow);
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonObject);

        JSONObject dataObject = new JSONObject();
        dataObject.put("batchData", jsonArray);
        Map<String, String> params = new HashMap<>();
        params.put("data", dataObject.toJSONString());
        ForumApis.INSTANCE.requestFollowUser(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsEntityList, ResponseObserver<String> responseObserver) {
        Map<String, String> params = new HashMap<>();
        // The list is serialized as a bare JSON array with one element per cart item, and an empty
        // list is sent as [].
        String jsonStr = JSONObject.toJSONString(goodsEntityList);
        params.put("data", jsonStr);
        CoreApis.INSTANCE.requestAddToCart(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @SuppressLint("CheckResult")
    public void requestGoodsDetail(String id, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        // The goods id is sent as a plain parameter, not wrapped in a data JSON string.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Only this call adds subscribeOn(Schedulers.io()), so the request starts on an IO thread
        // whatever thread the caller is on.
        CoreApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
