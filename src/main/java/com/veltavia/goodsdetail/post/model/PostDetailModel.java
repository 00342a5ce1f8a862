/*
 * Wraps the blog-post endpoints of GoodsDetailApis: loading one post, adding goods from it to the
 * cart, fetching a page of recommended posts and sending a like state. Each method packs its
 * arguments into a fresh String-to-Object map and calls the matching API. It then moves delivery
 * to the Android main thread and subscribes the caller's ResponseObserver, so callbacks can update
 * UI state directly. The class keeps no state between calls.
 */
package com.veltavia.goodsdetail.post.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.PostDetailEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailModel extends BaseModel {

    /**
     * 请求博客详情
     *
     * @param blogId
     * @param responseObserver
     */
    public void requestPostDetail(String blogId, ResponseObserver<PostDetailEntity> responseObserver) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", blogId);
        GoodsDetailApis.INSTANCE.requestPostDetail(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 博客详情的加购
     *
     * @param params
     * @param responseObserver
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> params, ResponseObserver<String> responseObserver) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The whole cart list is sent as one JSON string under the single key data, not as
        // separate fields, so one item becomes a one-element JSON array in a single map entry.
        paramsMap.put("data", JSONObject.toJSONString(params));
        GoodsDetailApis.INSTANCE.requestAddToCart(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 博客详情推荐
     *
     * @param pageNum  页码
     * @param blogId   博客详情id
     * @param observer 观察者
     */
    public void requestRecommendPost(int pageNum, String blogId, ResponseObserver<PageList<PostDetailEntity>> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", blogId);
        paramsMap.put("pageNum", pageNum);
        // Page size is fixed at 20, so callers choose only the page number.
        paramsMap.put("pageSize", 20);
        GoodsDetailApis.INSTANCE.requestPostRecommend(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点赞
     *
     * @param blogId     博客id
     * @param isAgree    是否已点赞
     * @param responseObserver
     */
    public void requestGiveLike(String blogId, boolean isAgree, ResponseObserver<Object> responseObserver) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", blogId);
        // The boolean is sent unchanged as status; the caller decides what state it means, and the
        // model does no toggling itself.
        paramsMap.put("status", isAgree);
        GoodsDetailApis.INSTANCE.requestPostGiveLike(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }


}
