/*
 * Sends the forum-detail requests for post detail, recommendations, like, collect, follow, delete,
 * add-to-cart and goods detail. Most of the calls build a JSON value, serialize it into the string
 * of a single "data" map entry, and pass that map to ForumApis or CoreApis. Every result is
 * observed on the Android main thread and handed to the caller's ResponseObserver. The model holds
 * no state, so each call stands alone.
 */
package com.veltavia.forum.detail.model;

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

public class ForumDetailModel extends BaseModel {
    /**
     * 获取作品详情
     */
    public void requestForumDetail(String id, ResponseObserver<ForumEntity> observer) {
        // For id "42" the map holds data → {"id":"42"}, a JSON string inside the map.
        JSONObject param = new JSONObject();
        param.put("id", id);
        Map<String, String> params = new HashMap<>();
        params.put("data", param.toJSONString());
        ForumApis.INSTANCE.requestForumDetail(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取推荐作品列表
     */
    public void requestForumRecommend(int pageNum, String id, ResponseObserver<PageList<ForumEntity>> observer) {
        JSONObject param = new JSONObject();
        param.put("pageNum", pageNum);
        // Page size is fixed at 20; pageNum is passed through unchanged, so the caller decides
        // whether paging starts at 0 or 1.
        param.put("pageSize", 20);
        param.put("postsId", id);
        Map<String, String> params = new HashMap<>();
        params.put("data", param.toJSONString());
        ForumApis.INSTANCE.requestDetailRecommend(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 作品点赞
     */
    public void requestFollowContentLike(String contentId, boolean flag, ResponseObserver<String> observer) {
        JSONObject param = new JSONObject();
        param.put("postsId", contentId);
        // The flag goes out as a JSON boolean under "like", so liking and unliking use the same
        // endpoint.
        param.put("like", flag);
        Map<String, String> params = new HashMap<>();
        params.put("data", param.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 作品收藏
     */
    public void requestFollowContentCollect(String contentId, boolean flag, ResponseObserver<String> observer) {
        JSONObject param = new JSONObject();
        param.put("postsId", contentId);
        param.put("collect", flag);
        Map<String, String> params = new HashMap<>();
        params.put("data", param.toJSONString());
        ForumApis.INSTANCE.requestFollowContentCollect(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关注用户
     */
    public void requestFollowUser(String userId, boolean flag, ResponseObserver<String> observer) {
        // Follow sends a batch holding one item: data →
        // {"batchData":[{"followingId":…,"follow":…}]}.
        JSONObject item = new JSONObject();
        item.put("followingId", userId);
        item.put("follow", flag);
        JSONArray array = new JSONArray();
        array.add(item);
        JSONObject body = new JSONObject();
        body.put("batchData", array);
        Map<String, String> params = new HashMap<>();
        params.put("data", body.toJSONString());
        ForumApis.INSTANCE.requestFollowUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除作品
     */
    public void requestDelete(String contentId, ResponseObserver<String> observer) {
        // The encoding is nested: batchData is itself a JSON string, and its map is serialized
        // again into data, so id "7" gives data {"batchData":"[\"7\"]"} inside a JSONObject body
        // rather than a map.
        JSONArray array = new JSONArray();
        array.add(contentId);
        Map<String, String> params = new HashMap<>();
        params.put("batchData", array.toJSONString());
        JSONObject body = new JSONObject();
        body.put("data", JSON.toJSONString(params));
        ForumApis.INSTANCE.requestDelete(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加入购物车
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> list, ResponseObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        // The whole list is serialized as a JSON array under data; an empty list gives [].
        params.put("data", JSONObject.toJSONString(list));
        CoreApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品详情
     */
    public void requestGoodsDetail(String id, ResponseObserver<ResponseGoodsEntity> observer) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a plain map entry, not wrapped in data JSON.
        params.put("id", id);
        CoreApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
