/*
 * Builds request bodies for deleting a post, following its author, liking or collecting it, adding
 * goods to the cart and loading goods detail. Each method passes its body to ForumApis or CoreApis
 * and delivers the result to the caller's ResponseObserver on the Android main thread. Most bodies
 * are serialized into a JSON string under a "data" key, and no state is kept between calls.
 */
package com.veltavia.forum.buyers.detailvideo.model;

import com.alibaba.fastjson.JSON;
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

public class BuyersShowVideoModel extends BaseModel {
    /**
     * 删除帖子
     */
    public void requestDelete(String id, final ResponseObserver<String> observer) {
        // The id is encoded twice. For id "7" the array string is ["7"], and the map becomes
        // {"batchData":"[\"7\"]"}. That whole string then goes under "data", so batchData reaches
        // the API as a string, not an array.
        JSONArray array = new JSONArray();
        array.add(id);
        Map<String, Object> map = new HashMap<>();
        map.put("batchData", array.toJSONString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", JSON.toJSONString(map));
        ForumApis.INSTANCE.requestDelete(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 帖子所属用户关注
     *
     * @param id      用户ID
     * @param observe 监听
     */
    public void requestFollowUser(String id, boolean isFollowUser, final ResponseObserver<String> observe) {
        // This is a one-element batch. For id "9" and true, the data string carries batchData as a
        // real nested array holding one object with followingId "9" and follow true, unlike
        // requestDelete.
        JSONObject followItem = new JSONObject();
        followItem.put("followingId", id);
        followItem.put("follow", isFollowUser);
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(followItem);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("batchData", jsonArray);
        Map<String, Object> maps = new HashMap<>();
        maps.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowUser(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observe);

    }

    /**
     * 点赞帖子
     *
     * @param postsId 帖子ID
     * @param observe 监听
     */
    public void requestFollowContentLike(String postsId, boolean like, final ResponseObserver<String> observe) {
        // The boolean chooses like or unlike within the same call. The body travels as a
        // serialized string under "data" rather than as separate fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("like", like);
        Map<String, Object> maps = new HashMap<>();
        maps.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observe);
    }


    public void requestAddToCart(List<RequestGoodsToCartEntity> list, final ResponseObserver<String> observer) {
        Map<String, Object> maps = new HashMap<>();
        // The whole list is serialized as one JSON array string, so an empty list is sent as [].
        maps.put("data", JSONObject.toJSONString(list));
        CoreApis.INSTANCE.requestAddToCart(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestGoodsDetail(String id, final ResponseObserver<ResponseGoodsEntity> observer) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        // Unlike the other calls, the id goes as a plain field rather than inside a "data" string.
        // This is also the only method that moves subscription onto the io scheduler.
        CoreApis.INSTANCE.requestGoodsDetail(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收藏帖子
     *
     * @param postsId 帖子ID
     * @param observe 监听
     */
    public void requestFollowContentCollect(String postsId, boolean collect, final ResponseObserver<String> observe) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("collect", collect);
        Map<String, Object> maps = new HashMap<>();
        maps.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentCollect(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observe);
    }
}
