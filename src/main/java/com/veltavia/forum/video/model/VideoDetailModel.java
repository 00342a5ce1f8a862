/*
 * Builds the request bodies for the short-video screen's network calls. Each method passes its
 * body to a ForumApis or CoreApis call and delivers the result on the Android main thread to the
 * caller's ResponseObserver. The methods are independent and keep no state. Every request except
 * the goods-detail one wraps its parameters as a JSON string under a "data" key. Only the
 * goods-detail chain also sets subscribeOn to the io scheduler.
 */
package com.veltavia.forum.video.model;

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

/**
 * 描述 short video 的Model
 */
public class VideoDetailModel extends BaseModel {

    /**
     * 删除
     *
     * @param id
     * @param observer
     */
    public void requestDelete(
            String id,
            ResponseObserver<String> observer
    ) {
        // The id goes into a one-element JSON array, and that array is turned into a string before
        // it enters the map, so batchData travels as text rather than as a nested array.
        JSONArray batchData = new JSONArray();
        batchData.add(id);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("batchData", batchData.toJSONString());

        // The map is serialized again under data, so the body holds two levels of encoded JSON.
        // For id "7", data is the text {"batchData":"[\"7\"]"}. Unlike the other methods, the body
        // here is a JSONObject rather than a Map.
        JSONObject deleteBody = new JSONObject();
        deleteBody.put("data", JSON.toJSONString(paramsMap));
        // Results are observed on the main thread; no subscribeOn is set, so the thread the
        // request starts on is left to the ForumApis observable.
        ForumApis.INSTANCE.requestDelete(deleteBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Page size is fixed at 20 and only pageNum varies, so pageNum 3 sends pageNum 3 with pageSize
     * 20 inside the data string.
     */
    public void requestForumVideoList(
            int pageNum,
            ResponseObserver<PageList<ForumEntity>> observer
    ) {
        // 网络请求要求-参数准备
        JSONObject postBody = new JSONObject();
        postBody.put("pageNum", pageNum);
        postBody.put("pageSize", 20);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", postBody.toJSONString());
        ForumApis.INSTANCE.requestForumVideoList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关注用户/取关批量关注/批量取关当一条时需要
     *
     * @param followingId
     * @param follow      true-关注  false-取关
     * @param observer
     */
    public void requestFollowUser(
            String followingId,
            boolean follow,
            ResponseObserver<String> observer
    ) {
        // A single follow or unfollow is still sent as a one-element batch, so it uses the same
        // shape as a multi-user request.
        JSONObject userJson = new JSONObject();
        userJson.put("followingId", followingId);
        userJson.put("follow", follow);

        JSONArray batchData = new JSONArray();
        batchData.add(userJson);

        JSONObject postBody = new JSONObject();
        // Here batchData is embedded as a real JSON array inside postBody, not as a pre-encoded
        // string as in requestDelete; only the outer postBody becomes a string.
        postBody.put("batchData", batchData);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", postBody.toJSONString());

        ForumApis.INSTANCE.requestFollowUser(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点赞\取消点赞
     *
     * @param postsId
     * @param like    true-点赞  false-取消点赞
     * @param observer
     */
    public void requestFollowContentLike(
            String postsId,
            boolean like,
            ResponseObserver<String> observer
    ) {
        // The post id and the flag share one JSON string under data; the collect request below
        // uses the same shape with a collect key.
        JSONObject postBody = new JSONObject();
        postBody.put("postsId", postsId);
        postBody.put("like", like);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", postBody.toJSONString());

        ForumApis.INSTANCE.requestFollowContentLike(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收藏/取消收藏
     *
     * @param postsId
     * @param collect true-收藏  false-取消收藏
     * @param observer
     */
    public void requestFollowContentCollect(
            String postsId,
            boolean collect,
            ResponseObserver<String> observer
    ) {
        JSONObject postBody = new JSONObject();
        postBody.put("postsId", postsId);
        postBody.put("collect", collect);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", postBody.toJSONString());

        ForumApis.INSTANCE.requestFollowContentCollect(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加购物车
     *
     * @param addressBeans
     * @param observer
     */
    public void requestAddToCart(
            List<RequestGoodsToCartEntity> addressBeans,
            ResponseObserver<String> observer
    ) {
        Map<String, String> paramsMap = new HashMap<>();
        // The whole list is serialized as one JSON array string under data, so an empty list sends
        // [].
        paramsMap.put("data", JSONObject.toJSONString(addressBeans));
        CoreApis.INSTANCE.requestAddToCart(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取商品详情
     *
     * @param id
     * @param observer
     */
    public void requestGoodsDetail(
            String id,
            ResponseObserver<ResponseGoodsEntity> observer
    ) {
        Map<String, String> paramsMap = new HashMap<>();
        // The id is sent as a bare parameter, not wrapped in a data JSON string like the other
        // requests.
        paramsMap.put("id", id);
        // This is the only chain that subscribes on the io scheduler, so the request starts off
        // the main thread before its result returns to it.
        CoreApis.INSTANCE.requestGoodsDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
