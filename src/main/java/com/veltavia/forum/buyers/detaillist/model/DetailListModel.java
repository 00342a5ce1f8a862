/*
 * Builds request payloads for forum post actions (delete, search by product, like, collect, follow
 * author), adding goods to the cart and loading goods details. Each method hands its payload to an
 * API singleton and subscribes the caller's observer, with results delivered on the Android main
 * thread. Most methods pack their fields into a JSON string stored under the "data" key. Only the
 * goods-detail request sets a subscribe scheduler here.
 */
package com.veltavia.forum.buyers.detaillist.model;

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

public class DetailListModel extends BaseModel {

    /**
     * 帖子删除
     * @param postsId
     * @param responseObserver
     */
    public void requestDelete(String postsId, ResponseObserver<String> responseObserver) {
        // The delete payload is encoded twice. The id array becomes a string inside batchData,
        // then the whole map is serialized again into data, so id "p1" yields data =
        // {"batchData":"[\"p1\"]"}.
        JSONArray batchData = new JSONArray();
        batchData.add(postsId);

        Map<String, Object> obj = new HashMap<>();
        obj.put("batchData", batchData.toJSONString());

        // Unlike the other methods, this one passes a JSONObject to the API rather than a HashMap.
        JSONObject requestParams = new JSONObject();
        requestParams.put("data", JSON.toJSONString(obj));

        ForumApis.INSTANCE.requestDelete(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 搜索货盘里的内容再走查详情
     * @param productId 货盘id
     * @param pageNum 分页页码
     * @param responseObserver 观察
     */
    public void requestForumSearch(String productId, int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
        JSONObject requestParams = new JSONObject();
        requestParams.put("productId", productId);
        requestParams.put("pageNum", pageNum);
        // The page size is fixed at 20, and pageNum is sent exactly as given, with no range check.
        requestParams.put("pageSize", 20);

        Map<String, Object> obj = new HashMap<>();
        // All search fields travel as one JSON string under "data", e.g.
        // {"productId":"x","pageNum":1,"pageSize":20}.
        obj.put("data", requestParams.toJSONString());
        ForumApis.INSTANCE.requestForumSearch(obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 点赞
     * @param postsId
     * @param like
     * @param responseObserver
     */
    public void requestFollowContentLike(String postsId, boolean like, ResponseObserver<String> responseObserver) {
        JSONObject requestParams = new JSONObject();
        requestParams.put("postsId", postsId);
        requestParams.put("like", like);

        Map<String, Object> obj = new HashMap<>();
        // The boolean is serialized as a JSON literal, so postsId "p1" with like true gives data =
        // {"postsId":"p1","like":true}.
        obj.put("data", requestParams.toJSONString());

        ForumApis.INSTANCE.requestFollowContentLike(obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 收藏
     * @param postsId
     * @param collect
     * @param responseObserver
     */
    public void requestFollowContentCollect(String postsId, boolean collect, ResponseObserver<String> responseObserver) {
        JSONObject requestParams = new JSONObject();
        requestParams.put("postsId", postsId);
        requestParams.put("collect", collect);

        Map<String, Object> obj = new HashMap<>();
        // Same shape as the like request, with collect as the boolean field.
        obj.put("data", requestParams.toJSONString());

        ForumApis.INSTANCE.requestFollowContentCollect(obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 关注或取消关注作者
     *
     * @param followingId
     * @param follow
     * @param responseObserver
     */
    public void requestFollowUser(String followingId, boolean follow, ResponseObserver<String> responseObserver) {
        JSONObject dataParams = new JSONObject();
        dataParams.put("followingId", followingId);
        dataParams.put("follow", follow);

        // The single follow entry is wrapped in a batch array that stays a real JSON array rather
        // than a string, unlike in requestDelete. This gives data =
        // {"batchData":[{"followingId":"u1","follow":true}]}.
        JSONArray datas = new JSONArray();
        datas.add(dataParams);

        JSONObject params = new JSONObject();
        params.put("batchData", datas);

        Map<String, Object> obj = new HashMap<>();
        obj.put("data", params.toJSONString());

        ForumApis.INSTANCE.requestFollowUser(obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 批量加入购物车
     *
     * @param list
     * @param responseObserver
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> list, ResponseObserver<String> responseObserver) {
        Map<String, Object> obj = new HashMap<>();
        // The whole list is serialized as one JSON array string, so an empty list sends "[]".
        obj.put("data", JSONObject.toJSONString(list));
        CoreApis.INSTANCE.requestAddToCart(obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /***
     * 获取商品详情
     * @param saleId
     * @param responseObserver
     */
    public void requestGoodsDetail(String saleId, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        Map<String, Object> obj = new HashMap<>();
        // The sale id is sent directly as the "id" field, without the JSON "data" wrapper the
        // other requests use.
        obj.put("id", saleId);
        CoreApis.INSTANCE.requestGoodsDetail(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
